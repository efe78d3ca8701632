package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NonScrollingListView extends ListView {
    public NonScrollingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // large AT_MOST height so the list measures all of its rows instead of scrolling
        int expandSpec = MeasureSpec.AT_MOST | 100000;
        // The parent's height spec is dropped, so the list reports its full row height up to that
        // cap. The width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
