/*
 * Holds the three text widgets of one nightly price row, found once inside the given row view so
 * NightlyPriceViewHelper can fill them without repeated lookups.
 */
package com.norbevia.android.modules.reservation.details.view;

import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;

public class NightlyPriceView {

    private final TextView date;
    private final TextView description;
    private final TextView total;

    /**
     * Lookups search only below the passed view, so it must be a row layout holding these ids;
     * otherwise the fields stay null.
     */
    public NightlyPriceView(final View view) {
        date = (TextView) view.findViewById(R.id.reservation_details_nightly_price_date);
        description = (TextView) view.findViewById(R.id.reservation_details_nightly_price_description);
        total = (TextView) view.findViewById(R.id.reservation_details_nightly_price_total);
    }

    public TextView getDate() {
        return date;
    }

    public TextView getDescription() {
        return description;
    }

    public TextView getTotal() {
        return total;
    }
}
