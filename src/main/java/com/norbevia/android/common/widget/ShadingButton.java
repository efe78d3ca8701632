/*
 * Text view whose background is always wrapped in a ShadingDrawable that carries tint colours from
 * the ShadingButton styleable, while its XML padding is kept.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.norbevia.android.AppStyleables;

public class ShadingButton extends TypefacedTextView {

    private ColorStateList tintColors;
    /**
     * Field initializers run after the superclass constructor, so these hold the padding already
     * applied from XML or style.
     */
    private int paddingTop = getPaddingTop();
    private int paddingRight = getPaddingRight();
    private int paddingBottom = getPaddingBottom();
    private int paddingLeft = getPaddingLeft();

    public ShadingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray attributes = context.obtainStyledAttributes(attrs, AppStyleables.ShadingButton);
        tintColors = attributes.getColorStateList(0);
        attributes.recycle();
        // Setting the current background again routes it through the override below, now that
        // tintColors has been read.
        setBackground(getBackground());
        // Replacing the background can swap in the drawable's own padding, so the saved values are
        // put back.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public ShadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setBackground(Drawable d) {
        // Every background, including one set later by other code, is wrapped with the tint
        // colours held at the moment of the call.
        ShadingDrawable backgroundDrawable = new ShadingDrawable(this, d);
        backgroundDrawable.tintColors = tintColors;
        super.setBackground(backgroundDrawable);
    }
}
