package com.norbevia.android.presentation.common.widget.modal;

import android.app.AlertDialog;
import android.view.View;

import com.norbevia.android.R;

/**
 * Asks the user to confirm that the widget goes for good: confirming tells the listener
 * (onDismissClicked) and then that the widget is hidden; cancelling leaves it.
 */
public class ModalWidgetDismissDialog {

    private final View widget;
    private final ModalWidgetListener listener;

    public ModalWidgetDismissDialog(View widget, ModalWidgetListener listener) {
        this.widget = widget;
        this.listener = listener;
    }

    /**
     * @param cancelable whether a back press or a tap outside cancels the dialog
     */
    public void show(boolean cancelable) {
        new AlertDialog.Builder(widget.getContext())
                .setMessage(R.string.modal_widget_dismiss_message)
                .setPositiveButton(R.string.modal_widget_dismiss_confirm, (dialog, which) -> {
                    listener.onDismissClicked(widget);
                    listener.onWidgetHidden();
                })
                .setNegativeButton(R.string.modal_widget_dismiss_cancel, null)
                .setCancelable(cancelable)
                .show();
    }
}
