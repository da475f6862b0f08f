package com.norronex.xuni.core;

/**
 * A function handed from the app to a control.
 */
public interface IFunction {
    Object execute(Object[] args);
}
