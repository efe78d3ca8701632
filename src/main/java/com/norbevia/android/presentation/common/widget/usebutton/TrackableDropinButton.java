/*
 * Wraps a DropinButton so that every touch is handled by the button itself: all touch events are
 * intercepted, and once addContentView has run, a click calls performClick on that content view
 * and then notifies the ClickHandler.
 */
package com.norbevia.android.presentation.common.widget.usebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.rallelio.sdk.DropinButton;

public class TrackableDropinButton extends DropinButton {

    /**
     * Starts as a no-op so a click before setListener needs no null check.
     */
    private ClickHandler clickListener = () -> {
        // nothing
    };

    public TrackableDropinButton(Context context) {
        super(context);
    }

    @FunctionalInterface
    public interface ClickHandler {
        void onClick();
    }

    @Override
    public synchronized void addContentView(ViewGroup contentView) {
        // A new click listener is installed on each call, so only the most recently added content
        // view receives forwarded clicks.
        super.addContentView(contentView);

        // clicks are passed on to the content view and then reported to the listener
        setOnClickListener(view -> {
            contentView.performClick();
            clickListener.onClick();
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // keep every touch on this view so its own click listener handles it
        return true;
    }

    /**
     * Must not be null, because the click lambda calls the handler without a check.
     */
    public void setListener(ClickHandler clickHandler) {
        this.clickListener = clickHandler;
    }

    public TrackableDropinButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackableDropinButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TrackableDropinButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
