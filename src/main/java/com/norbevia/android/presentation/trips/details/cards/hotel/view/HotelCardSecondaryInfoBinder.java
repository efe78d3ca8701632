/*
 * Rebuilds the secondary facts container with one plain TextView per line, in list order, and then
 * makes the container visible.
 */
package com.norbevia.android.presentation.trips.details.cards.hotel.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the hotel's secondary facts, a line each, in their container.
 */
public class HotelCardSecondaryInfoBinder {

    private final List<String> lines;
    private final ViewGroup container;
    private final Context context;

    public HotelCardSecondaryInfoBinder(List<String> lines, ViewGroup container, Context context) {
        this.lines = lines;
        this.container = container;
        this.context = context;
    }

    public void bind() {
        container.removeAllViews();
        for (String line : lines) {
            TextView view = new TextView(context);
            view.setText(line);
            container.addView(view);
        }
        // This undoes the GONE set by a compact HotelCardViewHolder, so a bind after construction
        // shows the secondary facts on a compact card.
        container.setVisibility(View.VISIBLE);
    }
}
