package com.norbevia.android.common.widget.headergridview;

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
 * Android GridView with header support.
 */
public class HeaderGridView extends GridView {
    /**
     * Headers are kept here and handed to the wrapping adapter when setAdapter is called.
     */
    private final List<HeaderEntry> headers;
    private FrameLayout headerContainer;
    private int columnCount;

    public HeaderGridView(final Context context) {
        this(context, null, 0);
    }

    public HeaderGridView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Calls super directly because the override below ignores every call.
        super.setClipChildren(false);
        headers = new ArrayList<HeaderEntry>();
        columnCount = getContext().getResources().getInteger(R.integer.srp_grid_column_count);
    }

    /** Called by the layout system to measure the size of the GridView. */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final ListAdapter adapter = getAdapter();

        // Pushes the column count to the wrapped adapter after every measure. The instanceof check
        // also rules out null.
        if (adapter != null && adapter instanceof HeaderListAdapter) {
            ((HeaderListAdapter) adapter).setNumColumns(columnCount);
        }

    }

    /**
     * @see android.view.ViewGroup#setClipChildren(boolean)
     *      Clipping is disabled in the constructor; later changes are ignored.
     */
    @Override
    public void setClipChildren(final boolean clipChildren) {
        // Prevent by doing nothing.
    }

    /**
     * Add a header view. Must be called before {@link #setAdapter(android.widget.ListAdapter)} is given a plain
     * adapter.
     *
     * @param view The top header element.
     * @param data The data to associate with it, or null.
     */
    public final void addHeader(final View view, final Object data) {
        final ListAdapter adapter = getAdapter();

        // A plain adapter cannot show headers. Only a HeaderListAdapter can be notified below.
        if (adapter != null && !(adapter instanceof HeaderListAdapter)) {
            throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
        }

        // Each call makes a new container. A view already held by the previous one is taken out
        // of it first; other headers stay in their containers.
        if (headerContainer != null) {
            headerContainer.removeView(view);
        }

        final HeaderEntry entry = new HeaderEntry();
        headerContainer = new HeaderContainer(this, getContext());
        headerContainer.addView(view);
        entry.view = view;
        entry.container = headerContainer;
        entry.data = data;
        entry.selectable = false;
        headers.add(entry);

        // A non-null adapter here is a HeaderListAdapter, because of the check above.
        if (adapter != null) {
            ((HeaderListAdapter) adapter).notifyHeadersChanged();
        }
    }

    /**
     * Returns what the adapter reports. With no adapter it returns false, even when a local entry
     * was removed. Only the first entry holding this exact view is removed.
     */
    public final boolean removeHeader(final View v) {
        boolean result = false;

        if (headers.size() > 0) {
            final ListAdapter adapter = getAdapter();

            // When headers exist, a non-null adapter came through setAdapter's wrapping, because
            // addHeader refuses plain adapters.
            if (adapter != null) {
                result = ((HeaderListAdapter) adapter).removeHeader(v);
            }

            final List<HeaderEntry> headers = this.headers;
            for (int i = 0, n = headers.size(); i < n; i++) {
                if (headers.get(i).view == v) {
                    headers.remove(i);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Installs a list adapter into the grid view, wrapping it when headers were added.
     *
     * @param adapter The adapter used to fill the underlying data of this collection.
     */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        // Wraps only if headers were added first. An adapter set with no headers stays plain, and
        // later addHeader calls throw.
        if (headers.size() > 0) {
            final HeaderListAdapter wrapped = new HeaderListAdapter(headers, adapter);

            // onMeasure sets the column count on every pass anyway.
            if (columnCount > 1) {
                wrapped.setNumColumns(columnCount);
            }

            super.setAdapter(wrapped);
        } else {
            super.setAdapter(adapter);
        }
    }
}
