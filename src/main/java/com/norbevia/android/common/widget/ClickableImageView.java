/*
 * ImageView counterpart of the same press effect: clickable from the start, it overlays a colour
 * read from its own styleable while pressed.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norbevia.android.R;

/** Image view that changes color when pressed. */
public class ClickableImageView extends ImageView {
    private int pressedColor;

    public ClickableImageView(Context context) {
        this(context, null);
    }

    public ClickableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable by default, so presses register without a click listener.
        setClickable(true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClickableImageView);
        // The first styleable entry gives the colour, with grey_12 when the attribute is missing.
        pressedColor = typedArray.getColor(0, getResources().getColor(R.color.grey_12));
        typedArray.recycle();
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);

        if (pressed) {
            // SRC_OVER lays pressedColor over the image; only its alpha lets the image show
            // through.
            setColorFilter(pressedColor, PorterDuff.Mode.SRC_OVER);
        } else {
            // Clearing removes any filter, not just this one.
            setColorFilter(null);
        }
    }
}
