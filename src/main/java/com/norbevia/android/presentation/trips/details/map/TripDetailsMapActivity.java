package com.norbevia.android.presentation.trips.details.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.norbevia.android.R;
import com.norbevia.android.injection.component.trips.TripDetailsMapComponent;
import com.norbevia.android.logic.geolocation.GeoPoint;
import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.presentation.common.ExtraKey;
import com.norbevia.android.presentation.common.navigation.intent.UpNavigator;
import com.norbevia.android.presentation.common.navigation.launcher.Navigator;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.trips.details.cards.map.TripsDetailsMapFragment;

import javax.inject.Inject;

/**
 * Full-screen map for one trip location, which arrives as a GeoPoint in the intent extras.
 */
public class TripDetailsMapActivity extends HcomBaseActivity {

    @Inject
    DestinationOmnitureTracker omnitureTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().b(getResources().getString(R.string.ser_m_searchresult_menuitem_map_text));
        getSupportActionBar().c(R.drawable.btn_close_vector);
        // The intent must carry extras; a missing bundle throws NullPointerException in
        // loadMapFragment.
        loadMapFragment(getIntent().getExtras());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, not only when the activity is created.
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
        // The GeoPoint is null if the extra is missing, and it is passed on as is.
        Fragment fragment = createMapFragment((GeoPoint) arguments.getSerializable(ExtraKey.TRIP_MAP_GEOLOCATION.getKey()));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
        fragmentTransaction.b(R.id.trp_p_map_fragment_container, fragment);
        fragmentTransaction.c();
    }

    private Fragment createMapFragment(GeoPoint geoLocation) {
        return TripsDetailsMapFragment.newInstance(geoLocation);
    }

    @Override
    public void onBackPressed() {
        // A deep-link entry navigates up to the parent screen instead of using the default back
        // behaviour.
        if (isDeepLinkEntry()) {
            navigateBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home follows the same deep-link rule as back. Every other item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            if (isDeepLinkEntry()) {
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
