package com.norronex.xuni.core;

/**
 * Source of change notifications: onCollectionChanged raises the event returned by
 * getCollectionChanged.
 */
public interface INotifyCollectionChanged
{
    /// Raises when changes the collection change.
    Event getCollectionChanged();
    /// Raises the collection changed event.
    void onCollectionChanged(NotifyCollectionChangedEventArgs e);
}
