package com.norbevia.android.presentation.common.widget.modal;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells the widget's listener of a tap on the widget (a touch that ends on it); the touch goes on
 * to the widget's own handling.
 */
public class ModalWidgetTouchListener implements View.OnTouchListener {

    private final View widget;
    private final ModalWidgetListener listener;

    public ModalWidgetTouchListener(View widget, ModalWidgetListener listener) {
        this.widget = widget;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getX() >= 0 && event.getY() >= 0 && event.getX() <= v.getWidth() && event.getY() <= v.getHeight()) {
            listener.onWidgetClicked(widget);
        }
        return false;
    }
}
