/*
 * A plain mutable holder for a dialog's texts: every field starts null and each setter overwrites
 * it without checks, so a caller sets only the texts it needs before the dialog is built.
 */
package com.norbevia.android.modules.common.presenter.dialog;

/**
 * Texts of an option dialog: title, message and the button labels. A null neutral label leaves
 * the neutral button out.
 */
public class DialogLabels {

    private String title;
    private String message;
    private String positiveButtonLabel;
    private String negativeButtonLabel;
    /**
     * Stays null until set; of all the fields, only this one's null has a stated meaning.
     */
    private String neutralButtonLabel;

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

    public String getPositiveButtonLabel() {
        return positiveButtonLabel;
    }

    public void setPositiveButtonLabel(String positiveButtonLabel) {
        this.positiveButtonLabel = positiveButtonLabel;
    }

    public String getNegativeButtonLabel() {
        return negativeButtonLabel;
    }

    public void setNegativeButtonLabel(String negativeButtonLabel) {
        this.negativeButtonLabel = negativeButtonLabel;
    }

    public String getNeutralButtonLabel() {
        return neutralButtonLabel;
    }

    /**
     * Passing null takes back out a neutral button that was set earlier.
     */
    public void setNeutralButtonLabel(String neutralButtonLabel) {
        this.neutralButtonLabel = neutralButtonLabel;
    }
}
