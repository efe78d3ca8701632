/*
 * Single-line, end-ellipsized text view that shrinks its own text after each draw while its layout
 * still shows an ellipsis. The lower limit comes from the first styleable attribute, defaulting to
 * 8dp in pixels.
 */
package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.norbevia.android.R;
import com.norbevia.android.util.AppSchedulers;

public class ShrinkableSingleLineTextView extends TypefacedTextView {

    private float minTextSize;

    public ShrinkableSingleLineTextView(Context context) {
        // This constructor reads no attributes, so minTextSize stays 0.
        super(context, null);
        configureText();
    }

    public ShrinkableSingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        configureText();
    }

    public ShrinkableSingleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        configureText();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShrinkableSingleLineTextView, 0, 0);
        minTextSize = typedArray.getDimension(0, AppSchedulers.dpToPx(context, 8));
        typedArray.recycle();
    }

    private void configureText() {
        setEllipsize(TextUtils.TruncateAt.END);
        setSingleLine(true);
    }

    /*
     * returns true if text is ellipsized
     */
    private boolean hasEllipsis() {
        int ellipsisCount = 0;
        // Takes the largest ellipsis count over all lines, so any truncated line counts; with no
        // layout getLineCount is 0 and this reports no ellipsis.
        for (int i = 0; i <= getLineCount() - 1; i++) {
            ellipsisCount = Math.max(ellipsisCount, getLayout().getEllipsisCount(i));
        }
        return ellipsisCount != 0;
    }

    private void shrinkToFit() {
        float size = getTextSize();
        // Each step removes 2px and recurses until no ellipsis remains or the size drops below
        // minTextSize, so it can end up to 2px under it: min 16, size 17 gives 15, then stops.
        if (hasEllipsis() && size >= minTextSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size - 2);
            shrinkToFit();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            // Shrinking is skipped in the layout editor preview.
            shrinkToFit();
        }
    }
}
