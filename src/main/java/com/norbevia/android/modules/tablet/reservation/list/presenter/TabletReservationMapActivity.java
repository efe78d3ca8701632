/*
 * Opens a map dialog for a reservation from the intent extras, built from either a hotel details
 * context or a plain geolocation. When neither extra is present the activity finishes without
 * showing anything. The dialog is added only when no fragment with its tag exists yet, so a
 * restored dialog is not shown twice.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.tablet.reservation.list.presenter.fragment.ReservationMapDialogFragment;

/**
 * Hosts a ReservationMapDialogFragment dialog. A hotel details context takes precedence over a bare
 * geolocation.
 */
public class TabletReservationMapActivity extends FragmentActivity {

    /**
     * The class name as tag is how onCreate finds an existing dialog.
     */
    private static final String FRAGMENT_TAG = ReservationMapDialogFragment.class.getName();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HotelDetailsContext hotelDetailsContext = (HotelDetailsContext) this.getIntent().getSerializableExtra(IntentExtraKey.TABLET_HOTEL_DETAILS_CONTEXT.getKey());
        Geolocation geolocation = (Geolocation) this.getIntent().getSerializableExtra(IntentExtraKey.TABLET_RESERVATION_MAP_GEOLOCATION.getKey());

        // only add the dialog if none with this tag is found yet
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {

            ReservationMapDialogFragment fragment = null;

            if (hotelDetailsContext != null) {
                fragment = new ReservationMapDialogFragment(hotelDetailsContext);
            }
            else if (geolocation != null) {
                fragment = new ReservationMapDialogFragment(geolocation);
            }

            if (fragment != null) {
                // The dialog is shown through the support fragment manager under FRAGMENT_TAG,
                // which the check above looks up.
                fragment.show(getSupportFragmentManager(), FRAGMENT_TAG);
            }
            else {
                finish();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a report on every resume using the page name meant to mark pages that are not
        // reported.
        SiteCatalystUtil.sendReport(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.DO_NOT_REPORT_PAGE).build());
    }

}
