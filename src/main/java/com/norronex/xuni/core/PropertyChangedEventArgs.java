/*
 * An immutable record of one property change, fixed at construction and read through getters.
 * Nothing checks the values, so either may be null.
 */
package com.norronex.xuni.core;

/**
 * Names the property that changed, with its value before and after.
 */
public class PropertyChangedEventArgs extends EventArgs {
    private final String propertyName;
    private final Object oldValue;
    private final Object newValue;

    public PropertyChangedEventArgs(String propertyName, Object oldValue, Object newValue) {
        this.propertyName = propertyName;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public Object getNewValue() {
        return newValue;
    }
}
