/*
 * Keeps a landmark list's single selection in the adapter itself. The constructor seeds it from
 * the items, setSelectedPosition moves it, and getView checks only the row at that index.
 */
package com.norbevia.android.presentation.search.sortandfilter.dialogs.landmarks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.norbevia.android.logic.api.search.model.SimpleFilterItem;

import java.util.List;

/**
 * One row per landmark, with one selected at most: the first checked item at the start,
 * Integer.MIN_VALUE when none is.
 */
public class LandmarkAdapter extends ArrayAdapter<SimpleFilterItem> {

    /**
     * Integer.MIN_VALUE can never equal a row index, so no row is checked until a selection is
     * set.
     */
    private int selectedPosition = Integer.MIN_VALUE;

    public LandmarkAdapter(Context context, List<SimpleFilterItem> items) {
        super(context, android.R.layout.simple_list_item_single_choice, items);
        // Only the first checked item counts: with items 1 and 3 checked, selectedPosition becomes
        // 1. An empty list or no checked item leaves MIN_VALUE.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getChecked()) {
                selectedPosition = i;
                break;
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws the rows so the old one unchecks and the new one checks. The value is stored as
        // given, without a range check.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getTitle());
        row.setChecked(position == selectedPosition);
        return row;
    }
}
