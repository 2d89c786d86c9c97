/*
 * Pairs a value with the label text that the searchable list shows and matches queries against.
 */
package com.alrilia.searchablespinner;

public class Item<T> {
    public T value;
    public String label;

    public Item(T value, String label) {
        this.value = value;
        this.label = label;
    }
}
