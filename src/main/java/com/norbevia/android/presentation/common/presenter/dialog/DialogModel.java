package com.norbevia.android.presentation.common.presenter.dialog;

import android.content.DialogInterface;

/**
 * What a dialog shows: title, message, the button's text and what the button does.
 */
public class DialogModel {

    private String title;
    private String message;
    private String buttonText;
    private DialogInterface.OnClickListener positiveListener;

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

    public DialogInterface.OnClickListener getPositiveListener() {
        return positiveListener;
    }

    public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }
}
