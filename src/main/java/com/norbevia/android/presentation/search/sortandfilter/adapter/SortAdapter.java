/*
 * Renders sort choices with the platform's single-choice row layout. Each row's label and checked
 * state come from its Choice, not from the list view's own selection.
 */
package com.norbevia.android.presentation.search.sortandfilter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.norbevia.android.logic.api.search.service.model.Choice;

import java.util.List;

/**
 * One row per sort choice: its label, checked when it is the selected one.
 */
public class SortAdapter extends ArrayAdapter<Choice> {

    public SortAdapter(Context context, List<Choice> choices) {
        super(context, android.R.layout.simple_list_item_single_choice, choices);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inherited getView inflates or reuses the single-choice row, whose root is a
        // CheckedTextView, so the cast holds. The text that call set is then replaced with the
        // label.
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        Choice choice = getItem(position);
        row.setText(choice.getLabel());
        // getSelected may return null, and Boolean.TRUE.equals treats that as unchecked instead of
        // failing on unboxing.
        row.setChecked(Boolean.TRUE.equals(choice.getSelected()));
        return row;
    }
}
