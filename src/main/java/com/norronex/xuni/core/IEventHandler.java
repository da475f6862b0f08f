package com.norronex.xuni.core;

/**
 * Handler added to an Event; call receives the sender and the event's arguments.
 */
public interface IEventHandler {
    void call(Object sender, Object args);
}
