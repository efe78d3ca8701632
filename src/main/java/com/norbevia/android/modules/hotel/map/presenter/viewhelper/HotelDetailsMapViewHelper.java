/*
 * Static helpers that build and toggle the hotel map screen's views. setupMapView creates a
 * MapView and either places a hotel marker at the hotel's coordinates or shows a not-available
 * notice. setupOptionsView decides whether the options button and POI list appear, based on which
 * map data exists. The panel toggles treat switcher child 0 as the map and child 1 as the options
 * panel, and setupPoiItem fills one POI row.
 */
package com.norbevia.android.modules.hotel.map.presenter.viewhelper;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;

import com.google.android.maps.MapView;
import com.norbevia.android.R;
import com.norbevia.android.modules.common.geolocation.GoogleMapUtil;
import com.norbevia.android.modules.hotel.map.presenter.HotelMapActivity;
import com.norbevia.android.modules.hotel.map.view.HotelDetailsMapPoiItemView;
import com.norbevia.android.modules.hotel.map.view.HotelDetailsMapView;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;
import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.HotelMap;
import com.norbevia.common.model.details.HotelMapDistanceGroup;
import com.norbevia.android.common.model.details.HotelPriceModule;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.StringUtil;
import com.norbevia.common.util.Validation;

import java.util.List;

public final class HotelDetailsMapViewHelper {

    /**
     * zoomToSpan takes microdegrees, so 10000 is one hundredth of a degree of latitude and of
     * longitude.
     */
    private static final int DEFAULT_ZOOM_SPAN_LATT_HUNDREDTH_OF_DEGREE = 10000;
    private static final int DEFAULT_ZOOM_SPAN_LONG_HUNDREDTH_OF_DEGREE = 10000;

    private HotelDetailsMapViewHelper() {
    }

    //TODO reorganize to the minimal Context needed !!
    public static void setupMapView(final HotelDetailsMapView view, final Context context, final HotelDetailsContext hotelDetailsContext) {
        // The MapView is constructed with the API key read from configuration.
        final MapView map = new MapView(context, ConfigurationProvider.getConfigValue(ConfigurationKey.GOOGLE_MAP_API_KEY));
        map.setEnabled(true);
        map.setClickable(true);
        map.setBuiltInZoomControls(true);
        // Added at index 0 so it sits beneath any other children of the container, and it is
        // stored on the view holder so later code can reach it.
        view.getMapViewContainer().addView(map, 0);
        view.setHotelDetailsMapView(map);

        final HotelMap mapInfo = hotelDetailsContext.getHotelDetails().getMap();
        // Any missing link from map data down to latitude or longitude hides the map and shows the
        // notice; the map is still created and stored, so getHotelDetailsMapView is valid either
        // way.
        if (mapInfo == null || mapInfo.getGeoloc() == null || mapInfo.getGeoloc().getLat() == null || mapInfo.getGeoloc().getLng() == null) {
            view.getHotelDetailsMapView().setVisibility(View.GONE);
            view.getNotAvailableNotice().setVisibility(View.VISIBLE);
        } else {
            final Geolocation geoloc = new Geolocation(mapInfo.getGeoloc().getLat(), mapInfo.getGeoloc().getLng());
            
            // The marker drawable depends on whether any room on offer has a promo price.
            if (isHotelDrr(hotelDetailsContext)) {
                GoogleMapUtil.setMarker(map, geoloc, context.getResources(), R.drawable.hot_det_p_map_hotel_marker_drr);
            } else {
                GoogleMapUtil.setMarker(map, geoloc, context.getResources(), R.drawable.hot_det_p_map_hotel_marker_normal);
            }
            
            // Zooms to the default span, then centres on the hotel's coordinates.
            map.getController().zoomToSpan(DEFAULT_ZOOM_SPAN_LATT_HUNDREDTH_OF_DEGREE, DEFAULT_ZOOM_SPAN_LONG_HUNDREDTH_OF_DEGREE);
            GoogleMapUtil.setCenter(map, geoloc);
        }
    }

    //TODO this is an ugly solution, find a nicer one
    public static void registerThisHotelDetailsMapActivityToItsParent(final HotelMapActivity hma) {
        // getParent is null unless the activity is embedded in another, and instanceof is false
        // for null, so a standalone map registers nowhere.
        final Activity parent = hma.getParent();
        if (parent instanceof HotelDetailsTabsActivity) {
            HotelDetailsTabsActivity tabsParent = (HotelDetailsTabsActivity) parent;
            tabsParent.getTabsHolder().setMapActivity(hma);
        }
    }

