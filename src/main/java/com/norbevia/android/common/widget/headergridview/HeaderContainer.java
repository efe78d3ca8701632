package com.norbevia.android.common.widget.headergridview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds a header view in the grid's first column and measures it to the grid's whole inner width,
 * so the header spans the row.
 */
public class HeaderContainer extends FrameLayout {
    private final HeaderGridView grid;

    public HeaderContainer(final HeaderGridView grid, final Context context) {
        super(context);
        this.grid = grid;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
