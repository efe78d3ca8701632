package com.norbevia.android.presentation.common.widget.modal;

import android.view.View;

/**
 * A dismissable widget's host: told when the user taps the widget, confirms its dismissal, and
 * when the widget has been hidden.
 */
public interface ModalWidgetListener {

    void onDismissClicked(View v);

    void onWidgetHidden();

    void onWidgetClicked(View v);
}
