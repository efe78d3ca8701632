/*
 * Joins several section adapters into one list by placing their rows end to end in list order.
 * Each call maps a global position to the owning section and its local position, then delegates to
 * that section. View types are kept apart by offsetting each section's types by the view type
 * counts of the sections before it.
 */
package com.norbevia.android.modules.hotel.details.presenter.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.List;

public class HotelDetailsSectionAdapter extends BaseAdapter {

    private final List<HotelDetailsAdapterSection> adapters;

    public HotelDetailsSectionAdapter(List<HotelDetailsAdapterSection> adapters) {
        this.adapters = adapters;
    }

    @Override
    public Object getItem(int position) {
        ListAdapter adapter = getListAdapter(position);
        int adapterPosition = getListAdapterPosition(position);
        return adapter.getItem(adapterPosition);
    }

    @Override
    public int getViewTypeCount() {
        int total = 0;
        for (ListAdapter adapter : adapters) {
            total += adapter.getViewTypeCount();
        }

        return total;
    }

    @Override
    public int getCount() {
        int total = 0;
        for (ListAdapter adapter : adapters) {
            total += adapter.getCount();
        }

        return total;
    }

    @Override
    public int getItemViewType(int position) {
        ListAdapter adapter = getListAdapter(position);
        int adapterPosition = getListAdapterPosition(position);

        int viewTypeOffset = 0;
        for (ListAdapter a : adapters) {
            if (a == adapter) {
                viewTypeOffset += adapter.getItemViewType(adapterPosition);
                break;
            } else {
                viewTypeOffset += a.getViewTypeCount();
            }
        }

        return viewTypeOffset;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row, which lets sections disable
        // single rows.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        ListAdapter adapter = getListAdapter(position);
        int adapterPosition = getListAdapterPosition(position);
        return adapter.isEnabled(adapterPosition);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListAdapter adapter = getListAdapter(position);
        int adapterPosition = getListAdapterPosition(position);
        return adapter.getView(adapterPosition, convertView, parent);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the first section whose running row total exceeds the position. For counts 1, 9, 1
     * the totals are 1, 10, 11, so position 10 falls in the third section. Returns null when the
     * position is at or beyond the total count.
     */
    public HotelDetailsAdapterSection getListAdapter(int position) {
        HotelDetailsAdapterSection adapter = null;

        int count = 0;
        for (HotelDetailsAdapterSection a : adapters) {
            count += a.getCount();
            if (position < count) {
                adapter = a;
                break;
            }
        }

        return adapter;
    }

    /**
     * Subtracts section counts until the result goes negative, then adds the last count back. For
     * counts 1, 9, 1, position 10 gives 10 minus 1 minus 9 = 0 in the third section. A position
     * beyond the total comes back reduced by the total.
     */
    public int getListAdapterPosition(int position) {
        int adapterPosition = position;
        for (HotelDetailsAdapterSection adapter : adapters) {
            int count = adapter.getCount();
            adapterPosition -= count;
            if (adapterPosition < 0) {
                adapterPosition += count;
                break;
            }
        }

        return adapterPosition;
    }
}
