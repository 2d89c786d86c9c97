/*
 * SearchTextWatcher fixes one of these per field and passes it with every change.
 */
package com.alrilia.railojatri.search;

/** Which search field a text change came from. */
public enum SearchType {
    FROM_STATION,
    TO_STATION,
    TRAIN_NAME_NO
}
