/*
 * Copies one nightly price entry into a NightlyPriceView row: the entry supplies the date and the
 * amount, while the description shows the room type passed in by the caller rather than anything
 * from the entry.
 */
package com.norbevia.android.modules.reservation.details.presenter.viewhelper;

import com.norbevia.android.modules.reservation.details.view.NightlyPriceView;
import com.norbevia.common.model.reservation.details.remote.ReservationNightlyPrice;

public final class  NightlyPriceViewHelper {

    private NightlyPriceViewHelper() {
    }

    public static void bindViewFromModel(final NightlyPriceView view, final ReservationNightlyPrice nightlyPrice, final String roomType) {

        view.getDate().setText(nightlyPrice.getDate());

        view.getDescription().setText(roomType);

        view.getTotal().setText(nightlyPrice.getNightlyPrice());
    }
}
