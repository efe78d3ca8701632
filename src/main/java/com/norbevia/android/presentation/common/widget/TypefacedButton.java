package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.norbevia.android.R;

/**
 * Custom {@link androidx.appcompat.widget.AppCompatButton} that adds functionality for...
 *
 * <ul>
 *     <li>Adding additional padding after text lines based on line spacing</li>
 * </ul>
 *
 * @deprecated Use regular {@link androidx.appcompat.widget.AppCompatButton}
 */
@Deprecated
public class TypefacedButton extends AppCompatButton {

    /**
     * Set once from the shared TypefacedTextView attributes, index 1.
     */
    private boolean extraPadding;

    public TypefacedButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public TypefacedButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    /**
     * Adds to the current bottom padding rather than replacing it, so each call grows it by the
     * current line spacing extra.
     */
    private void applyExtraPadding() {
        int extraPadding = (int) getLineSpacingExtra();
        if (this.extraPadding) {
            setPaddingRelative(getPaddingStart(), getPaddingTop(), getPaddingEnd(), getPaddingBottom() + extraPadding);
        }
    }

    /**
     * The flag is still false while the superclass constructor runs. Any setLineSpacing call made
     * during construction therefore adds nothing, and the padding is applied here once.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypefacedTextView, defStyle, 0);
        extraPadding = a.getBoolean(1, false);
        a.recycle();
        applyExtraPadding();
    }

    /**
     * Re-applies the extra bottom padding when the line spacing is changed.
     */
    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        applyExtraPadding();
    }

}
