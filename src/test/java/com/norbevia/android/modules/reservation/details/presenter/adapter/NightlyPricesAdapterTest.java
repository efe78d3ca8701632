/*
 * Checks that the nightly prices adapter rebinds a row it is handed back. The first row is built
 * from scratch and then passed in as the convert view for the second position. Because the two
 * nights have different prices, a stale binding would show the first night's price instead of the
 * second's.
 */
package com.norbevia.android.modules.reservation.details.presenter.adapter;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.common.model.reservation.details.remote.ReservationNightlyPrice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Each nightly price row shows its own night, also when the list hands back a row it recycles.
 */
@RunWith(RobolectricTestRunner.class)
public class NightlyPricesAdapterTest {

    @Test
    public void aRecycledRowShowsTheNightOfItsNewPosition() {
        NightlyPricesAdapter adapter = new NightlyPricesAdapter(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                Arrays.asList(night("Mon 3 Jun", "$100"), night("Tue 4 Jun", "$120")), "Double room");

        // A null convert view makes the adapter build a new row; a null parent is accepted here
        // because nothing measures the row.
        View row = adapter.getView(0, null, null);
        // Handing the first row back as the convert view is what a list does while scrolling, so
        // the adapter's reuse path has to overwrite its fields.
        View recycled = adapter.getView(1, row, null);

        assertEquals("$120", ((TextView) recycled.findViewById(R.id.reservation_details_nightly_price_total)).getText().toString());
    }

    private static ReservationNightlyPrice night(String date, String price) {
        ReservationNightlyPrice night = new ReservationNightlyPrice();
        night.setDate(date);
        night.setNightlyPrice(price);
        return night;
    }
}
