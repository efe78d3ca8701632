/*
 * Feeds a list view with one row per nightly price. It inflates the row layout when no recycled
 * row is offered, then binds each price through NightlyPriceViewHelper together with the room type
 * that all rows share.
 */
package com.norbevia.android.modules.reservation.details.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norbevia.android.R;
import com.norbevia.android.modules.reservation.details.presenter.viewhelper.NightlyPriceViewHelper;
import com.norbevia.android.modules.reservation.details.view.NightlyPriceView;
import com.norbevia.common.model.reservation.details.remote.ReservationNightlyPrice;

import java.util.List;

public class NightlyPricesAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ReservationNightlyPrice> nightlyPrices;
    private final String roomType;

    public NightlyPricesAdapter(LayoutInflater inflater, List<ReservationNightlyPrice> nightlyPrices, String roomType) {
        this.inflater = inflater;
        this.nightlyPrices = nightlyPrices;
        this.roomType = roomType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows or items.
        return nightlyPrices == null ? 0 : nightlyPrices.size();
    }

    @Override
    public Object getItem(int position) {
        // Not null-guarded; it relies on the list view requesting only positions below getCount.
        return nightlyPrices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay tied to an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View listItem, ViewGroup parent) {
        if (listItem == null) {

            // Inflated with no parent, so layout parameters on the row root are not resolved
            // against the list; recycled rows skip this step.
            listItem = inflater.inflate(R.layout.res_det_p_reservationdetails_nightly_price, null);
        }
        // A new wrapper is built on every call, including for recycled rows, so its widget lookups
        // repeat each time.
        NightlyPriceView view = new NightlyPriceView(listItem);
        NightlyPriceViewHelper.bindViewFromModel(view, nightlyPrices.get(position), roomType);
        return listItem;

    }
}
