/*
 * A button that takes a font, strike-through and optional line-spacing bottom padding from
 * TypefacedTextView attributes, read once in the constructor. An explicit font family is loaded
 * through the application's shared state. Otherwise a typeface name is created with the given
 * style and, for sans-serif-medium below API 21, swapped for a bundled font.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

public class TypefacedButton extends Button {
    private boolean lineSpacingPadding;
    private int appliedLinePadding;
    private HotelsAndroidApplication app;

    public TypefacedButton(Context context) {
        this(context, null);
    }

    public TypefacedButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public TypefacedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads the attributes by index: 0 is the typeface name, 1 the padding flag, 2
        // strike-through, 3 the style and 4 the font family.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TypefacedTextView, defStyleAttr, 0);
        String typefaceFilename = styledAttrs.getString(0);
        Boolean strike = styledAttrs.getBoolean(2, false);
        lineSpacingPadding = styledAttrs.getBoolean(1, false);
        int style = styledAttrs.getInt(3, 0);
        String fontFamily = styledAttrs.getString(4);
        styledAttrs.recycle();
        // In edit mode app stays null, and every typeface load below sits behind the same check,
        // so loadTypeface never runs without app.
        if (!isInEditMode()) {
            app = (HotelsAndroidApplication)context.getApplicationContext();
        }

        // A font family takes precedence; the typeface name and style are used only when no family
        // is given.
        if (fontFamily != null) {
            if (!isInEditMode()) {
                setTypeface(loadTypeface(fontFamily));
            }
        } else if (typefaceFilename != null) {
            Typeface tf = Typeface.create(typefaceFilename, style);

            if (!isInEditMode()) {
                setTypeface(resolveFontFamily(typefaceFilename, tf));
            }
        }

        if (strike) {
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The superclass constructor can call setLineSpacing while lineSpacingPadding is still
        // false, so this call covers spacing from XML.
        applyLinePadding();
    }

    /**
     * Only sans-serif-medium is remapped. Any other name keeps the typeface already created; for
     * example, "serif" with style 1 stays the bold system serif.
     */
    private Typeface resolveFontFamily(String fontFamily, Typeface tf) {
        switch (fontFamily) {
        case "sans-serif-medium":
            // Use custom roboto_medium font only below API 21.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                tf = loadTypeface("roboto_medium.ttf");
            }
            break;
        default:
        }
        return tf;
    }

    private Typeface loadTypeface(String typefaceFilename) {
        return app.getSharedState().getTypeface(getContext(), typefaceFilename);
    }

    /**
     * Padding is re-applied so it also follows spacing set from code after construction.
     */
    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        applyLinePadding();
    }

    /**
     * Adds the current extra line spacing, truncated, to the bottom padding, e.g. 10 px plus 4.7
     * gives 14. Each call replaces the amount added before, so repeated calls do not stack up.
     */
    private void applyLinePadding() {
        if (lineSpacingPadding && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int extra = (int) getLineSpacingExtra();
            setPaddingRelative(getPaddingStart(), getPaddingTop(), getPaddingEnd(),
                    getPaddingBottom() - appliedLinePadding + extra);
            appliedLinePadding = extra;
        }
    }
}
