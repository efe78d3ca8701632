package com.norbevia.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Implementation of {@link TypefacedTextView} with layout listener.
 * <p/>
 * Listener is called on the onLayout event of the view.
 */
public class LayoutedTextView extends TypefacedTextView {

    /**
     * Optional. When null, layout passes run with no callback.
     */
    public LayoutListener layoutListener;

    public LayoutedTextView(Context context) {
        super(context);
    }

    public LayoutedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The listener runs after super.onLayout, so it sees the bounds from this pass.
        super.onLayout(changed, left, top, right, bottom);
        if (layoutListener != null) {
            layoutListener.onLayoutDone();
        }
    }
}
