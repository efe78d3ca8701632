/*
 * Map subpage for a reservation. It binds two view models to the map layout, shows the title,
 * reports the page and feeds device location into the map. Location flows through one shared
 * CurrentLocationListener. At creation, if fine location is granted, it is pointed at the map
 * sub-view-model's callback. Later, requestCurrentLocation registers the main view model on it as
 * a listener. As the navigator, the screen reports whether turn-by-turn navigation is available
 * and starts it from a last known location to the target. Back and the toolbar home icon go to the
 * home screen when shouldNavigateHome is true.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.MapSubpageBinding;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.logic.geo.GeoCoordinates;
import com.norbevia.android.logic.tracking.reporter.ReservationRepository;
import com.norbevia.android.presentation.common.widget.ResourceHelper;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.presentation.reservationdetails.subpage.map.viewmodel.ReservationDetailsMapViewModel;
import com.norbevia.android.presentation.reservationdetails.subpage.map.viewmodel.submap.MapSubViewModel;
import com.norbevia.android.ui.common.location.CurrentLocationListener;
import com.norbevia.android.ui.common.location.navigation.ReservationTracker;
import com.norbevia.android.ui.common.navigation.action.HomeNavigationAction;
import com.norbevia.android.ui.common.screen.base.activity.BaseActivity;
import com.norbevia.android.ui.reservation.subpage.theme.ThemeSelector;

import kotlin.jvm.internal.Intrinsics;

public final class ReservationDetailsMapSubpageActivity extends BaseActivity implements MapSubpageNavigator {

    /**
     * All six fields are public for the injector and are read through getters that throw with the
     * field name when unset.
     */
    public ReservationRepository tripsReporter;
    public ReservationDetailsMapViewModel viewModel;
    public MapSubViewModel mapSubViewModel;
    public ThemeSelector themeSelector;
    public ReservationTracker turnByTurnNavigationProvider;
    public CurrentLocationListener currentLocationListener;

    @Override
    protected int getLayoutId() {
        return R.layout.event_details_hotel_map_screen;
    }

    @Override
    protected void inject() {
        com.norbevia.android.di.component.reservation.ReservationDetailsMapComponent.Initializer.init(this).inject(this);
    }

    /**
     * Checks only ACCESS_FINE_LOCATION. With coarse permission alone, no location request is made
     * at creation.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // Opens the home screen instead of returning to the previous one
    private void onExitRequested() {
        new HomeNavigationAction(new ActionBuilder().from(this)).navigate();
    }

    /**
     * The cast assumes the layout from getLayoutId binds to MapSubpageBinding. Both view models
     * are set so the layout can use either one.
     */
    @Override
    protected void bindViewModel(ViewDataBinding dataBinding) {
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");

        final MapSubpageBinding binding = (MapSubpageBinding) dataBinding;
        binding.setViewModel(getViewModel());
        binding.setMapSubViewModel(getMapSubViewModel());
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when shouldNavigateHome is false.
        if (shouldNavigateHome()) {
            onExitRequested();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isTurnByTurnNavigationAvailable() {
        return getTurnByTurnNavigationProvider().isAvailable();
    }

    /**
     * Tints the back-arrow home indicator with the colour from the theme's title bar text
     * attribute.
     */
    private void setupActionBarStyle() {
        final ActionBar actionBar = getSupportActionBar();
        final int primaryColor = ResourceHelper.getAttributeColor(this, R.attr.theme_title_bar_text_color);
        ToolbarHelper.setHomeIndicator(actionBar, R.drawable.global_back_arrow, primaryColor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar actionBar = getSupportActionBar();
        // The title is set only when an action bar exists.
        if (actionBar != null) {
            actionBar.setTitle(getViewModel().getTitle());
        }

        // These steps run on every creation, so re-creating the activity reports the page and
        // requests location again.
        setupActionBarStyle();
        getTripsReporter().reportMapPage();
        requestLocationUpdates();
        getThemeSelector().apply(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // Only the home icon is intercepted, and only when shouldNavigateHome is true. The home
        // icon with false, or any other item, goes to super.
        final boolean isHomeIcon = item.getItemId() == android.R.id.home;
        if (isHomeIcon && shouldNavigateHome()) {
            onExitRequested();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Without fine permission this does nothing and never asks for the permission, so the map
     * sub-view-model gets no location from here.
     */
    private void requestLocationUpdates() {
        if (hasLocationPermission()) {
            // The callback is set before requestLocation so that the result can reach the map
            // sub-view-model.
            getCurrentLocationListener().setLocationCallback(getMapSubViewModel().getLocationCallback());
            getCurrentLocationListener().requestLocation();
        }
    }

    @Override
    public void startTurnByTurnNavigation(Location lastLocation, GeoCoordinates navigationSearchLocation) {
        // A null target throws here. A null last location is not an error; the call is skipped
        // without a message.
        Intrinsics.checkNotNullParameter(navigationSearchLocation, "hotelLocation");

        if (lastLocation != null) {
            getTurnByTurnNavigationProvider().startNavigation(lastLocation, navigationSearchLocation);
        }
    }

    @Override
    public void requestCurrentLocation() {
        // Registers the main view model as the location listener before the request so that the
        // response can reach it.
        getCurrentLocationListener().setLocationListener(getViewModel());
        getCurrentLocationListener().requestLocation();
    }

    public final CurrentLocationListener getCurrentLocationListener() {
        final CurrentLocationListener currentLocationListener = this.currentLocationListener;
        if (currentLocationListener != null) {
            return currentLocationListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentLocationListener");
        throw null;
    }

    public final MapSubViewModel getMapSubViewModel() {
        final MapSubViewModel mapSubViewModel = this.mapSubViewModel;
        if (mapSubViewModel != null) {
            return mapSubViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mapSubViewModel");
        throw null;
    }

    public final ThemeSelector getThemeSelector() {
        final ThemeSelector themeSelector = this.themeSelector;
        if (themeSelector != null) {
            return themeSelector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("themeSelector");
        throw null;
    }

    public final ReservationRepository getTripsReporter() {
        final ReservationRepository tripsReporter = this.tripsReporter;
        if (tripsReporter != null) {
            return tripsReporter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripsReporter");
        throw null;
    }

    public final ReservationTracker getTurnByTurnNavigationProvider() {
        final ReservationTracker turnByTurnNavigationProvider = this.turnByTurnNavigationProvider;
        if (turnByTurnNavigationProvider != null) {
            return turnByTurnNavigationProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("turnByTurnNavigationProvider");
        throw null;
    }

    public final ReservationDetailsMapViewModel getViewModel() {
        final ReservationDetailsMapViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
