/*
 * Shows a hotel's location on a map inside a wide, frameless dialog, with a side list of
 * nearby-place information when there is any. The HotelDetailsContext comes from a constructor or,
 * after recreation, from the saved state. onCreateView adds a live map fragment when
 * MapAvailabilityChecker reports maps available and a static map otherwise, then sizes the map and
 * list panes. Dismissing the dialog also finishes the host activity.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.norbevia.android.R;
import com.norbevia.android.common.location.map.MapAvailabilityChecker;
import com.norbevia.android.common.util.StringUtils;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.HotelMap;
import com.norbevia.android.modules.tablet.common.fragments.BaseSupportDialogFragment;
import com.norbevia.android.modules.tablet.hotel.details.viewholder.MapViewHolder;
import com.norbevia.android.modules.tablet.hotel.details.presenter.adapter.HotelMapAdapter;
import com.norbevia.android.modules.tablet.reservation.list.presenter.map.MapFallbackHelper;
import com.norbevia.android.modules.tablet.reservation.list.presenter.map.MapReadyTask;

public class ReservationMapDialogFragment extends BaseSupportDialogFragment {

    private static final String KEY_HOTEL_DETAILS_CONTEXT = "hotelDetailsContext";

    /**
     * Must be non-null, and must hold hotel details with a map, by the time onCreateView runs,
     * because the geolocation is read through that chain without null checks.
     */
    private HotelDetailsContext hotelDetailsContext;

    private MapViewHolder viewHolder;

    /**
     * Used when the system recreates the dialog; onCreate reads the context back from the saved
     * state.
     */
    public ReservationMapDialogFragment() {
    }

    public ReservationMapDialogFragment(HotelDetailsContext hotelDetailsContext) {
        this.hotelDetailsContext = hotelDetailsContext;
    }

    /**
     * Wraps a bare location in the minimal context chain of HotelDetailsContext,
     * HotelDetailsRemoteResult and HotelMap, so the rest of the class can read
     * hotelDetails.getMap().getGeoloc() the same way for both constructors.
     */
    public ReservationMapDialogFragment(Geolocation geoLoc) {
        HotelMap hotelMap = new HotelMap();
        hotelMap.setGeoloc(geoLoc);
        HotelDetailsRemoteResult hotelDetails = new HotelDetailsRemoteResult();
        hotelDetails.setMap(hotelMap);
        HotelDetailsContext hotelDetailsContext = new HotelDetailsContext();
        hotelDetailsContext.setHotelDetails(hotelDetails);
        this.hotelDetailsContext = hotelDetailsContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only the saved state brings the context back after recreation, because the system
            // rebuilds the dialog through the no-argument constructor.
            hotelDetailsContext = (HotelDetailsContext) savedInstanceState.getSerializable(KEY_HOTEL_DETAILS_CONTEXT);
        }
        // Called after super.onCreate, so this wide style replaces the beige style set by the base
        // class.
        setStyle(STYLE_NO_FRAME, R.style.DefaultTabletTheme_Dialog_Wide);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // HotelDetailsContext must be Serializable for this to work. onCreate reads it back under
        // the same key.
        outState.putSerializable(KEY_HOTEL_DETAILS_CONTEXT, hotelDetailsContext);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // The dialog is this screen's whole content, so closing it also closes the host activity,
        // unless that activity is already finishing.
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_res_lis_p_reservationmap, container);
        viewHolder = new MapViewHolder(view);

        MapViewHolder viewHolder = this.viewHolder;
        final Geolocation geolocation = hotelDetailsContext.getHotelDetails().getMap().getGeoloc();
        // The result of canShowMap() is passed along as shouldUseStaticMap, for MapReadyTask to
        // act on.
        boolean shouldUseStaticMap = this.hotelDetailsContext.canShowMap();

        handleShowMap(viewHolder, geolocation, shouldUseStaticMap);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onHiddenChanged(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void handleShowMap(MapViewHolder viewHolder, Geolocation geolocation, boolean shouldUseStaticMap) {
        Activity mapActivity = getActivity();
        // A finishing or detached activity gets no map and no side list, which avoids committing a
        // fragment transaction into an activity that is going away.
        if (mapActivity!=null && !mapActivity.isFinishing()) {
            if (MapAvailabilityChecker.isAvailable(getActivity())) {
                GoogleMapOptions options = new GoogleMapOptions();
                // Places the map's drawing surface on top of its window, so the map is not hidden
                // behind the dialog's own surface.
                options.zOrderOnTop(true);
                SupportMapFragment mapFragment = SupportMapFragment.newInstance(options);
                getChildFragmentManager().beginTransaction()
                        .add(R.id.mapFrame, mapFragment).commit();
                // commit() is asynchronous, so the setup work is posted to the container's
                // UI-thread queue instead of running inline while the transaction is still
                // pending.
                viewHolder.mapContainer.post(new MapReadyTask(mapFragment, geolocation, shouldUseStaticMap, viewHolder, mapActivity));
            } else {
                MapFallbackHelper.populateStaticMap(viewHolder, geolocation, mapActivity);
            }
            // Runs in both branches, so the live map and the static map get the same pane layout.
            showTransportOptions(hotelDetailsContext, viewHolder);
        }
    }

    private void showTransportOptions(HotelDetailsContext hotelDetailsContext, MapViewHolder viewHolder) {
        FragmentActivity mapActivity = getActivity();
        HotelMap hotelMap = hotelDetailsContext.getHotelDetails().getMap();
        // Stays true when hotelMap is null, which hides the side panes.
        boolean isMapInfoEmpty = true;
        if (hotelMap != null) {
            boolean isAreaDescriptionEmpty = !StringUtils.isNotEmpty(hotelMap.getAreaDescription());
            boolean isShortDistEmpty = !StringUtils.isPresent(hotelMap.getShortDistanceGroup());
            boolean isMidDistEmpty = !StringUtils.isPresent(hotelMap.getMidDistanceGroup());
            boolean isLongDistEmpty = !StringUtils.isPresent(hotelMap.getLongDistanceGroup());
            // The information counts as empty only when the area description and all three
            // distance groups are empty.
            isMapInfoEmpty = isAreaDescriptionEmpty && isShortDistEmpty && isMidDistEmpty && isLongDistEmpty;
        }
        if (isMapInfoEmpty) {
            viewHolder.infoView.setVisibility(View.GONE);
            viewHolder.listView.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) viewHolder.mapContainer.getLayoutParams()).weight = 3;
        } else {
            viewHolder.listView.setAdapter(new HotelMapAdapter(hotelDetailsContext.getHotelDetails().getMap(), hotelDetailsContext, mapActivity));
            ((LinearLayout.LayoutParams) viewHolder.mapContainer.getLayoutParams()).weight = 1.85f;
            ((LinearLayout.LayoutParams) viewHolder.listView.getLayoutParams()).weight = 1.15f;
        }
    }
}
