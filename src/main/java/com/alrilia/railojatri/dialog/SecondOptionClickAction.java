package com.alrilia.railojatri.dialog;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click callback for the second option: it cancels the dialog, then runs the action if one is
 * given.
 */
final class SecondOptionClickAction extends Lambda implements Function0 {
    final Dialog dialog;
    final Function0<Unit> action;

    SecondOptionClickAction(Dialog dialog, Function0<Unit> action) {
        super(0);
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public Object invoke() {
        dismissAndNotify();
        return Unit.INSTANCE;
    }

    public final void dismissAndNotify() {
        dialog.cancel();
        if (action != null)
            action.invoke();
    }
}
