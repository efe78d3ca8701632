/*
 * Collects a message, button text and listener through setters, then build turns them into an
 * unshown dialog with one positive button.
 */
package com.norbevia.android.ui.common.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message dialog with a confirming button.
 */
public class ConfirmDialogBuilder {

    private String message;
    private String positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogButtonType defaultButton;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setDefaultButton(DialogButtonType defaultButton) {
        this.defaultButton = defaultButton;
    }

    /**
     * Reads the fields at call time, so the setters must run first; each call makes a new dialog,
     * and the caller shows it, as DialogHelper.showDialog does.
     */
    public AlertDialog build(Context context) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(positiveText, positiveListener).create();
    }
}
