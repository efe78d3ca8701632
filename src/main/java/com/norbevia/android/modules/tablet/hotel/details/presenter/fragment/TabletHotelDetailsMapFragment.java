/*
 * Shows a hotel's location in a dialog fragment, using a live Google map when one can be shown and
 * a static map otherwise, with an optional list of distances beside it. All the work runs on the
 * show path of onHiddenChanged, which onResume also calls with false. That means each resume or
 * show rebuilds the map, refits the layout weights and tracks the map page. The live map is a
 * MapFragment placed in R.id.mapFrame under the tag ".mapFragment", and removeMapFragment finds it
 * by that tag on hide and in onDestroyView.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapFragment;
import com.norbevia.android.R;
import com.norbevia.android.common.location.map.MapAvailabilityChecker;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelMap;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.hotel.common.analytics.SiteCatalystTracker;
import com.norbevia.android.modules.tablet.common.fragments.BaseDialogFragment;
import com.norbevia.android.modules.tablet.hotel.details.views.MapViewHolder;
import com.norbevia.android.modules.tablet.hotel.details.presenter.adapter.HotelMapAdapter;
import com.norbevia.android.modules.tablet.hotel.details.presenter.map.MapReadyRunnable;
import com.norbevia.android.modules.tablet.hotel.details.presenter.map.StaticMapPresenter;

public class TabletHotelDetailsMapFragment extends BaseDialogFragment {
    private HotelDetailsContext hotelContext;
    /**
     * Built in onCreateView; the show path reads its container, legend and distance list, so it
     * needs the view to exist first.
     */
    private MapViewHolder mapViews;

    public TabletHotelDetailsMapFragment(HotelDetailsContext newHotelContext) {
        hotelContext = newHotelContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_hot_det_p_map, null);
        mapViews = new MapViewHolder(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onHiddenChanged(false);
    }

    @Override public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding removes the live map registered under ".mapFragment"; each show replaces it with a new one.
        if (hidden) {
            removeMapFragment();
        } else {
            final MapViewHolder viewHolder = mapViews;
            // Location stays null when the details carry no map, and that null goes to whichever
            // map presenter is used.
            final Geolocation location = hotelContext.getHotelDetails().getMap() != null ? hotelContext.getHotelDetails().getMap().getGeoloc() : null;
            final boolean hasRooms = hotelContext.hasAvailableRoom();
            final HotelDetailsContext currentHotelContext = hotelContext;
            final Activity activity = getActivity();
            // Falls back to the static map when MapAvailabilityChecker reports maps unavailable for this
            // activity.
            if (MapAvailabilityChecker.isAvailable(activity)) {
                GoogleMapOptions options = new GoogleMapOptions();
                // Asks the map to put its surface on top of the window's z-order.
                options.zOrderOnTop(true);
                MapFragment newFragment = MapFragment.newInstance(options);
                // Replacing rather than adding leaves at most one fragment in R.id.mapFrame. The
                // commit is queued rather than run at once, so map setup is deferred by the post
                // below.
                getFragmentManager().beginTransaction().replace(R.id.mapFrame, newFragment, ".mapFragment").commit();
                // MapReadyRunnable runs later from the container's UI queue, with the new fragment
                // and the location, room flag and views it needs.
                viewHolder.container.post(new MapReadyRunnable(newFragment, location, hasRooms, viewHolder, activity));
            } else {
                StaticMapPresenter.showStaticMap(viewHolder, location, hasRooms, activity);
            }
            final HotelMap map = currentHotelContext.getHotelDetails().getMap();
            boolean hasDistances;
            // Distances count as present when the area description is non-empty or any of the
            // three distance groups is non-empty. For example, an empty description with one
            // short-distance entry still gives true, while a null map gives false.
            if (map != null) {
                hasDistances = ObjectUtils.isNotEmpty(map.getAreaDescription());
                if (!ObjectUtils.isEmpty(map.getShortDistanceGroup()) || !ObjectUtils.isEmpty(map.getMidDistanceGroup()) || !ObjectUtils.isEmpty(map.getLongDistanceGroup())) {
                    hasDistances = true;
                }
            } else {
                hasDistances = false;
            }
            if (!hasDistances) {
                viewHolder.legend.setVisibility(View.GONE);
                viewHolder.distanceList.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) viewHolder.container.getLayoutParams()).weight = 3f;
            } else {
                viewHolder.distanceList
                        .setAdapter(new HotelMapAdapter(currentHotelContext.getHotelDetails().getMap(), currentHotelContext, activity));
                ((LinearLayout.LayoutParams) viewHolder.container.getLayoutParams()).weight = 2f;
                ((LinearLayout.LayoutParams) viewHolder.distanceList.getLayoutParams()).weight = 1f;
            }
            SiteCatalystTracker.trackPage(SiteCatalystPagename.TABLET_HOTEL_MAP_PAGE, hotelContext);
        }
    }

    @Override
    public void onDestroyView() {
        // The map fragment is removed before super.onDestroyView so it does not outlive this
        // fragment's views.
        removeMapFragment();
        super.onDestroyView();
    }

    private void removeMapFragment() {
        final FragmentManager fragmentManager = getActivity().getFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentByTag(".mapFragment");
        if (fragment != null) {
            // A map fragment that is found but not resumed is removed allowing state loss.
            if (fragment.isResumed()) {
                FragmentTransaction trx = fragmentManager.beginTransaction();
                trx.remove(fragment);
                trx.commit();
            } else {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

}
