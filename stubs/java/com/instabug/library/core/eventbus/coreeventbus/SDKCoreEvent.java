// Stand-in for the bug-report SDK's SDKCoreEvent: an event of the SDK's core (its type, such as
// "session", and its value, such as "started").
package com.instabug.library.core.eventbus.coreeventbus;

public class SDKCoreEvent {

    private final String type;
    private final String value;

    SDKCoreEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
