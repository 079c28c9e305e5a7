/*
 * Static helpers that show and dismiss Android dialogs, catching and logging through Timber any
 * exception that showing or dismissing raises. dismissDialog acts only on a showing dialog whose
 * base context is not an Activity, or is an Activity that is still alive, and then hands off to
 * dismissWithExceptionHandling. showErrorDialog builds a one-button CustomAlertDialog. The static
 * dialog fields are shared across callers; showWait and hideWait act on waitDialog1 only when it
 * is non-null.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.R;

import timber.log.Timber;

public class Dialogs {
    private static String class_name = Dialogs.class.getSimpleName();
    private static boolean dialog_shown = false;
    private static boolean feedback_dialog_shown;
    static Dialog errorDialog, appIvite, feedBackSuccess, otherDialog;
    static AlertDialog errorAlertDialog;
    public static Dialog questionDialog;
    public static Dialog waitDialog1;
    public static Dialog callbackFailed;
    public static AlertDialog alert;
    Dialog keypad;
    public AlertDialog ratingG;
    private Context context;


    /**
     * Does nothing when errorDialog is null or not showing, since dismissDialog checks both.
     */
    public static void hideErrorDialog() {
        dismissDialog(errorDialog);
    }

    public Dialogs() {
    }

    /**
     * Runs LocaleHelper.onAttach on the context before storing it in the instance field.
     */
    public Dialogs(Context context) {
        LocaleHelper.onAttach(context);
        Dialogs.this.context = context;
    }

    /**
     * A no-op while waitDialog1 is null.
     */
    public static void showWait() {

        if (waitDialog1 != null) {
            waitDialog1.show();
        }
    }

    public static void hideWait() {
        if (waitDialog1 != null) {
            waitDialog1.dismiss();
        }

    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            // A dialog's context is a wrapper, so the base context is unwrapped to find the owning
            // Activity.
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions
                // check isFinishing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Dismissing a dialog whose Activity is finishing or destroyed can throw, so
                    // it is skipped in that case.
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        dismissWithExceptionHandling(dialog);
                    }
                } else {
                    if (!((Activity) context).isFinishing()) {
                        dismissWithExceptionHandling(dialog);
                    }
                }
            } else {
                // Contexts that are not an Activity have no lifecycle to check.
                dismissWithExceptionHandling(dialog);
            }
        }
    }

    public static void showErrorDialog(Context context, String msg) {
        // Declared final so the click listener below can dismiss the same instance.
        final CustomAlertDialog alertDialog = new CustomAlertDialog(context);
        alertDialog.setBody(msg);
        alertDialog.setButton3(context.getString(R.string.dismiss), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Both catch branches only log, with slightly different text, so a failed dismiss never
     * reaches the caller.
     */
    public static void dismissWithExceptionHandling(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ex) {
            Timber.e("Exception hidedialog: " + ex);
        } catch (Exception ex) {
            Timber.e("Exception hideDialog: " + ex);
        }
    }

    /**
     * Mirrors dismissWithExceptionHandling: any exception from show is logged and swallowed,
     * leaving the dialog unshown.
     */
    public static void showDialogWithExceptionHandling(Dialog dialog) {
        try {
            dialog.show();
        } catch (IllegalArgumentException ex) {
            Timber.e("Exception showdialog: " + ex);
        } catch (Exception ex) {
            Timber.e("Exception showdialog: " + ex);
        }
    }

}
