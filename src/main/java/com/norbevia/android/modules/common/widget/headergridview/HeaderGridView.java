/*
 * Lets a grid show header views in front of its adapter's items by wrapping both in a
 * HeaderGridAdapter. Headers registered through addHeader are collected in a list of HeaderItem
 * records, each wrapping its view in a HeaderFrame. setAdapter wraps the caller's adapter only
 * when at least one header already exists, so headers must be added before setAdapter. The column
 * count read from resources is pushed into the wrapping adapter on every measure pass. HeaderFrame
 * sizes each header to the grid's full width minus its horizontal padding.
 */
package com.norbevia.android.modules.common.widget.headergridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.norbevia.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * A GridView that lets you add view headers to a grid.
 *
 */
public class HeaderGridView extends GridView {

    /**
     * Header records in insertion order, handed to the HeaderGridAdapter built in setAdapter.
     */
    private final List<HeaderItem> headers;
    /**
     * Only the frame created by the most recent addHeader call.
     */
    private FrameLayout headerContainer;
    private int columnCount;

    public HeaderGridView(Context context) {
        this(context, null, 0);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls the superclass directly because the override below discards every call, including
        // this one.
        super.setClipChildren(false);
        headers = new ArrayList<HeaderItem>();
        // Comes from a resource integer, so it is fixed per resource configuration and not taken
        // from GridView's own column setting.
        columnCount = getContext().getResources().getInteger(R.integer.card_column_number);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        // A plain adapter set while no headers existed is left untouched.
        if (adapter != null && adapter instanceof HeaderGridAdapter) {
            ((HeaderGridAdapter) adapter).setColumnCount(columnCount);
        }
    }

    @Override
    public void setClipChildren(boolean clipChildren) {
        // Clipping is disabled in the constructor; later calls are ignored.
    }

    public void addHeader(View v, Object data, boolean flag) {
        final ListAdapter adapter = getAdapter();
        // Headers can only be added before setAdapter or after it wrapped the adapter; a plain
        // adapter already in place can't take headers.
        if (adapter != null && !(adapter instanceof HeaderGridAdapter)) {
            throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
        }
        // Detaches v from the last created frame, so re-adding the header added most recently
        // doesn't fail in addView because v still has a parent.
        if (headerContainer != null) {
            headerContainer.removeView(v);
        }
        HeaderItem headerItem = new HeaderItem();
        headerContainer = new HeaderFrame(getContext());
        headerContainer.addView(v);
        headerItem.setView(v);
        headerItem.setContainer(headerContainer);
        headerItem.setData(data);
        headerItem.setFlag(flag);
        headers.add(headerItem);

        // Reaching here means any adapter is a HeaderGridAdapter, since the check above threw
        // otherwise.
        if (adapter != null) {
            ((HeaderGridAdapter) adapter).notifyHeadersChanged();
        }
    }

    public boolean removeHeader(View v) {
        if (headers.size() > 0) {
            boolean result = false;
            final ListAdapter adapter = getAdapter();
            if (adapter != null && ((HeaderGridAdapter) adapter).removeHeaderView(v)) {
                result = true;
            }
            // The list entry is removed whether or not the adapter reported a removal; the return
            // value reflects only the adapter's answer.
            removeHeaderFromList(v, headers);
            return result;
        }
        return false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (headers.size() > 0) {
            final HeaderGridAdapter headerGridAdapter = new HeaderGridAdapter(headers, adapter);
            // A count of 1 or less is not set here, though onMeasure still pushes it on the next
            // measure.
            if (columnCount > 1) {
                headerGridAdapter.setColumnCount(columnCount);
            }
            super.setAdapter(headerGridAdapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    private void removeHeaderFromList(View v, List<HeaderItem> headers) {
        final int totalSize = headers.size();
        for (int headerCounter = 0; headerCounter < totalSize; headerCounter++) {
            View view = headers.get(headerCounter).getView();
            // Compares by identity, so only the exact view instance given to addHeader matches.
            if (view == v) {
                headers.remove(headerCounter);
                // Stops after the first match; removing shifts later items down and totalSize is
                // stale, so continuing could read past the end.
                break;
            }
        }
    }

    private class HeaderFrame extends FrameLayout {

        HeaderFrame(Context context) {
            super(context);
        }

        /**
         * Example: a grid measured 1080 px wide with 24 px start and end padding gives each header
         * 1032 px, keeping the incoming mode.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            //substract the horizontal padding from the measuring
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(HeaderGridView.this.getMeasuredWidth() -
                            HeaderGridView.this.getPaddingStart() - HeaderGridView.this.getPaddingEnd(),
                    MeasureSpec.getMode(widthMeasureSpec));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
