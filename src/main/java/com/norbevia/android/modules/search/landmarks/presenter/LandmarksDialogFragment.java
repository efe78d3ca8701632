/*
 * Shows landmark filter items in a frameless dialog where at most one item can be picked, and
 * reports the pick through an OnItemsSelectedListener. The caller hands in items with
 * setFilterItems and a listener with setCallback before the view is built. onCreateContentView
 * snapshots the items and binds them to a SingleChoiceAdapter. Taps in onItemClick move both the
 * adapter's selected position and the items' checked flags; onConfirm sends the pick out, while
 * cancel or reset rebuild the list from the snapshot so unconfirmed taps are dropped.
 */
package com.norbevia.android.modules.search.landmarks.presenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.dialog.base.BaseUserInputDialogFragment;
import com.norbevia.android.modules.common.presenter.dialog.multichoice.listener.OnItemsSelectedListener;
import com.norbevia.android.modules.search.model.SimpleFilterItem;
import com.norbevia.android.modules.search.util.FilterListHelper;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class LandmarksDialogFragment extends BaseUserInputDialogFragment implements OnItemClickListener {

    private List<SimpleFilterItem> filterItems;
    private List<SimpleFilterItem> originalItems;

    private ListView listView;
    private SingleChoiceAdapter adapter;
    private OnItemsSelectedListener callback;

    public static LandmarksDialogFragment newInstance() {
        return new LandmarksDialogFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.calendar_dialog_background);
    }

    public void setCallback(final OnItemsSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(final AdapterView<?> arg0, final View arg1, final int position, final long arg3) {

        // The selected index and the tapped item's flag are read before anything changes, because
        // the steps below overwrite both. Example: with item 2 selected, tapping 5 unchecks 2,
        // selects 5 and flips 5's flag; tapping 5 again clears the selection and flips 5 back.
        final boolean itemIsAlreadyClicked = position == adapter.getSelectedPosition();
        final boolean currentCheckedState = adapter.getItem(position).getChecked();
        // Integer.MIN_VALUE marks "no item selected"
        final int previousPosition = adapter.getSelectedPosition();
        if (!itemIsAlreadyClicked && previousPosition != Integer.MIN_VALUE) {
            adapter.getItem(previousPosition).setChecked(false);
        }
        adapter.setSelectedPosition(itemIsAlreadyClicked ? Integer.MIN_VALUE : position);
        adapter.getItem(position).setChecked(!currentCheckedState);
    }

    @Override
    protected View onCreateContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.ser_res_p_dialog_window, container, false);

        listView = (ListView) rootView.findViewById(android.R.id.list);
        // Window features have to be requested before the window's content is set, which is why
        // this call sits in view creation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The snapshot is taken before the adapter receives filterItems, so it holds the state the
        // dialog opened with; restoreOriginalItems reads it later.
        originalItems = new FilterListHelper().copySimpleFilterItems(filterItems);
        adapter = new SingleChoiceAdapter(getActivity(), filterItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    protected void onConfirm() {
       final List<SimpleFilterItem> selected = new ArrayList<SimpleFilterItem>();
        // The listener gets an empty list when nothing is selected, otherwise a list of exactly
        // one item; setCallback must have been called first.
        if (adapter.getSelectedPosition() != Integer.MIN_VALUE) {
            selected.add(adapter.getItem(adapter.getSelectedPosition()));
        }
        callback.onItemsSelected(selected);
        getDialog().dismiss();
    }

    public void clearSelections() {
        if (ObjectUtils.isNotEmpty(filterItems)) {
            for (SimpleFilterItem item : filterItems) {
                item.setChecked(false);
            }
        }
    }

    private void restoreOriginalItems() {
        // The adapter is rebuilt from copySimpleFilterItems(originalItems) rather than from
        // originalItems itself.
        filterItems = new FilterListHelper().copySimpleFilterItems(originalItems);
        adapter = new SingleChoiceAdapter(getActivity(), filterItems);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        restoreOriginalItems();
    }

    @Override
    public void onReset() {
        restoreOriginalItems();
        super.onReset();
    }

    @Override
    public int getTitleResId() {
        return R.string.ser_f_searchfilter_landmarks;
    }

    public void setFilterItems(final List<SimpleFilterItem> filterItems) {
        // Only the list container is copied; the SimpleFilterItem objects stay shared with the
        // caller, so checked flags changed here are visible on the caller's items.
        this.filterItems = new ArrayList<SimpleFilterItem>(filterItems);
    }

}
