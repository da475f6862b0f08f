package com.norronex.xuni.core;

/**
 * Sorting and editing are addressed by property-name strings, not typed accessors. A name that is
 * not a model property makes flipSortDescription return false.
 */
public interface IXamarinCollectionView {
    /**
     * Sorts the collection based on specified property name and direction.
     * @param propertyName Property Name of the Model Object
     * @param ascending Direction of sorting
     */
    void addSortDescription(String propertyName, boolean ascending);

    /**
     * If propertyName is already in sorted description, change its sort direction
     * otherwise the propertyName is added to the existed sort description, and sorted direction is default.(Ascending)
     * @param propertyName Property name of Model object
     * @return Indicating whether propertyName is a property of model object.
     */
    boolean flipSortDescription(String propertyName);

    /**
     * Edits the item at the specified index by the given property name.
     * @param index The zero-based index of the item
     * @param propertyValName Property name of Model object
     */
    void editItem(int index, String propertyValName);
}
