package com.norronex.xuni.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of handlers, each added with the object that owns it. raise calls them in the order they
 * were added.
 */
public class Event {
    private final List<IEventHandler> handlers = new ArrayList<>();
    private final List<Object> owners = new ArrayList<>();

    public void addHandler(IEventHandler handler, Object owner) {
        handlers.add(handler);
        owners.add(owner);
    }

    public void removeHandler(IEventHandler handler, Object owner) {
        for (int i = handlers.size() - 1; i >= 0; i--) {
            if (handlers.get(i).equals(handler) && owners.get(i) == owner) {
                handlers.remove(i);
                owners.remove(i);
            }
        }
    }

    public void raise(Object sender, Object args) {
        // A copy, so a handler may add or remove handlers while the event is raised.
        for (IEventHandler handler : new ArrayList<>(handlers)) {
            handler.call(sender, args);
        }
    }
}
