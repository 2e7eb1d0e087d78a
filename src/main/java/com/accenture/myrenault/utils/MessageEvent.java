package com.accenture.myrenault.utils;

/**
 * An event posted on the default EventBus: what it is about and its value (for
 * MESSAGE_CENTER_UNREAD_COUNT, the message centre's unread count).
 */
public class MessageEvent {

    public enum EventType {
        MESSAGE_CENTER_UNREAD_COUNT
    }

    public final EventType type;
    public final String value;

    public MessageEvent(EventType type, String value) {
        this.type = type;
        this.value = value;
    }
}
