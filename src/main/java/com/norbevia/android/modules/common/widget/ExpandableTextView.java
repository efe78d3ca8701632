/*
 * TextView that, while expandable, caps its measured height at contractToLines lines (12 by
 * default). The first measure records the full height as expandedHeight and the capped height as
 * collapsedHeight. ExpandAnimation moves the layout height between those two values over 200 ms. A
 * ResizeHandler, if set, is called on every measure pass.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

public class ExpandableTextView extends TextView {

    private int expandedHeight;
    private int collapsedHeight;
    private int contractToLines;
    private boolean expandable;

    private ExpandAnimation expandAnimation;
    private ExpandAnimation collapseAnimation;

    private ResizeHandler resizeHandler;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setResizeHandler(ResizeHandler resizeHandler) {
        this.resizeHandler = resizeHandler;
    }

    private void init() {
        contractToLines = 12;

        expandable = true;
        expandAnimation = new ExpandAnimation(true);
        collapseAnimation = new ExpandAnimation(false);
        // -1 means "not yet measured". Only that first measure records the heights, so later text
        // changes keep the earlier values.
        expandedHeight = -1;
    }

    private class ExpandAnimation extends Animation {
        private boolean expand;

        public ExpandAnimation(boolean expand) {
            this.expand = expand;
            setDuration(200);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Example with collapsed 240 and expanded 400: the modifier is 160. Expanding at t =
            // 0.5 gives 320. Collapsing goes from 400 at t = 0 to 240 at t = 1.
            int modifier = (expandedHeight - collapsedHeight);
            int newHeight;
            if (expand) {
                newHeight = collapsedHeight + (int) (modifier * interpolatedTime);
            } else {
                newHeight = collapsedHeight + (int) (modifier * (1 - interpolatedTime));
            }

            if (newHeight == 0) {
                newHeight = modifier;
            }

            // Needs layout params, so the view must be in a parent. Setting the height directly
            // keeps the animated height after the animation ends.
            getLayoutParams().height = newHeight;
            requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Limit the height to at most contractToLines lines
        if (expandable) {
            int width = getMeasuredWidth();

            int measuredHeight = getMeasuredHeight();
            // Example with a line height of 20: maxHeight is 240. Text measuring 400 is cut to
            // 240, and text measuring 100 keeps 100.
            int maxHeight = contractToLines * getLineHeight();
            int targetHeight = Math.min(measuredHeight, maxHeight);

            if (expandedHeight == -1) {
                expandedHeight = getMeasuredHeight();
                collapsedHeight = targetHeight;
            }
            if (resizeHandler != null) {
                // Called on every measure, before the capped size is set.
                resizeHandler.onResize(this);
            }
            setMeasuredDimension(width, targetHeight);
        }
    }

    public int getContractToLines() {
        return contractToLines;
    }

    public void setContractToLines(int contractToLines) {
        // Applies from the next measure on. A collapsedHeight that was already recorded is not
        // recomputed.
        this.contractToLines = contractToLines;
    }
}
