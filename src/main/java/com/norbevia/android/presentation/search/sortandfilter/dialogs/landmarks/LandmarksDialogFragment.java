/*
 * Shows landmark filter items in a list dialog, lets the user pick at most one, and hands that
 * item, or null, to a FilterSetListener on confirm. setItems must run before createContentView,
 * which snapshots the items with FilterItemCopier and builds a LandmarkAdapter over the working
 * list. Row clicks flip checked flags on the items in place and keep the selected position in the
 * adapter, with Integer.MIN_VALUE meaning none. Cancel and close point the working list back at
 * the snapshot and build a fresh adapter over it.
 */
package com.norbevia.android.presentation.search.sortandfilter.dialogs.landmarks;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.search.model.SimpleFilterItem;
import com.norbevia.android.logic.api.search.util.FilterItemCopier;
import com.norbevia.android.presentation.common.presenter.dialog.base.BaseUserInputDialogFragment;
import com.norbevia.android.presentation.common.presenter.listener.FilterSetListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop up dialog to handle all landmark choices.
 */
public class LandmarksDialogFragment extends BaseUserInputDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Working list that the adapter shows; its items get their checked flags changed by row
     * clicks.
     */
    private List<SimpleFilterItem> filterItems;
    private LandmarkAdapter adapter;
    /**
     * Snapshot taken in createContentView and put back by resetItems.
     */
    private List<SimpleFilterItem> initialItems;
    private FilterSetListener listener;

    public static LandmarksDialogFragment newInstance() {
        return new LandmarksDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog_background);
    }

    public void setListener(FilterSetListener listener) {
        this.listener = listener;
    }

    /**
     * Tapping the selected row again clears the selection. Integer.MIN_VALUE is the "nothing
     * selected" sentinel that onConfirm checks for. The item's checked flag is toggled either way,
     * and a newly selected row unchecks the previously selected one.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean alreadySelected = position == adapter.getSelectedPosition();
        boolean checked = adapter.getItem(position).getChecked();
        int previous = adapter.getSelectedPosition();
        // Integer.MIN_VALUE is not a valid index, so the uncheck is skipped when nothing was
        // selected. For example, with row 2 selected and row 5 tapped, row 2 is unchecked,
        // position becomes 5 and row 5 is toggled.
        if (!alreadySelected && previous != Integer.MIN_VALUE) {
            adapter.getItem(previous).setChecked(false);
        }
        adapter.setSelectedPosition(alreadySelected ? Integer.MIN_VALUE : position);
        adapter.getItem(position).setChecked(!checked);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ser_res_p_dialog_window, parent, false);
        ListView list = (ListView) view.findViewById(android.R.id.list);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The copy is taken before the adapter exists, so it holds the flags as they were before
        // any click in this dialog.
        initialItems = new FilterItemCopier().copy(filterItems);
        adapter = new LandmarkAdapter(getActivity(), filterItems);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return view;
    }

    @Override
    protected void onConfirm() {
        // The sentinel turns into null, which tells the listener that no landmark is chosen.
        SimpleFilterItem selectedFilter = adapter.getSelectedPosition() != Integer.MIN_VALUE ?
                adapter.getItem(adapter.getSelectedPosition()) :
                null;
        // listener is not checked for null here, so setListener must run before the user can
        // confirm.
        listener.onFiltersSet(selectedFilter);
        getDialog().dismiss();
    }

    private void resetItems() {
        // After a reset the working list is the snapshot, so the next createContentView snapshots
        // that state again.
        filterItems = initialItems;
        adapter = new LandmarkAdapter(getActivity(), filterItems);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        resetItems();
    }

    @Override
    public void onClose() {
        resetItems();
        super.onClose();
    }

    public void setItems(List<SimpleFilterItem> items) {
        // Only the list is copied; its SimpleFilterItem objects are still the caller's, so checked
        // flags changed by clicks are visible to the caller too.
        this.filterItems = new ArrayList<>(items);
    }

    @Override
    public int getTitleResId() {
        return R.string.ser_f_searchfilter_landmarks;
    }
}
