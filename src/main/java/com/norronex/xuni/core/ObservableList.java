/*
 * Overrides the mutating ArrayList methods so each one changes the list through super first and
 * then raises collectionChanged via onCollectionChanged. Every event carries fresh, empty args, so
 * handlers see the list already changed.
 */
package com.norronex.xuni.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An ArrayList that raises collectionChanged after each change of its contents.
 */
public class ObservableList<T> extends ArrayList<T> implements INotifyCollectionChanged {
    private final Event collectionChanged = new Event();

    @Override
    public Event getCollectionChanged() {
        return collectionChanged;
    }

    @Override
    public void onCollectionChanged(NotifyCollectionChangedEventArgs e) {
        collectionChanged.raise(this, e);
    }

    private void changed() {
        onCollectionChanged(new NotifyCollectionChangedEventArgs());
    }

    @Override
    public boolean add(T item) {
        // Notifying after super means handlers see the new item; ArrayList's add always succeeds,
        // hence the fixed true.
        super.add(item);
        changed();
        return true;
    }

    @Override
    public void add(int index, T item) {
        super.add(index, item);
        changed();
    }

    @Override
    public boolean addAll(Collection<? extends T> items) {
        boolean result = super.addAll(items);
        // Raises only when something was added, so an empty collection gives false and no event.
        if (result) changed();
        return result;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> items) {
        boolean result = super.addAll(index, items);
        if (result) changed();
        return result;
    }

    @Override
    public T set(int index, T item) {
        T old = super.set(index, item);
        // Raises even when the new item equals the old one.
        changed();
        return old;
    }

    @Override
    public T remove(int index) {
        T old = super.remove(index);
        changed();
        return old;
    }

    @Override
    public boolean remove(Object item) {
        boolean result = super.remove(item);
        // Raises only when an equal item was found and removed.
        if (result) changed();
        return result;
    }

    @Override
    public void clear() {
        super.clear();
        // Raises even if the list was already empty.
        changed();
    }
}
