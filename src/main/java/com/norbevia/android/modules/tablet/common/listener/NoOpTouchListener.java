package com.norbevia.android.modules.tablet.common.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes a view's touches and does nothing with them, so the view itself never scrolls or reacts.
 */
public class NoOpTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
