/*
 * Groups 2, 2 and 4 with '/', so typing 12345678 shows 12/34/5678.
 */
package com.alrilia.railojatri.util;

import android.widget.EditText;

/** Masks the EditText's input to dd/MM/yyyy. */
public final class DateInputWatcher extends MaskedInputWatcher {
    public DateInputWatcher(EditText editText) {
        super(editText, '/', 2, 2, 4);
    }
}
