/*
 * Shows the reservation map page's hotel name, hotel coordinates, user coordinates and directions
 * button from two view models. Every observable field of both models shares one callback, which
 * posts apply to the root view. apply then reads all current values and writes every view.
 * Callbacks are added by setViewModel and setMapSubViewModel, again each time the root attaches to
 * a window, and removed when it detaches. Either model may still be unset, and apply then leaves
 * that model's views as they are.
 */
package com.norbevia.android.databinding;

import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.logic.geo.GeoCoordinates;
import com.norbevia.android.presentation.reservationdetails.subpage.map.viewmodel.ReservationDetailsMapViewModel;
import com.norbevia.android.presentation.reservationdetails.subpage.map.viewmodel.submap.MapSubViewModel;

/**
 * Binding of layout/map_subpage (the reservation map page's event_details_hotel_map_screen): the
 * hotel's name and position, the user's position on the map, and the directions button, shown
 * while the view model offers directions.
 */
public class MapSubpageBinding extends ViewDataBinding {

    public final TextView hotelName;
    public final TextView hotelPosition;
    public final TextView userPosition;
    public final View directions;

    /**
     * View.post runs apply on the UI thread, so a change raised on any thread is drawn there. Each
     * property change queues its own full apply.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            getRoot().post(MapSubpageBinding.this::apply);
        }
    };

    private ReservationDetailsMapViewModel viewModel;
    private MapSubViewModel mapSubViewModel;

    protected MapSubpageBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        hotelName = root.findViewById(R.id.map_subpage_hotel_name);
        hotelPosition = root.findViewById(R.id.map_subpage_hotel_position);
        userPosition = root.findViewById(R.id.map_subpage_user_position);
        directions = root.findViewById(R.id.map_subpage_directions);
        // The listener reads the viewModel field at tap time, so setViewModel must have been
        // called before the first tap, and taps reach the most recently set model.
        directions.setOnClickListener(view -> viewModel.onDirectionsClicked());
        // Attaching registers the callbacks and redraws, so values changed while the view was
        // detached are shown. Detaching unregisters them, so the models stop notifying this
        // binding.
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                addCallbacks();
                apply();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                removeCallbacks();
            }
        });
    }

    /**
     * Each model is checked for null, so a model that has not been set yet is simply skipped.
     */
    private void addCallbacks() {
        if (viewModel != null) {
            viewModel.hotelName.addOnPropertyChangedCallback(onChange);
            viewModel.hotelLocation.addOnPropertyChangedCallback(onChange);
            viewModel.directionsAvailable.addOnPropertyChangedCallback(onChange);
        }
        if (mapSubViewModel != null) {
            mapSubViewModel.userLocation.addOnPropertyChangedCallback(onChange);
        }
    }

    private void removeCallbacks() {
        if (viewModel != null) {
            viewModel.hotelName.removeOnPropertyChangedCallback(onChange);
            viewModel.hotelLocation.removeOnPropertyChangedCallback(onChange);
            viewModel.directionsAvailable.removeOnPropertyChangedCallback(onChange);
        }
        if (mapSubViewModel != null) {
            mapSubViewModel.userLocation.removeOnPropertyChangedCallback(onChange);
        }
    }

    public static MapSubpageBinding bind(View root) {
        return new MapSubpageBinding(root);
    }

    /**
     * Registers and draws at once, without waiting for the view to attach; the argument must not
     * be null.
     */
    public void setViewModel(ReservationDetailsMapViewModel viewModel) {
        this.viewModel = viewModel;
        viewModel.hotelName.addOnPropertyChangedCallback(onChange);
        viewModel.hotelLocation.addOnPropertyChangedCallback(onChange);
        viewModel.directionsAvailable.addOnPropertyChangedCallback(onChange);
        apply();
    }

    public ReservationDetailsMapViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Like setViewModel, this needs a non-null model and draws immediately.
     */
    public void setMapSubViewModel(MapSubViewModel mapSubViewModel) {
        this.mapSubViewModel = mapSubViewModel;
        mapSubViewModel.userLocation.addOnPropertyChangedCallback(onChange);
        apply();
    }

    public MapSubViewModel getMapSubViewModel() {
        return mapSubViewModel;
    }

    /**
     * Both positions use the same reservation_map_position format with latitude, then longitude. A
     * null location clears its label.
     */
    private void apply() {
        if (viewModel != null) {
            hotelName.setText(viewModel.hotelName.get());
            GeoCoordinates hotel = viewModel.hotelLocation.get();
            hotelPosition.setText(hotel == null ? null
                    : getRoot().getContext().getString(R.string.reservation_map_position, hotel.getLatitude(), hotel.getLongitude()));
            // directionsAvailable decides visibility on each apply: GONE when false, VISIBLE when
            // true.
            directions.setVisibility(viewModel.directionsAvailable.get() ? View.VISIBLE : View.GONE);
        }
        if (mapSubViewModel != null) {
            Location user = mapSubViewModel.userLocation.get();
            userPosition.setText(user == null ? null
                    : getRoot().getContext().getString(R.string.reservation_map_position, user.getLatitude(), user.getLongitude()));
        }
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
