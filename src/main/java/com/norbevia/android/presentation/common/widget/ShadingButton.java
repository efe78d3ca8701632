/*
 * A text button whose background is always wrapped in a ShadingDrawable, a one-layer LayerDrawable
 * that sets a colour filter from the tint list on each state change. When enabled, the pressed,
 * focused and hovered states lay the state's tint over the background, and the idle state shows no
 * filter. When disabled, the background is replaced by the tint if the tint is non-zero. The
 * constructor rewraps any background set before the tint list was read.
 */
package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import com.norbevia.android.R;

public class ShadingButton extends TypefacedTextView {

    private ColorStateList tintColors;

    public ShadingButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ShadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int paddingBottom = getPaddingBottom();
        int paddingEnd = getPaddingEnd();
        int paddingTop = getPaddingTop();
        int paddingStart = getPaddingStart();

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShadingButton);
        // Null when the attribute is absent, and onStateChange then uses 0 as the tint colour.
        tintColors = array.getColorStateList(0);
        array.recycle();

        // The superclass constructor can set a background through the overridden setBackground
        // before tintColors is read, leaving a wrapper with a null tint list. Its layer 0 is
        // unwrapped here and wrapped again with the tint just read.
        Drawable background = getBackground();
        if (background instanceof ShadingDrawable) {
            background = ((ShadingDrawable) background).getDrawable(0);
        }
        setBackground(background);

        // replacing the background resets the padding, so restore it
        setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    @Override
    public void setBackground(Drawable background) {
        if (background == null) {
            super.setBackground(null);
            return;
        }
        // Each call builds a new wrapper that holds the current tintColors.
        ShadingDrawable shadingDrawable = new ShadingDrawable(background);
        shadingDrawable.applyTint(tintColors);
        super.setBackground(shadingDrawable);
    }

    protected class ShadingDrawable extends LayerDrawable {

        /**
         * Every state set here is empty and so matches any state, which gives colour 0 until
         * applyTint replaces the list.
         */
        private ColorStateList tintList = new ColorStateList(new int[4][4], new int[4]);

        public ShadingDrawable(Drawable background) {
            super(new Drawable[]{background});
        }

        public void applyTint(ColorStateList list) {
            tintList = list;
        }

        @Override
        protected boolean onStateChange(final int[] stateSet) {
            boolean hover = false;
            boolean focus = false;
            boolean enabled = false;
            boolean pressed = false;

            for (int state : stateSet) {
                switch (state) {
                    case android.R.attr.state_hovered:
                        hover = true;
                        break;

                    case android.R.attr.state_focused:
                        focus = true;
                        break;

                    case android.R.attr.state_pressed:
                        pressed = true;
                        break;

                    case android.R.attr.state_enabled:
                        enabled = true;
                        break;

                    default:
                        break;
                }
            }

            // Mutated before the filter changes, so the filter does not carry over to other
            // drawables that share this one's constant state.
            mutate();

            int tintColor = 0;
            if (tintList != null) {
                tintColor = tintList.getColorForState(stateSet, 0);
            }

            // For example, with the states enabled and pressed, the list's colour for that set is
            // drawn over the background with SRC_OVER; focused and hovered get the same treatment.
            if (enabled && pressed) {
                setColorFilter(tintColor, PorterDuff.Mode.SRC_OVER);
            } else if (enabled && focus) {
                setColorFilter(tintColor, PorterDuff.Mode.SRC_OVER);
            } else if (enabled && hover) {
                setColorFilter(tintColor, PorterDuff.Mode.SRC_OVER);
            } else if (!enabled) {
                // A disabled button with tint 0 shows the plain background, because SRC with
                // colour 0 would fill it with transparency.
                if (tintColor != 0) {
                    setColorFilter(tintColor, PorterDuff.Mode.SRC);
                } else {
                    setColorFilter(null);
                }
            } else {
                setColorFilter(null);
            }

            invalidateSelf();
            return super.onStateChange(stateSet);
        }

        @Override
        public boolean isStateful() {
            return true;
        }
    }
}