    /* TODO maybe fully extract this stuff to util class?*/
    private static boolean isHotelDrr(final HotelDetailsContext hotelDetailsContext) {
        boolean thereIsDrr = false;
        
        if (hotelDetailsContext.getHotelDetails() != null) {
            final HotelDetailsRemoteResult details = hotelDetailsContext.getHotelDetails();
            if (details.getRoomRates() != null && details.getRoomRates().getRoomDetails() != null) {
                final List<HotelRoomDetail> rooms = details.getRoomRates().getRoomDetails();
                // The loop does not stop at the first match; the result is true if any room
                // qualifies.
                for (final HotelRoomDetail hotelRoomDetail : rooms) {
                    if (isRoomDrr(hotelRoomDetail)) {
                        thereIsDrr = true;
                    }
                }
            }
        }
        
        return thereIsDrr;
    }

    private static boolean isRoomDrr(HotelRoomDetail hotelRoomDetail) {
        boolean drr = false;
        if (hotelRoomDetail.getRoomPrice() != null && hotelRoomDetail.getRoomPrice().getPriceModule() != null) {
            final HotelPriceModule priceModule = hotelRoomDetail.getRoomPrice().getPriceModule();
            // Any non-null, non-empty promo value marks the room.
            if (priceModule.getPricePromo() != null && !"".equals(priceModule.getPricePromo())) {
                drr = true;
            }
        }
        return drr;
    }

    public static void setupOptionsView(final HotelDetailsMapView view, final HotelDetailsContext hotelDetailsContext) {
        final HotelMap mapInfo = hotelDetailsContext.getHotelDetails().getMap();
        // The button is hidden when there is no map data, or when there is neither an area
        // description nor a non-empty distance group. When only the neighbourhood exists, the POI
        // list is hidden as well.
        if (mapInfo == null || !(isNeighborhoodInfoAvailable(mapInfo) || isPoiInfoAvailable(mapInfo))) {
            view.getMapOptionsButton().setVisibility(View.GONE);
        } else {
            view.getMapOptionsButton().setVisibility(View.VISIBLE);
            if (isPoiInfoAvailable(mapInfo)) {
                view.getPoiList().setVisibility(View.VISIBLE);
            } else {
                view.getPoiList().setVisibility(View.GONE);
            }
        }
    }

    private static boolean isNeighborhoodInfoAvailable(final HotelMap mapInfo) {
        return Validation.notEmpty(mapInfo.getAreaDescription());
    }

    private static boolean isPoiInfoAvailable(final HotelMap mapInfo) {
        // Applies the same non-empty test as the adapter's addGroupIfNotEmpty, so the list is
        // shown exactly when the adapter would build POI rows.
        return notEmpty(mapInfo.getShortDistanceGroup()) || notEmpty(mapInfo.getMidDistanceGroup()) || notEmpty(mapInfo.getLongDistanceGroup());
    }

    private static boolean notEmpty(final HotelMapDistanceGroup hotelMapDistanceGroup) {
        return hotelMapDistanceGroup != null && Validation.notEmpty(hotelMapDistanceGroup.getGroupDestinations());
    }

    public static boolean isOptionsViewDisplayed(final HotelDetailsMapView view) {
        // Child 1 is the options panel and child 0 the map, matching displayOptionsView and
        // displayMapView.
        return view.getMapViewSwitcher().getDisplayedChild() == 1;
    }

    public static void displayOptionsView(final HotelDetailsMapView view) {
        view.getMapViewSwitcher().setDisplayedChild(1);
    }

    public static void displayMapView(final HotelDetailsMapView view) {
        view.getMapViewSwitcher().setDisplayedChild(0);
    }

    public static void setupPoiItem(final HotelDetailsMapPoiItemView view, final HotelMapDistanceGroup hotelMapDistanceGroup) {
        view.getPoiItemTitle().setText(hotelMapDistanceGroup.getLabel());
        // The destinations are passed to StringUtil.concat with an HTML break separator, and
        // Html.fromHtml turns the break tags into line breaks in the TextView.
        view.getPoiItemContent().setText(Html.fromHtml(StringUtil.concat(hotelMapDistanceGroup.getGroupDestinations(), "<br />")));
    }
}
