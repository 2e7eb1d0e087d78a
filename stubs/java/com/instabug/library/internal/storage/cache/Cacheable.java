// Stand-in for the bug-report SDK's Cacheable: an object its caches write and read back as JSON.
package com.instabug.library.internal.storage.cache;

import org.json.JSONException;

public interface Cacheable {

    String toJson() throws JSONException;

    void fromJson(String json) throws JSONException;
}
