package com.norbevia.android.common.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows an ExpandableTextView from its collapsed to its full height, or shrinks it back, by
 * setting its layout height on each frame.
 */
public class ExpandAnimation extends Animation {

    private final ExpandableTextView view;
    private final boolean expand;

    public ExpandAnimation(ExpandableTextView view, boolean expand) {
        this.view = view;
        this.expand = expand;
        setDuration(300);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int from = expand ? view.collapsedHeight : view.fullHeight;
        int to = expand ? view.fullHeight : view.collapsedHeight;
        view.getLayoutParams().height = (int) (from + (to - from) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
