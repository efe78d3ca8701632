/*
 * Shows a trip location on a full-screen map, with a close icon as the up indicator and a
 * translated map title on the toolbar. onCreate builds TripsDetailsMapFragment from the GeoPoint
 * passed in the intent extras and swaps it into the container. Each resume records a page view
 * with the injected tracker. Back and up both go through the app's up navigation when the screen
 * was opened from a deep link, and otherwise fall back to the default behaviour.
 */
package com.norbevia.android.presentation.trips.details.map;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;

import com.norbevia.android.R;
import com.norbevia.android.injection.component.trips.TripDetailsMapComponent;
import com.norbevia.android.logic.geolocation.GeoPoint;
import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import shared.mobile.app.presentation.common.ExtraKey;
import com.norbevia.android.presentation.common.navigation.intent.UpNavigator;
import com.norbevia.android.presentation.common.navigation.launcher.Navigator;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.trips.details.cards.map.TripsDetailsMapFragment;

import javax.inject.Inject;

public class TripDetailsMapActivity extends HcomBaseActivity {

    @Inject
    DestinationOmnitureTracker omnitureTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setTitle(getResources().getString(R.string.ser_m_searchresult_menuitem_map_text));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_close_vector);
        // Reads the intent's extras directly, so the launching intent must carry extras holding
        // the TRIP_MAP_GEOLOCATION key.
        loadMapFragment(getIntent().getExtras());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to the screen is tracked again.
        omnitureTracker.trackView();
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        TripDetailsMapComponent.Builder.create(this).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trp_p_map_activity;
    }

    private void loadMapFragment(Bundle arguments) {
        Fragment fragment = createMapFragment((GeoPoint) arguments.getSerializable(ExtraKey.TRIP_MAP_GEOLOCATION.getKey()));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace drops whatever fragment the container already holds, so a second run of onCreate
        // leaves one map fragment rather than stacking them.
        fragmentTransaction.replace(R.id.trp_p_map_fragment_container, fragment);
        fragmentTransaction.commit();
    }

    private Fragment createMapFragment(GeoPoint geoLocation) {
        return TripsDetailsMapFragment.newInstance(geoLocation);
    }

    @Override
    public void onBackPressed() {
        if (isFromDeepLink()) {
            navigateBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here. Every other item returns true without reaching the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            if (isFromDeepLink()) {
                navigateBack();
            } else {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    private void navigateBack() {
        new Navigator(new UpNavigator().createUpNavigation(this)).navigate();
    }
}
