/*
 * Image view built on MaterialDraweeView that paints a colour over its image while pressed and
 * clears that filter on release.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.norbevia.android.AppStyleables;
import com.norbevia.android.R;

import thirdparty.image.fresco.custom.MaterialDraweeView;

/** Drawee that changes color when pressed. */
public class ClickableDrawee extends MaterialDraweeView {
    private int pressedColor;

    public ClickableDrawee(Context context) {
        this(context, null);
    }

    public ClickableDrawee(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableDrawee(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Made clickable so it takes touches and enters the pressed state even without a click
        // listener.
        setClickable(true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.ClickableImageView);
        // The colour comes from the first ClickableImageView styleable entry and falls back to
        // grey_12 when absent.
        pressedColor = typedArray.getColor(0, getResources().getColor(R.color.grey_12));
        typedArray.recycle();
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);

        if (pressed) {
            // SRC_OVER draws pressedColor on top of the image, so an opaque colour hides it and a
            // translucent one tints it.
            setColorFilter(pressedColor, PorterDuff.Mode.SRC_OVER);
        } else {
            // Release clears every colour filter, including one set by other code.
            setColorFilter(null);
        }
    }
}
