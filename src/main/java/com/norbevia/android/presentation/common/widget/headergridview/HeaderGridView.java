package com.norbevia.android.presentation.common.widget.headergridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that wraps its adapter in a HeaderAdapter whenever headers are present, and keeps child
 * clipping off.
 */
public class HeaderGridView extends GridView {

    private final List<Header> headers;
    private int numColumns;

    /**
     * <p>Constructs a new GridView with a default style determined by the given theme attribute, overriding specific style
     * attributes as requested.</p>
     *
     * @param context  The Context the view is running in, through which it can access the current theme, resources, etc.
     * @param attrs    Specification of the style to apply to this grid view via layout resources.
     * @param defStyle An attribute in the current theme that references the default style of this view.
     */
    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The overridden setter ignores every call, so super is called directly to switch clipping
        // off.
        super.setClipChildren(false);
        headers = new ArrayList<>();
        // The column count comes from a resource and is fixed at construction.
        numColumns = getContext().getResources().getInteger(2131361800);
    }

    /**
     * <p>Constructs a new GridView with a default style determined by the given theme attribute, overriding specific style
     * attributes as requested.</p>
     *
     * @param context The Context the view is running in, through which it can access the current theme, resources, etc.
     * @param attrs   Specification of the style to apply to this grid view via layout resources.
     */
    public HeaderGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ListAdapter adapter = getAdapter();
        // Pushed on every measure, so the adapter gets the column count even when setAdapter
        // skipped it.
        if (adapter != null && adapter instanceof HeaderAdapter) {
            HeaderAdapter headerAdapter = (HeaderAdapter) adapter;
            headerAdapter.setNumColumns(numColumns);
        }
    }

    @Override
    public void setClipChildren(boolean doNotClip) {
        //This is immutable
    }

    @Override
    public void setAdapter(ListAdapter adapter) {

        // Headers must be in the list before setAdapter. Later changes do not re-wrap the adapter.
        if (headers.size() > 0) {
            HeaderAdapter mAdapter = new HeaderAdapter(headers, adapter);
            if (numColumns > 1) {
                mAdapter.setNumColumns(numColumns);
            }
            super.setAdapter(mAdapter);
        } else {
            super.setAdapter(adapter);
        }
    }
}
