/*
 * One static helper that builds and shows a two-button confirm dialog and forwards each button
 * press to a listener with one callback per button.
 */
package com.download.all.instagram.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Dialog helpers.
 */
public class DialogUtils {

    /**
     * The dialog calls exactly one method per button press, and neither method when it is
     * dismissed some other way, since no cancel listener is set.
     */
    public interface OnClickListenerDialog {
        void onClickPositiveButton();

        void onClickNegativeButton();
    }

    /**
     * Shows a dialog with two buttons that report to the listener.
     */
    public static void showDialogConfirm(Context context, String title, String message, String positive,
                                         String negative, final OnClickListenerDialog listener) {
        // The listener must be non-null, because both buttons call it directly. AlertDialog closes
        // itself after either button is clicked.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickPositiveButton();
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickNegativeButton();
                    }
                })
                .show();
    }
}
