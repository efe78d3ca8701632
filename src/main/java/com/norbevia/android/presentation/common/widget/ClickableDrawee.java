/*
 * A SimpleDraweeView that is always clickable and, while pressed, draws a shade colour over its
 * image with an SRC_OVER colour filter. The filter is cleared when the press ends.
 */
package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norbevia.android.R;

public class ClickableDrawee extends SimpleDraweeView {
    private int pressShadeColor;

    public ClickableDrawee(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableDrawee(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClickableImageView);
        // The shade colour comes from attribute 0 of the ClickableImageView styleable, falling
        // back to the semi_transparent colour resource.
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
     * Used only at the next pressed-state change; a filter already showing keeps the old colour.
     */
    public void setPressShadeColor(int pressShadeColor) {
        this.pressShadeColor = pressShadeColor;
    }
}
