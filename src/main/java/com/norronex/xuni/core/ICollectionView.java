package com.norronex.xuni.core;

/**
 * A view over a collection of items of type T; IEditableCollectionView adds editing to it.
 */
public interface ICollectionView<T> {
}
