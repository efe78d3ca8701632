/*
 * Expands a collapsed filter list to its full contents when the "more" button is clicked, without
 * losing the user's ticks. The constructor copies the chosen items; on click, ticks on the
 * collapsed rows are merged into that copy, the full list is sorted and set as the adapter, and
 * the merged choices are checked again. The list passed in must already be in the order the
 * collapsed rows were shown, because its first four entries are taken to be those rows.
 */
package com.norbevia.android.modules.search.landmarks.presenter.listener;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.landmarks.presenter.viewhelper.LandmarkFilterViewHelper;
import com.norbevia.common.model.search.SimpleFilterItem;
import com.norbevia.common.model.search.comparator.SimpleFilterItemTitleComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterListMoreButtonListener implements View.OnClickListener {

    private final ListView listView;
    private final List<SimpleFilterItem> list;
    private final TextView moreButton;
    private final List<SimpleFilterItem> chosenItems;
    private static final int MORE_BUTTON_THRESHOLD = 4;

    public FilterListMoreButtonListener(ListView listView, List<SimpleFilterItem> list, TextView moreButton, List<SimpleFilterItem> chosenItems) {
        this.listView = listView;
        this.list = list;
        this.moreButton = moreButton;
        if (chosenItems != null) {
            // A copy, so the merging in onClick never changes the caller's filter list.
            this.chosenItems = new ArrayList<SimpleFilterItem>(chosenItems);
        } else {
            this.chosenItems = null;
        }
    }

    @Override
    public void onClick(View v) {
        moreButton.setVisibility(View.GONE);
        // Only the collapsed rows, which are the first four of list, can be checked at this point.
        List<SimpleFilterItem> chosenItemsFromCollapsedList = LandmarkFilterViewHelper.extractCheckedFilters(listView);
        if (chosenItems != null && chosenItemsFromCollapsedList != null && !chosenItemsFromCollapsedList.isEmpty()) {
            chosenItems.addAll(chosenItemsFromCollapsedList);
        }
        List<SimpleFilterItem> firstFourElementsList = new ArrayList<SimpleFilterItem>();
        int i;
        for (i = 0; i < list.size(); i++) {
            if (i < MORE_BUTTON_THRESHOLD) {
                firstFourElementsList.add(list.get(i));
            }
        }
        // Each of the first four items that is not checked now is dropped, so a row the user
        // unticked before expanding stays unticked; for example chosen {A, E}, collapsed A–D with
        // B ticked and A unticked gives {A, E, B}, then {E, B}.
        if (chosenItems != null) {
            for (i = 0; i < firstFourElementsList.size(); i++) {
                if (chosenItemsFromCollapsedList == null || !chosenItemsFromCollapsedList.contains(firstFourElementsList.get(i))) {
                    chosenItems.remove(firstFourElementsList.get(i));
                }
            }
        }

        Collections.sort(list, new SimpleFilterItemTitleComparator());
        ArrayAdapter<SimpleFilterItem> listAdapter = new ArrayAdapter<SimpleFilterItem>(listView.getContext(), R.layout.ser_mor_p_morefilters_filteritem, list);
        listView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();

        // With a null chosenItems every row ends up unchecked.
        LandmarkFilterViewHelper.setupFilterList(listView, chosenItems);
    }
}
