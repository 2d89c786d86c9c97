/*
 * Builds the app's dialogs on one base from createDialog: a themed, title-less dialog that the
 * back key and outside taps cannot close. Each builder fills only the views it finds by id,
 * skipping any the layout lacks. Each button is wired to cancel the dialog before running the
 * caller's action, if one is given. Dialogs are returned without being shown, so the caller must
 * call show on them.
 */
package com.alrilia.railojatri.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.views.customviews.MenuOptionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Utility class that builds the app's dialogs.
 */
public final class DialogHelper {

    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    public static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }

    /**
     * Creates a non-cancelable dialog without title that uses the given layout.
     */
    public final Dialog createDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        // The no-title feature has to be requested before setContentView, or the window throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCancelable(false);
        return dialog;
    }

    /** Cancels the dialog without running any callback. */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Builds a dialog offering two options; choosing an option cancels the dialog and runs its action.
     */
    public final Dialog showChooseOptionDialog(Context context, String title, String firstOptionName, int firstIconRes, final Function0<Unit> firstAction, String secondOptionName, int secondIconRes, final Function0<Unit> secondAction) {
        Dialog dialog = createDialog(context, R.layout.dialog_choose_option);
        dialog.setCancelable(false);

        TextView tvTitle = dialog.findViewById(R.id.tvDialogTitle);
        if (tvTitle != null)
            tvTitle.setText(title);

        MenuOptionView menuFirst = dialog.findViewById(R.id.menuFirst);
        if (menuFirst != null) {
            menuFirst.setText(firstOptionName);
            menuFirst.setImageResource(firstIconRes);
            // The listener cancels the dialog and then invokes firstAction when it is non-null;
            // the second option below works the same way with secondAction.
            menuFirst.setOnMenuClickListener(new FirstOptionClickAction(dialog, firstAction));
        }
        MenuOptionView menuSecond = dialog.findViewById(R.id.menuSecond);
        if (menuSecond != null) {
            menuSecond.setText(secondOptionName);
            menuSecond.setImageResource(secondIconRes);
            menuSecond.setOnMenuClickListener(new SecondOptionClickAction(dialog, secondAction));
        }
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        // Cancel only closes the dialog; neither option's action runs.
        btnCancel.setOnClickListener(view -> dismissDialog(dialog, view));
        return dialog;
    }

    /**
     * Builds a dialog with a confirm and a cancel button; each button cancels the dialog and runs its action.
     * {@code dialogStyle} is either a layout resource, or a visibility value that then applies to the
     * cancel button of the default layout.
     */
    public final Dialog showTwoButtonDialog(Context context, String title, SpannableString message, String positiveLabel, final Function0<Unit> positiveAction,
            String negativeLabel, final Function0<Unit> negativeAction, boolean isDanger, boolean isWarning, int dialogStyle) {
        // View.VISIBLE, INVISIBLE and GONE are read as a cancel-button visibility and select the
        // default layout; any other value is used as the layout itself. For example, GONE gives
        // dialog_custom with the cancel button gone, while a layout id gives that layout with the
        // button visible.
        int dialogStyleFinal = dialogStyle != View.VISIBLE && dialogStyle != View.INVISIBLE && dialogStyle != View.GONE
                ? dialogStyle : R.layout.dialog_custom;

        final Dialog dialog = createDialog(context, dialogStyleFinal);
        dialog.setCancelable(false);

        TextView tvTitle = dialog.findViewById(R.id.tvDialogTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
            // Danger wins over warning; with neither flag set, the title keeps the layout's color.
            if (isDanger)
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.red));
            else if (isWarning)
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.orange));
        }
        TextView mMessage = dialog.findViewById(R.id.tvDialogMessage);
        if (mMessage != null) {
            mMessage.setText(message);
        }
        Button btnPositive = dialog.findViewById(R.id.btnConfirm);
        if (btnPositive != null) {
            btnPositive.setText(positiveLabel);
            // The dialog is already cancelled when positiveAction runs; a null action just closes
            // it.
            btnPositive.setOnClickListener(view -> confirmClick(dialog, positiveAction, view));
        }

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        if (btnCancel != null) {
            btnCancel.setText(negativeLabel);
            // A layout id passed as dialogStyle forces the button visible; otherwise the given
            // visibility applies.
            btnCancel.setVisibility(dialogStyle != View.VISIBLE && dialogStyle != View.INVISIBLE && dialogStyle != View.GONE
                    ? View.VISIBLE : dialogStyle);
            btnCancel.setOnClickListener(view -> cancelClick(dialog, negativeAction, view));
        }
        View emptyView = dialog.findViewById(R.id.emptyView);
        if (emptyView != null) {
            // The empty view is shown only when dialogStyle is GONE; for VISIBLE, INVISIBLE or a
            // layout id it is hidden.
            emptyView.setVisibility(dialogStyle == View.GONE ? View.VISIBLE : View.GONE);
        }
        return dialog;
    }

    /**
     * Builds the dialog shown when the user does not have enough gems; both buttons cancel it.
     */
    public final Dialog showInsufficientGemsDialog(Context context, String title, String message) {
        Dialog dialog = createDialog(context, R.layout.dialog_insufficient_gems);
        dialog.setCancelable(false);

        TextView tvTitle = dialog.findViewById(R.id.tvDialogTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
            // The title is always red here, unlike showTwoButtonDialog, which colors it by flags.
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.red));
        }
        TextView tvMessage = dialog.findViewById(R.id.tvDialogMessage);
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
        Button btnWatchVideoAds = dialog.findViewById(R.id.btnWatchVideoAds);
        if (btnWatchVideoAds != null) {
            // Both buttons only cancel the dialog; this method takes no callback to run.
            btnWatchVideoAds.setOnClickListener(view -> watchVideoAdsClick(dialog, view));
        }
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(view -> dismissOnClick(dialog, view));
        }
        return dialog;
    }

    private static void watchVideoAdsClick(Dialog dialog, View view) {
        dialog.cancel();
    }

    private static void dismissOnClick(Dialog dialog, View view) {
        dialog.cancel();
    }

    private static void confirmClick(Dialog dialog, final Function0<Unit> positiveAction, View view) {
        // Cancelling first means the dialog is closed before the action runs, even if the action
        // then throws.
        dialog.cancel();
        if (positiveAction != null)
            positiveAction.invoke();
    }

    private static void cancelClick(Dialog dialog, final Function0<Unit> cancelAction, View view) {
        dialog.cancel();
        if (cancelAction != null)
            cancelAction.invoke();
    }
}
