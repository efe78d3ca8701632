/*
 * Extends the text view with four boolean styled attributes read once at construction:
 * strike-through text, a line drawn below the text, extra bottom padding taken from the line
 * spacing, and a selected state set after inflation. Two helpers also set the typeface from either
 * a typeface or a family name, each with a style.
 */
package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norbevia.android.R;
import com.norbevia.android.util.AppSchedulers;

public class TypefacedTextView extends AppCompatTextView {

    private boolean hasExtraPadding;

    private boolean selectOnFinish;

    public TypefacedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypefacedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypefacedTextView, defStyle, 0);
        // Attribute indices follow the TypefacedTextView styleable: 0 is the bottom border, 1
        // extra padding, 2 select on finish and 3 strike-through.
        Boolean strikeThrough = a.getBoolean(3, false);
        Boolean borderBottom = a.getBoolean(0, false);
        hasExtraPadding = a.getBoolean(1, false);
        selectOnFinish = a.getBoolean(2, false);

        a.recycle();

        if (strikeThrough) {
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if (borderBottom) {
            Rect bounds = new Rect();
            // The bounds are measured from the text present at construction, so text set later
            // does not resize the line.
            getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
            // The line has a 1dp stroke, 1dp dashes with 1dp gaps, a height of 2dp and the
            // measured text width.
            setBottomDrawable(createStrokeDrawable(AppSchedulers.dpToPx(getContext(), 1),
                    getResources().getColor(2131100147),
                    AppSchedulers.dpToPx(getContext(), 2), bounds.width()));
        }
        applyExtraPadding();

    }

    /**
     * Each call adds the line-spacing extra to the current bottom padding, not to a fixed base, so
     * every call adds it again. hasExtraPadding is still false while the superclass constructor
     * runs, so any setLineSpacing call made then adds nothing.
     */
    private void applyExtraPadding() {
        int extraPadding = (int) getLineSpacingExtra();
        if (this.hasExtraPadding) {
            setPaddingRelative(getPaddingStart(), getPaddingTop(), getPaddingEnd(), getPaddingBottom() + extraPadding);
        }
    }

    private GradientDrawable createStrokeDrawable(int strokeWidth, int strokeColor, int height, int width) {
        GradientDrawable gridLineDrawable = new GradientDrawable();
        gridLineDrawable.mutate();
        gridLineDrawable.setShape(GradientDrawable.LINE);
        gridLineDrawable.setStroke(strokeWidth, strokeColor, strokeWidth, strokeWidth);
        gridLineDrawable.setSize(width, height);
        return gridLineDrawable;
    }

    private void setBottomDrawable(GradientDrawable gd) {
        // Rendering switches to a software layer before the drawable is attached.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        Drawable[] d = getCompoundDrawables();
        // Keeps the existing left, top and right drawables and replaces only the bottom one.
        this.setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], d[2], gd);

    }

    private void applySelectedState(){
        if(selectOnFinish){
            super.setSelected(true);
        }
    }

    public void setTypefaceWithStyle(Typeface typeface, int style) {
        setTypeface(Typeface.create(typeface, style));
    }

    public void setFontFamilyStyle(String family, int style) {
        setTypeface(Typeface.create(family, style));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the inflated view is complete, so a selected state set from the attribute
        // takes effect after inflation.
        applySelectedState();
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
