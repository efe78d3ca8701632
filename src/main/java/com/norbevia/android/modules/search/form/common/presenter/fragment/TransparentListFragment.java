/*
 * Shows a list in the action-bar-aligned layout and sends each row click to the handler that the
 * list adapter returns for that row's position.
 */
package com.norbevia.android.modules.search.form.common.presenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseListFragment;
import com.norbevia.android.modules.search.form.common.adapter.ListItemListener;

public class TransparentListFragment extends HcomBaseListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ser_for_p_actionbar_aligned_list_fragment_base_layout, container, false);
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter must implement ListItemListener or this cast throws; the handler receives
        // the adapter's own data for the row rather than a looked-up item.
        ListItemListener listItemCallbacks = (ListItemListener) getListAdapter();
        listItemCallbacks.getItemHandler(position).onItemClick(l, v, listItemCallbacks.getItemData(position), id);
    }
}
