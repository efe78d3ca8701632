package com.norbevia.android.modules.common.presenter.dialog;

/**
 * What an alert dialog shows: its title, message and the text of its one (closing) button.
 */
public class AlertDialogConfig {

    private String title;
    private String message;
    private String positiveButtonText;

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

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }
}
