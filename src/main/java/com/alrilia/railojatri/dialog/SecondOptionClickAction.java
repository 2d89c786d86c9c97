package com.alrilia.railojatri.dialog;

import android.app.Dialog;

import i.r;
import i.x.b.a;
import i.x.c.j;

/**
 * Click callback for the second option: it cancels the dialog, then runs the action if one is
 * given.
 */
final class SecondOptionClickAction extends j implements a {
    final Dialog dialog;
    final a<r> action;

    SecondOptionClickAction(Dialog dialog, a<r> action) {
        super(0);
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public Object a() {
        dismissAndNotify();
        return r.a;
    }

    public final void dismissAndNotify() {
        dialog.cancel();
        if (action != null)
            action.a();
    }
}
