package com.norronex.xuni.core;

/**
 * Base of the arguments that events carry.
 */
public class EventArgs {
}
