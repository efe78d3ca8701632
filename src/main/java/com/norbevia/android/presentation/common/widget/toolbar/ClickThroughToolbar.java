/*
 * Toolbar that performs a click when an up follows a down, while reporting each touch event and
 * click as not consumed. Returning false lets the parent treat the toolbar as not having handled
 * the event.
 */
package com.norbevia.android.presentation.common.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

public final class ClickThroughToolbar extends Toolbar {
    private boolean clickArmed;

    public ClickThroughToolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // A null event skips the click logic but is still passed to the superclass.
        if (event != null) {
            switch (event.getAction()) {
                // An up clicks only if a down armed it, and then disarms.
                case MotionEvent.ACTION_DOWN:
                    this.clickArmed = true;
                    break;
                case MotionEvent.ACTION_UP:
                    if (this.clickArmed) {
                        this.performClick();
                        this.clickArmed = false;
                    }
            }
        }

        // The Toolbar's own touch handling still runs, but its result is discarded.
        super.onTouchEvent(event);
        return false;
    }

    public boolean performClick() {
        super.performClick();
        return false;
    }
}
