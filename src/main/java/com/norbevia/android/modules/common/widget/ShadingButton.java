/*
 * A text button whose background is wrapped in a one-layer LayerDrawable that tints it by view
 * state. The tint list comes from the first ShadingButton attribute. Each non-null background
 * given to setBackground is wrapped and handed that list, and the wrapper's state handler picks a
 * color and blend mode for the pressed, focused, hovered or disabled states.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import com.norbevia.android.R;

public class ShadingButton extends TypefacedTextView {
    public ShadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ColorStateList tintStateList;

    public ShadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Padding is saved first because installing a new background can replace it with the
        // drawable's own padding; it is restored at the end.
        int pBottom = getPaddingBottom();
        int pEnd = getPaddingEnd();
        int pTop = getPaddingTop();
        int pStart = getPaddingStart();

        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.ShadingButton);
        tintStateList = attributeArray.getColorStateList(0);
        attributeArray.recycle();

        // The superclass constructor can already have routed the XML background through
        // setBackground while tintStateList was still null. That wrapper is undone here, so the
        // inner drawable is wrapped again with the tint just read.
        Drawable background = getBackground();
        if (background instanceof ShadingLayerDrawable) {
            background = ((ShadingLayerDrawable) background).getDrawable(0);
        }
        setBackground(background);

        setPaddingRelative(pStart, pTop, pEnd, pBottom);
    }

    @Override
    public void setBackground(Drawable background) {
        // A null background is cleared without wrapping, so no tint applies.
        if (background == null) {
            super.setBackground(null);
            return;
        }

        ShadingLayerDrawable shadingLayerDrawable = new ShadingLayerDrawable(background);
        shadingLayerDrawable.applyTint(tintStateList);
        super.setBackground(shadingLayerDrawable);
    }

    protected class ShadingLayerDrawable extends LayerDrawable {

        private ColorStateList tintList;

        public ShadingLayerDrawable(Drawable drawable) {
            // The default list of four empty state sets matches any state and yields color 0 until
            // applyTint replaces it.
            super(new Drawable[] {drawable});

            int[][] states = new int[][] {
                    new int[4],
                    new int[4],
                    new int[4],
                    new int[4]
            };

            int[] colors = new int[] {
                    0,
                    0,
                    0,
                    0
            };

            tintList = new ColorStateList(states, colors);
        }

        @Override
        protected boolean onStateChange(int state[]) {

            // One pass sets the four flags that decide the tint; other states are ignored.
            final int length = state.length;
            boolean stateIsFocused = false;
            boolean stateIsHovered = false;
            boolean stateIsPressed = false;
            boolean stateIsEnabled = false;

            for (int i = 0; i < length; i++) {
                switch (state[i]) {
                    case android.R.attr.state_focused:
                        stateIsFocused = true;
                        break;
                    case android.R.attr.state_enabled:
                        stateIsEnabled = true;
                        break;
                    case android.R.attr.state_pressed:
                        stateIsPressed = true;
                        break;
                    case android.R.attr.state_hovered:
                        stateIsHovered = true;
                        break;
                }
            }

            // The drawable is mutated before a filter is set, so the filter does not reach
            // drawables sharing the same constant state.
            mutate();

            int colorForState = 0;

            // getting colors
            if (tintList != null) {
                colorForState = tintList.getColorForState(state, 0);
            }

            // applying tint, otherwise clearing tint
            if (stateIsEnabled && stateIsPressed) {
                setColorFilter(colorForState, PorterDuff.Mode.SRC_OVER);
            } else if (stateIsEnabled && stateIsFocused) {
                setColorFilter(colorForState, PorterDuff.Mode.SRC_OVER);
            } else if (stateIsEnabled && stateIsHovered) {
                setColorFilter(colorForState, PorterDuff.Mode.SRC_OVER);
            } else if (!stateIsEnabled) {
                if (colorForState != 0) {
                    setColorFilter(colorForState, PorterDuff.Mode.SRC);
                } else {
                    setColorFilter(null);
                }
            } else {
                setColorFilter(null);
            }

            // Redraws, then lets LayerDrawable pass the state on to its layer.
            invalidateSelf();
            return super.onStateChange(state);
        }

        @Override
        public boolean isStateful() {
            return true;
        }

        /**
         * The new list is used from the next state change on; nothing is recomputed now.
         */
        public void applyTint(ColorStateList tintList) {
            this.tintList = tintList;
        }
    }
}
