package com.norbevia.android.ui.common.presenter.dialog;

import android.content.DialogInterface;

/**
 * What a dialog of DialogFactory shows: its tag, title and message, and what its positive button
 * does (none: it closes the dialog).
 */
public class DialogParams {

    private final String tag;
    private final String title;
    private final String message;
    private DialogInterface.OnClickListener positiveButtonListener;

    public DialogParams(String tag, String title, String message) {
        this.tag = tag;
        this.title = title;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public DialogInterface.OnClickListener getPositiveButtonListener() {
        return positiveButtonListener;
    }

    public void setPositiveButtonListener(DialogInterface.OnClickListener positiveButtonListener) {
        this.positiveButtonListener = positiveButtonListener;
    }
}
