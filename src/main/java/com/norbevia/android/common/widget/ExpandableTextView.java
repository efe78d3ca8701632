/*
 * Text view that caps its height at maxLines line heights while collapsed and takes its full
 * height once expanded, switching between the two with the ExpandAnimation instances started by
 * expand and collapse. onMeasure applies the cap while collapsed and, on the first such pass,
 * records the full and capped heights that isExpandable compares. The collapsed flag links the
 * two: expand clears it so later measures keep the full height, and collapse sets it again.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    private int maxLines;
    int collapsedHeight, fullHeight;
    private boolean collapsed;
    private ExpandAnimation expandAnimation;
    private ExpandAnimation collapseAnimation;
    private ExpandListener expandListener;

    public ExpandableTextView(Context context) {
        super(context);
        initialize();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public final void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    private void initialize() {
        maxLines = 12;
        collapsed = true;
        expandAnimation = new ExpandAnimation(this, true);
        collapseAnimation = new ExpandAnimation(this, false);
        // -1 marks that the full height has not been measured yet
        fullHeight = -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (collapsed) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            int lineHeight = getLineHeight();
            // E.g. with 12 lines of 20 px the cap is 240. Text measuring 400 px is shown at 240,
            // with fullHeight 400 and collapsedHeight 240 kept, so isExpandable is true. Shorter
            // text keeps its own height and is not expandable.
            int preferredHeight = maxLines * lineHeight;

            int newHeight = Math.min(height, preferredHeight);

            if (fullHeight == -1) {
                fullHeight = height;
                collapsedHeight = newHeight;
            }

            // The listener is told on every collapsed measure, before the capped size is set.
            if (expandListener != null) {
                expandListener.onMeasured(this);
            }

            setMeasuredDimension(width, newHeight);
        }
    }

    public final boolean isExpandable() {
        return collapsedHeight < fullHeight;
    }

    public final boolean isExpanded() {
        return !collapsed;
    }

    public final void setShortCollapsedLines() {
        // Lowers the cap for later measures, but collapsedHeight keeps whatever the first measure
        // captured.
        maxLines = 4;
    }

    public final void expand() {
        if (collapsed) {
            collapsed = false;
            // Resetting any running animation lets the new one start from its beginning.
            if (getAnimation() != null) {
                getAnimation().reset();
            }
            startAnimation(expandAnimation);
        }
    }

    public final void collapse() {
        if (!collapsed) {
            collapsed = true;
            if (getAnimation() != null) {
                getAnimation().reset();
            }
            startAnimation(collapseAnimation);
            // An empty rectangle at the view's origin asks the ancestors to scroll the top of the
            // view into sight.
            requestRectangleOnScreen(new Rect());
        }
    }
}
