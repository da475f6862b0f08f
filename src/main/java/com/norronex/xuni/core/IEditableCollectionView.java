package com.norronex.xuni.core;

import java.util.Collection;

/**
 * Editable view built on add and edit transactions: addNew pairs with commitNew or cancelNew, and
 * editItem pairs with commitEdit or cancelEdit. isAddingNew, isEditingItem, currentAddItem and
 * currentEditItem report the open transaction. The mutators below share their names and return
 * types with java.util.List's add, addAll, set and clear. Removal by position is named removeAt
 * rather than remove.
 */
public interface IEditableCollectionView<T> extends ICollectionView<T>
{
    /**
     * Gets a value that indicates whether a new item can be added to the collection
     */
    boolean canAddNew();
    /**
     * Gets a value that indicates whether an item can be removed from the collection.
     */
    boolean canRemove();
    /**
     * Gets the item that is being added during the current add transaction.
     */
    T currentAddItem();
    /**
     * Gets the item that is being edited during the current edit transaction.
     */
    T currentEditItem();
    /**
     * Gets a value that indicates whether a new item is being added to the collection.
     */
    boolean isAddingNew();
    /**
     * Gets a value that indicates whether an item from the collection is being edited.
     */
    boolean  isEditingItem();
    /**
     * Start an add transaction and begin a new item.
     */
    T addNew();
    /**
     * Begins an edit transaction of the specified item in the collection.
     */
    void editItem(T item);

    /**
     * Gets a value that indicates whether the current edit can be cancelled.
     */
    boolean canCancelEdit();
    /**
     * Ends the edit transaction and, if possible, restores the original value 
     * to the item.
     */
    void cancelEdit();
    /**
     * Ends the edit transaction and saves the pending changes.
     */
    void commitEdit();

    /**
     * Ends the add transaction and cancels the pending new item.
     */
    void cancelNew();
    /**
     * Ends the add transaction and keeps the pending new item.
     */
    void commitNew();
    /**
     * Removes the specified item from the collection.
     * @param item The object to remove.
     */
    boolean remove(T item);
    /**
     * Removes the item at the specified index of the collection.
     * @param index The zero-based index of the item to remove.
     */
    T removeAt(int index);

    /**
     * Inserts an item into the collection at the specified index
     * @param index The zero-based index at which item should be inserted. 
     * @param item The object to insert.
     */
    void add(int index, T item);
    /**
     * Adds an object to the end of the collection
     * @param item The object to add.
     */
    boolean add(T item);
    /**
     * Inserts the elements of the specified collection at the specified index.
     * @param index The zero-based index at which the elements should be inserted. 
     * @param collection The collection whose elements should be inserted.
     */
    boolean addAll(int index, Collection<? extends T> collection);
    /**
     * Adds the elements of the specified collection to the end of the collection.
     * @param collection The collection whose elements should be added to the end of the collection. 
     */
    boolean addAll(Collection<? extends T> collection);
    /**
     * Removes all elements from the collection.
     */
    void clear();
    /**
     * Replaces the item at the specified index. 
     * @param index The zero-based index of the item to replace. 
     * @param item The new item.
     */
    T set(int index, T item);
}
