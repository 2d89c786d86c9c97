/*
 * Adapts a TextWatcher into one callback that carries the field's SearchType, fixed at
 * construction, so a single listener can serve several search fields.
 */
package com.alrilia.railojatri.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports each change of a search field's text, with the field's type, to its listener.
 */
public final class SearchTextWatcher implements TextWatcher {

    public interface SearchListener {
        void onSearchTextChanged(CharSequence charSequence, SearchType searchType);
    }

    private final SearchListener listener;
    private final SearchType searchType;

    public SearchTextWatcher(SearchListener listener, SearchType searchType) {
        this.listener = listener;
        this.searchType = searchType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit with the field's full current text; the before and after hooks stay
        // empty, so this is the only report.
        listener.onSearchTextChanged(s, searchType);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
