/*
 * Registers on the EditText in the constructor, so subclasses pass only the separator and group
 * sizes; all the work happens in afterTextChanged.
 */
package com.alrilia.railojatri.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText's text to a digit mask: only digits are kept, up to the mask's count, with
 * the separator put in after each group.
 */
abstract class MaskedInputWatcher implements TextWatcher {
    private final int[] groups;
    private final char separator;
    /**
     * Set while afterTextChanged writes its own result; the replace fires afterTextChanged again,
     * and the flag returns early instead of recursing.
     */
    private boolean formatting;

    MaskedInputWatcher(EditText editText, char separator, int... groups) {
        this.separator = separator;
        this.groups = groups;
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String digits = s.toString().replaceAll("[^0-9]", "");
        StringBuilder masked = new StringBuilder();
        int next = 0;
        // Stops when groups or digits run out, so no trailing separator appears and surplus digits
        // are dropped; groups 2, 2, 4 turn 1234567 into 12/34/567.
        for (int g = 0; g < groups.length && next < digits.length(); g++) {
            if (g > 0) masked.append(separator);
            int end = Math.min(digits.length(), next + groups[g]);
            masked.append(digits, next, end);
            next = end;
        }
        // Writing only on a difference means already masked or empty text causes no edit.
        if (!masked.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), masked);
            formatting = false;
        }
    }
}
