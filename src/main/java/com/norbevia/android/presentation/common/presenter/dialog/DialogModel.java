package com.norbevia.android.presentation.common.presenter.dialog;

import android.content.DialogInterface;

/**
 * What a dialog shows: an optional title, its message, the confirming button's text and, for a
 * two-button dialog, the cancelling button's text; the listener runs when the dialog is confirmed.
 */
public class DialogModel {

    private String title;
    private String message;
    private String buttonText;
    private String cancelButtonText;
    private DialogInterface.OnClickListener onConfirmListener;

    public DialogModel() {
    }

    public DialogModel(String title, String message, String buttonText) {
        this(title, message, buttonText, null);
    }

    public DialogModel(String title, String message, String buttonText, String cancelButtonText) {
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.cancelButtonText = cancelButtonText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }

    public DialogInterface.OnClickListener getOnConfirmListener() {
        return onConfirmListener;
    }

    public void setOnConfirmListener(DialogInterface.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * The confirm listener under the name the trip screen sets it by.
     */
    public void setPositiveListener(DialogInterface.OnClickListener listener) {
        setOnConfirmListener(listener);
    }
}
