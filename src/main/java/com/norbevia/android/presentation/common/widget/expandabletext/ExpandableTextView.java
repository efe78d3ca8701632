/*
 * A TextView that recounts its lines on the first measure after each text change. When the text
 * has more lines than maxCollapsedLines, it records the full and collapsed heights and becomes
 * collapsible. toggle animates the height between those two values and, when the animation ends,
 * restores a wrap-content height and the matching line limit. A layout listener is told after each
 * such measure so the owner can react.
 */
package com.norbevia.android.presentation.common.widget.expandabletext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatTextView;

import com.norbevia.android.R;

public class ExpandableTextView extends AppCompatTextView {

    /**
     * Duration in milliseconds for the height animation, 200 by default.
     */
    private final int animationDuration;

    /**
     * Stays 0 until setMaxCollapsedLines is called; with 0, any text that has lines counts as
     * collapsible.
     */
    private int maxCollapsedLines;
    private boolean collapsible;
    private boolean needsMeasure;
    private boolean expanded;

    private LayoutListener layoutListener;

    /**
     * Both stay null until a measure finds the text collapsible; collapsedHeight is recorded only
     * when that measure happens while collapsed.
     */
    private Integer expandedHeight;
    private Integer collapsedHeight;

    @FunctionalInterface
    interface LayoutListener {
        //Fired after the view has re-measured itself following a text change
        void onMeasured();
    }

    private class HeightAnimation extends Animation {

        private final int startHeight;
        private final int endHeight;

        HeightAnimation(int startHeight, int endHeight) {
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            this.setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // For example, from 120 to 300 px at interpolatedTime 0.5 this gives 120 + 180 * 0.5 =
            // 210.
            final int passHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // setMaxHeight replaces the line limit while the animation runs. The end callback puts
            // a line limit and the wrap-content height back.
            setMaxHeight(passHeight);
            getLayoutParams().height = passHeight;
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the animation framework that this animation changes the view's bounds.
            return true;
        }

    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, 0, 0);
        animationDuration = typedArray.getInteger(0, 200);
        typedArray.recycle();
    }

    private int getRealTextViewHeight() {
        // The top of the line just past the last one is the full height of the laid-out text, not
        // counting padding.
        return getLayout().getLineTop(getLineCount());
    }

    protected boolean isCollapsible() {
        return collapsible;
    }

    protected boolean isExpanded() {
        return expanded;
    }

    /**
     * Starting from the current getHeight lets a toggle in mid-animation continue from where the
     * view is.
     */
    protected void toggle() {
        if (collapsible) {
            final boolean expanding = !expanded;
            Animation animation;
            if (expanding) {
                animation = new HeightAnimation(getHeight(), expandedHeight);
            } else {
                animation = new HeightAnimation(getHeight(), collapsedHeight);
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (expanding) {
                        setMaxLines(Integer.MAX_VALUE);
                    } else {
                        setMaxLines(maxCollapsedLines);
                    }
                    clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            //Set the expanded flag
            expanded = !expanded;
            //Clear any running animations and start the new animation
            clearAnimation();
            startAnimation(animation);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The full recount runs only on the first measure after a text change; other measures, and
        // measures while GONE, use the plain path.
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        needsMeasure = false;
        collapsible = false;
        // Lifting the limit lets the first measure count every line.
        setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, with a limit of 5 and 8 lines, expandedHeight becomes the height of 8
        // lines; when collapsed, the limit is reset to 5 and the view is measured again. Text of 3
        // lines leaves the view non-collapsible with no line limit.
        if (getLineCount() > maxCollapsedLines) {
            collapsible = true;
            expandedHeight = getRealTextViewHeight();
            //If we are not meant to start as expanded - restore the max lines behavior
            if (!expanded) {
                setMaxLines(maxCollapsedLines);
            }
            // The second measure makes the measured size reflect the restored limit.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (!expanded) {
                // When the view is expanded, the collapsedHeight from an earlier measure is kept.
                collapsedHeight = getMeasuredHeight();
            }
        }

        //Notify the layout that we measured something
        if (layoutListener != null) {
            // Called after every text-driven measure, whether or not the text turned out
            // collapsible.
            layoutListener.onMeasured();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        needsMeasure = true;
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    protected void setLayoutListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    /**
     * The new limit is applied only on the next measure that follows a text change.
     */
    protected void setMaxCollapsedLines(int maxCollapsedLines) {
        this.maxCollapsedLines = maxCollapsedLines;
    }
}
