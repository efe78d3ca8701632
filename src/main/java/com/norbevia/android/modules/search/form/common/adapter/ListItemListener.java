package com.norbevia.android.modules.search.form.common.adapter;

import android.view.View;
import android.widget.ListView;

/**
 * An adapter of the search form's lists that handles its own row clicks: each position has its
 * handler, which is handed that row's data item.
 */
public interface ListItemListener {

    ItemHandler getItemHandler(int position);

    Object getItemData(int position);

    /**
     * Handles a click on one row of the list.
     */
    interface ItemHandler {
        void onItemClick(ListView list, View view, Object item, long id);
    }
}
