/*
 * Clickable image view that draws a shade over itself while pressed. The shade color comes from
 * index 0 of the ClickableImageView styleable, defaults to the grey_12 color resource, and can be
 * replaced through setPressShadeColor.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.norbevia.android.R;

import thirdparty.image.fresco.custom.MaterialDraweeView;

public class ClickableDrawee extends MaterialDraweeView {

    /* the shade applied when pressed */
    private int pressShadeColor;

    public ClickableDrawee(Context context) {
        this(context, null);
    }

    public ClickableDrawee(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableDrawee(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ClickableImageView);
        pressShadeColor = array.getColor(0, getResources().getColor(R
                .color.grey_12));
        array.recycle();
    }

    /**
     * The value goes straight to setColorFilter as a color int, so pass a resolved color, not a
     * resource id.
     */
    public void setPressShadeColor(int colorId) {
        pressShadeColor = colorId;
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);

        if (pressed) {
            // SRC_OVER draws the shade on top of the image, so the color's alpha decides how much
            // of the image shows through.
            setColorFilter(pressShadeColor, PorterDuff.Mode.SRC_OVER);
        } else {
            // Removes the shade once the press ends.
            setColorFilter(null);
        }
    }
}
