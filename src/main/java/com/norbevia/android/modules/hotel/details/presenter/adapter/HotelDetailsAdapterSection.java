/*
 * Base for sections that HotelDetailsSectionAdapter joins into one list, each also handling clicks
 * on its own rows.
 */
package com.norbevia.android.modules.hotel.details.presenter.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

public abstract class HotelDetailsAdapterSection extends BaseAdapter {
    public abstract void onListItemClick(ListView l, View v, int position, long id);
}
