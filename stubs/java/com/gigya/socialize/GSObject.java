// Stand-in for the sign-in SDK's GSObject: the parameters of an accounts request.
package com.gigya.socialize;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Named request parameters, in the order they were put. */
public class GSObject {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Set<String> getKeys() {
        return values.keySet();
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
