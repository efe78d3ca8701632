/*
 * A TypefacedTextView that calls an optional listener with itself after every onLayout pass.
 */
package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LayoutedTextView extends TypefacedTextView {
    public LayoutedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null until set, and onLayout then skips the callback.
     */
    private OnLayoutListener layoutListener;

    public void setOnLayoutListener(final OnLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Called after the superclass has laid out the view, on every pass, including ones where
        // changed is false.
        if (layoutListener != null) {
            layoutListener.onTextLaidOut(this);
        }
    }

    public interface OnLayoutListener {
        void onTextLaidOut(TextView view);
    }
}
