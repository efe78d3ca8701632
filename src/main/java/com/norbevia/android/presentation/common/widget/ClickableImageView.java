/*
 * An AppCompatImageView that is always clickable and tints itself while pressed.
 * dispatchSetPressed lays the shade colour over the image with SRC_OVER and removes the colour
 * filter when the press ends.
 */
package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.norbevia.android.R;

public class ClickableImageView extends AppCompatImageView {
    private int pressShadeColor;

    public ClickableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClickableImageView);
        // Index 0 of the ClickableImageView styleable; without it the semi_transparent colour is
        // used.
        pressShadeColor = ta.getColor(0, getResources().getColor(R.color.semi_transparent));
        ta.recycle();
    }


    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        if (pressed) {
            setColorFilter(pressShadeColor, PorterDuff.Mode.SRC_OVER);
        } else {
            setColorFilter(null);
        }
    }

    /**
     * Takes effect at the next press, not on a filter that is already applied.
     */
    public void setPressShadeColor(int pressShadeColor) {
        this.pressShadeColor = pressShadeColor;
    }
}
