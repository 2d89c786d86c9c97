/*
 * Shows a long-duration Snackbar on a given view with its message text recolored.
 * showErrorSnackbar first turns an exception into a short message. Firebase auth errors are
 * matched by error code and shown in yellow, and network failures are shown in white. Anything
 * else, including null, gets a generic yellow message.
 */
package com.alrilia.railojatri.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.FirebaseAuthException;
import com.alrilia.railojatri.R;

public final class SnackBarUtils {
    public static final SnackBarUtils instance = new SnackBarUtils();


    private SnackBarUtils () {
    }

    public final void showErrorSnackbar(final View view, final Exception exception) {
        // String.valueOf turns a null exception or message into the text "null", so the log call
        // always receives a string.
        AppUtils.INSTANCE.logDebug("SnackBarUtils", String.valueOf(exception == null ? null : exception.getMessage()));
        if (exception instanceof FirebaseAuthException) {
            String errorMessage;
            switch (((FirebaseAuthException)exception).getErrorCode()) {
                case "ERROR_USER_DISABLED":
                    errorMessage = "User account has been disabled";
                    break;
                case "ERROR_USER_NOT_FOUND":
                    errorMessage = "No matching account found";
                    break;
                case "ERROR_WRONG_PASSWORD":
                    errorMessage = "Invalid password";
                    break;
                case "ERROR_EMAIL_ALREADY_IN_USE":
                    errorMessage = "Email already in used";
                    break;
                // Any auth error code not listed above falls through to this generic message.
                default:
                    errorMessage = "Unknown Exception";
            }
            showSnackbar(view, errorMessage, Color.YELLOW);
        } else if (exception instanceof FirebaseNetworkException) {
            showSnackbar(view, "Out of Network", Color.WHITE);
        } else {
            showSnackbar(view, "Unknown Error", Color.YELLOW);
        }

    }

    public final void showSnackbar(final View view, final String message, final int colorCode) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        // Finds the message TextView inside the Snackbar's own layout by its Material id. Only the
        // text color changes, not the background.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(colorCode);
        snackbar.show();
    }
}
