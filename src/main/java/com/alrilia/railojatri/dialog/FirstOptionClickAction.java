/*
 * Menu click callback for the first option of a two-option dialog: invoking it cancels the dialog
 * and then runs the stored action, skipping the action when it is null.
 */
package com.alrilia.railojatri.dialog;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class FirstOptionClickAction implements Function0<Unit> {
    final Dialog dialog;
    final Function0<Unit> action;
    FirstOptionClickAction(Dialog dialog, Function0<Unit> action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public Unit invoke() {
        dismissAndNotify();
        return Unit.INSTANCE;
    }

    public final void dismissAndNotify() {
        dialog.cancel();
        if (action != null)
            action.invoke();
    }
}
