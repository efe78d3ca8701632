/*
 * A text view that applies a font, strike-through, line-spacing bottom padding and an initial
 * selected state from its styled attributes, read once in the constructor. A font family takes
 * precedence over a typeface name, and the name is swapped for a bundled font only for
 * sans-serif-medium below API 21. The selected flag is applied only after inflation finishes.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

public class TypefacedTextView extends TextView {

    private boolean lineSpacingPadding;
    private int appliedLinePadding;
    private HotelsAndroidApplication app;
    private boolean selectOnLoad;

    public TypefacedTextView(Context context) {
        this(context, null);
    }

    public TypefacedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypefacedTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        // Uses the same indices as TypefacedButton, plus index 5, which asks for the selected
        // state after inflation.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TypefacedTextView, defStyle, 0);
        String typefaceFilename = styledAttrs.getString(0);
        Boolean strike = styledAttrs.getBoolean(2, false);
        lineSpacingPadding = styledAttrs.getBoolean(1, false);
        this.selectOnLoad = styledAttrs.getBoolean(5, false);
        int style = styledAttrs.getInt(3, 0);
        String fontFamily = styledAttrs.getString(4);
        styledAttrs.recycle();
        if (!isInEditMode()) {
            app = (HotelsAndroidApplication) context.getApplicationContext();
        }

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

        // The superclass constructor can call setLineSpacing before lineSpacingPadding is read, so
        // this call covers spacing from XML.
        applyLinePadding();
    }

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
     * Not guarded by isInEditMode. For sans-serif-medium below API 21 it needs app, which is set
     * only outside edit mode.
     */
    public void setFontFamily(String fontFamily, int style) {
        Typeface font = Typeface.create(
                fontFamily,
                style
                );
        setTypeface(resolveFontFamily(fontFamily, font));
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        applyLinePadding();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applySelected();
    }

    private void applySelected() {
        if(selectOnLoad) {
            // Calls super.setSelected directly, so any subclass override of setSelected is
            // bypassed.
            super.setSelected(true);
        }
    }

    /**
     * Each call replaces the truncated extra line spacing previously added to the bottom padding,
     * so repeated setLineSpacing calls do not stack up.
     */
    private void applyLinePadding() {
        if (lineSpacingPadding && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // For example, with bottom padding 10, an earlier extra of 4 and a new extra of 6.9,
            // the padding becomes 10 - 4 + 6 = 12 and appliedLinePadding becomes 6.
            int extra = (int) getLineSpacingExtra();
            setPaddingRelative(getPaddingStart(), getPaddingTop(), getPaddingEnd(), getPaddingBottom() - appliedLinePadding + extra);
            appliedLinePadding = extra;
        }
    }
}
