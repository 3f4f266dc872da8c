package com.github.cytetec.library.eventbus;

/**
 * The one event type posted on EventBus: a code that says what happened, and optional data.
 */
public class EventCenter<T> {

    private int eventCode = -1;
    private T data;

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return this.eventCode;
    }

    public T getData() {
        return this.data;
    }
}
