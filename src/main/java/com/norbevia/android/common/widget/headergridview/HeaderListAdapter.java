/*
 * Positions run as headers × columns cells first, then the wrapped adapter's items shifted down by
 * that count. Integer division by the column count picks the header, and the remainder picks the
 * column. The header list is the caller's own list, so removeHeader changes it for both sides.
 * numColumns is set by the grid, and each change or removal is announced to the registered
 * observers.
 */
package com.norbevia.android.common.widget.headergridview;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * Wraps a {@link HeaderGridView}'s adapter: each header takes a whole row (the header in the first
 * column, invisible placeholders of its height in the others), then the wrapped adapter's items follow.
 */
public class HeaderListAdapter implements WrapperListAdapter {
    /**
     * The list passed in, not a copy, so removals here are seen by whoever else holds it.
     */
    private final List<HeaderEntry> headers;
    private final ListAdapter adapter;
    /**
     * Observers registered here hear header and column changes, while registration also puts them
     * on the wrapped adapter for its own item changes.
     */
    private final DataSetObservable observable = new DataSetObservable();
    /**
     * Starts at 1, so each header is a single cell until the grid reports its columns.
     */
    private int numColumns = 1;

    public HeaderListAdapter(final List<HeaderEntry> headers, final ListAdapter adapter) {
        this.headers = headers;
        this.adapter = adapter;
    }

    public void setNumColumns(final int numColumns) {
        // Counts below 1 are ignored because the division and remainder by numColumns need at
        // least 1, and an unchanged count sends no notification.
        if (numColumns >= 1 && this.numColumns != numColumns) {
            this.numColumns = numColumns;
            notifyHeadersChanged();
        }
    }

    public void notifyHeadersChanged() {
        observable.notifyChanged();
    }

    /** Removes the first header holding this view; true when one was removed. */
    public boolean removeHeader(final View view) {
        for (int i = 0; i < headers.size(); i++) {
            if (headers.get(i).view == view) {
                headers.remove(i);
                notifyHeadersChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * For example, 2 headers in 3 columns give 6 header cells, and position 4 maps to header 1 (4
     * / 3), column 1, which is a placeholder.
     */
    private int headerCells() {
        return headers.size() * numColumns;
    }

    @Override
    public int getCount() {
        return headerCells() + (adapter == null ? 0 : adapter.getCount());
    }

    @Override
    public Object getItem(final int position) {
        if (position < headerCells()) {
            // Only the first-column cell carries the header's data, so placeholder cells give
            // null.
            return position % numColumns == 0 ? headers.get(position / numColumns).data : null;
        }
        return adapter == null ? null : adapter.getItem(position - headerCells());
    }

    @Override
    public long getItemId(final int position) {
        // Header cells, placeholders, and any position when there is no wrapped adapter all get
        // -1.
        if (position >= headerCells() && adapter != null) {
            return adapter.getItemId(position - headerCells());
        }
        return -1;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        if (position < headerCells()) {
            final HeaderEntry header = headers.get(position / numColumns);
            if (position % numColumns == 0) {
                return header.container;
            }
            // Placeholders have their own view type, so a recycled convertView here is an earlier
            // placeholder. The height is copied from the header's container so the row lines up,
            // and it is 0 before that container is laid out.
            final View placeholder = convertView != null ? convertView : new View(parent.getContext());
            placeholder.setVisibility(View.INVISIBLE);
            placeholder.setMinimumHeight(header.container.getHeight());
            return placeholder;
        }
        // Positions past the header cells exist only when getCount counted a wrapped adapter, so
        // adapter is non-null here.
        return adapter.getView(position - headerCells(), convertView, parent);
    }

    @Override
    public int getItemViewType(final int position) {
        if (position < headerCells()) {
            // The header container is never recycled, and placeholders take the type just past the
            // wrapped adapter's. With 2 wrapped types the placeholder is type 2.
            return position % numColumns == 0 ? IGNORE_ITEM_VIEW_TYPE : getPlaceholderViewType();
        }
        return adapter.getItemViewType(position - headerCells());
    }

    private int getPlaceholderViewType() {
        return adapter == null ? 0 : adapter.getViewTypeCount();
    }

    @Override
    public int getViewTypeCount() {
        // The wrapped adapter's types plus one for the placeholders.
        return getPlaceholderViewType() + 1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter != null && adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Placeholders, and headers not marked selectable, are disabled.
        return false;
    }

    @Override
    public boolean isEnabled(final int position) {
        if (position < headerCells()) {
            // A placeholder is never enabled, and a header cell only when its entry is selectable.
            return position % numColumns == 0 && headers.get(position / numColumns).selectable;
        }
        return adapter.isEnabled(position - headerCells());
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {
        observable.registerObserver(observer);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer) {
        observable.unregisterObserver(observer);
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }
}
