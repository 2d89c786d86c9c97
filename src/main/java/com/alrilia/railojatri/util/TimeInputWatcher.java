/*
 * Groups 2 and 2 with ':', so 0930 shows 09:30 and a fifth digit is dropped.
 */
package com.alrilia.railojatri.util;

import android.widget.EditText;

/** Masks the EditText's input to HH:mm. */
public final class TimeInputWatcher extends MaskedInputWatcher {
    public TimeInputWatcher(EditText editText) {
        super(editText, ':', 2, 2);
    }
}
