/*
 * Binds ContinentRepository items to rows inflated from a layout the caller supplies, setting each
 * row's text from the item's string resource id.
 */
package com.norbevia.android.presentation.settings.continent.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norbevia.android.ui.settings.continent.model.ContinentRepository;

import java.util.List;

/**
 * The continent rows (the given layout, a TextView with id text1): each continent's title.
 */
public class ContinentAdapter extends ArrayAdapter<ContinentRepository> {

    /**
     * Kept because the inflation below uses this layout id directly.
     */
    private final int layoutId;

    public ContinentAdapter(Context context, int layoutId, List<ContinentRepository> continents) {
        super(context, layoutId, continents);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. Otherwise it inflates the layout against the
        // parent without attaching it, since the list view adds the row itself.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTitleResId());
        return row;
    }
}
