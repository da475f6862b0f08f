package com.norronex.xuni.core;

/**
 * Arguments of INotifyCollectionChanged's collectionChanged event.
 */
public class NotifyCollectionChangedEventArgs extends EventArgs {
}
