/*
 * Text view that shrinks its width to its widest wrapped line. A first measure pass lays out the
 * text. When the text wraps onto several lines, a second pass limits the width to the widest line
 * plus the start and end compound padding, which removes empty space left at the line ends.
 */
package com.norbevia.android.presentation.common.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class WrappingTextView extends AppCompatTextView {

    public WrappingTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrappingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Single-line text keeps the first pass, because its width already fits the line.
        if (getLayout().getLineCount() > 1) {
            Iterable<Integer> lineIndices = RangesKt.until(0, getLayout().getLineCount());
            Collection<Float> lineWidths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lineIndices, 10));

            int lineIndex;
            for (Iterator<Integer> iterator = lineIndices.iterator(); iterator.hasNext(); lineWidths.add(this.getLayout().getLineWidth(lineIndex))) {
                lineIndex = ((IntIterator) iterator).nextInt();
            }

            Float widestLine = CollectionsKt.maxOrNull(lineWidths);
            // An empty list would give null and skip the second pass.
            Integer maxWidth = widestLine != null ? (int) Math.ceil(widestLine.floatValue()) : null;
            if (maxWidth != null) {
                // Line widths 120.7 and 95.2 px with padding 8 and 8 give AT_MOST 137. The float
                // is rounded up so the widest line still fits, and the height spec is unchanged.
                super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth + this.getCompoundPaddingStart() + this.getCompoundPaddingEnd(), MeasureSpec.AT_MOST), heightMeasureSpec);
            }
        }

    }
}
