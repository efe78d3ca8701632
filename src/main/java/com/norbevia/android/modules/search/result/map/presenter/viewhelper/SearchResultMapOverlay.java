/*
 * Shows hotel pins, each tap opening a single shared information popup anchored above the pin.
 * showingPopupForIndex links the tap handling, selection and popup methods: it holds the index
 * whose popup is open, or -1 when none is. Opening a popup selects the pin, tells the map
 * listener, binds a click listener for that index and moves the map so the popup fits. Taps on the
 * popup's information area are passed to an optional HotelInformationSelectedListener through
 * onInformationTap.
 */
package com.norbevia.android.modules.search.result.map.presenter.viewhelper;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.norbevia.android.R;
import com.norbevia.android.modules.common.geolocation.overlay.SelectableItemizedOverlay;
import com.norbevia.android.modules.search.result.map.presenter.listener.HotelBalloonSelectedListener;
import com.norbevia.android.modules.search.result.map.presenter.listener.HotelInformationSelectedListener;
import com.norbevia.android.modules.search.result.map.presenter.listener.SearchResultMapListener;
import com.norbevia.android.modules.search.result.map.presenter.popup.HotelInformationPopup;

public class SearchResultMapOverlay extends SelectableItemizedOverlay<SearchResultOverlayItem> {

    private SearchResultMapListener searchResultMapListener;
    private HotelInformationPopup hotelInformationPopup;
    /**
     * Index of the pin whose popup is open, or -1; indices go stale once items are removed, so
     * removeAllItems resets it.
     */
    private int showingPopupForIndex;
    private HotelInformationSelectedListener onHotelInformationSelectedListener;
    private View clickRegion;

    public SearchResultMapOverlay(MapView mapView, Drawable pinDrawable, Drawable pinSelectedDrawable,

    SearchResultMapListener searchResultMapListener) {
        super(mapView, pinDrawable, pinSelectedDrawable);
        this.searchResultMapListener = searchResultMapListener;
        showingPopupForIndex = -1;
        // The popup is built once here, so hotelInformationPopup is set for the overlay's whole
        // life.
        createPopup();
    }

    @Override
    public boolean onTap(GeoPoint p, MapView mapView) {
        // Records the popup index before the base class handles the tap, so any change made during
        // it can be seen.
        int actualShowingPopupForIndex = showingPopupForIndex;
        super.onTap(p, mapView);
        // If the tap left the index unchanged while a popup was open, no pin changed the selection
        // and the popup is closed. Selecting the open pin's own index hides it in itemSelected and
        // sets -1, so this check does not hide it twice.
        if (actualShowingPopupForIndex == showingPopupForIndex && actualShowingPopupForIndex != -1) {
            hidePopup();
        }
        // Returning true consumes every tap, so overlays below this one never get it.
        return true;
    }

    @Override
    protected void itemSelected(int index) {
        // Selecting the pin whose popup is already open closes it, so a pin toggles its popup.
        if (index == showingPopupForIndex) {
            hidePopup();
        } else {
            SearchResultOverlayItem item = getItem(index);
            searchResultMapListener.userSelectedHotelPin(item);
            showPopup(index);
        }
    }

    @Override
    public void removeAllItems() {
        super.removeAllItems();
        if (hotelInformationPopup != null) {
            // Hides with INVISIBLE here, whereas hidePopup uses GONE; isShowingPopup treats both
            // as hidden.
            hotelInformationPopup.setVisibility(View.INVISIBLE);
        }
        showingPopupForIndex = -1;
    }

    private void showPopup(int index) {
        // Selection is switched to the new pin first, before any popup data or position changes.
        selectCurrent(index);
        SearchResultOverlayItem item = getItem(index);
        GeoPoint point = item.getPoint();
        hotelInformationPopup.setData(item.getObject());
        // A fresh listener bound to this index replaces the previous one, so clicks on the popup
        // always refer to the pin now shown.
        HotelBalloonSelectedListener balloonSelectedListener = new HotelBalloonSelectedListener(this, index);
        clickRegion.setOnClickListener(balloonSelectedListener);

        MapView.LayoutParams params = createPopupLayoutParams(point);
        hotelInformationPopup.setLayoutParams(params);

        hotelInformationPopup.setVisibility(View.VISIBLE);

        Point pixels = new Point();
        getMapView().getProjection().toPixels(getMapView().getMapCenter(), pixels);

        // Vertical room the popup needs above its anchor, including the bottom padding that clears
        // the pin.
        int h = hotelInformationPopup.getHeight() + hotelInformationPopup.getPaddingBottom();
        int diff = pixels.y - h;
        if (diff < 0) {
            getMapView().getProjection().toPixels(point, pixels);
            // When the popup is taller than the space above the map centre, the target moves up by
            // the shortfall. Example: centre y 200 and h 280 give diff -80. The map then centres
            // 80 pixels above the pin, leaving 280 pixels above the pin for the popup.
            point = getMapView().getProjection().fromPixels(pixels.x, pixels.y + (diff));
        }

        this.moveTo(point, this.searchResultMapListener);

        // Set only after the move, so the index refers to a popup that is fully placed.
        showingPopupForIndex = index;
    }

    public void hidePopup() {
        if (hotelInformationPopup != null) {
            hotelInformationPopup.setVisibility(View.GONE);
            // deselectCurrent runs only when a popup exists, but the index is reset in either
            // case.
            deselectCurrent();
        }
        showingPopupForIndex = -1;
    }

    public boolean isShowingPopup() {
        return hotelInformationPopup != null && hotelInformationPopup.getVisibility() == View.VISIBLE;
    }

    private void createPopup() {
        hotelInformationPopup = new HotelInformationPopup(getMapView().getContext());
        // The bottom padding equals the pin drawable's height, so the bottom-anchored popup ends
        // above the pin instead of over it.
        int height = Math.abs(getPinDrawable().getBounds().top - getPinDrawable().getBounds().bottom);
        int left = hotelInformationPopup.getPaddingLeft();
        int top = hotelInformationPopup.getPaddingTop();
        int right = hotelInformationPopup.getPaddingRight();
        hotelInformationPopup.setPadding(left, top, right, height);

        clickRegion = hotelInformationPopup.findViewById(R.id.ser_res_p_searchresult_popup_info_layout);
        // The popup is added hidden at (0, 0) just once; showPopup later only swaps its layout
        // params and visibility.
        hotelInformationPopup.setVisibility(View.INVISIBLE);
        MapView.LayoutParams params = createPopupLayoutParams(new GeoPoint(0, 0));
        getMapView().addView(hotelInformationPopup, params);
    }

    private MapView.LayoutParams createPopupLayoutParams(GeoPoint point) {
        MapView.LayoutParams params = new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                               ViewGroup.LayoutParams.WRAP_CONTENT,
                                                               point,
                                                               Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // MODE_MAP ties the view to the geo point, so the popup follows the pin while the map
        // pans. CENTER_HORIZONTAL with BOTTOM puts the point at the popup's bottom centre.
        params.mode = MapView.LayoutParams.MODE_MAP;
        return params;
    }

    public void onInformationTap(int index) {
        // With no listener registered, information taps are ignored.
        if (onHotelInformationSelectedListener != null) {
            onHotelInformationSelectedListener.onHotelInformationSelected(getItem(index), hotelInformationPopup);
        }
    }

    public void setOnHotelInformationSelectedListener(
        HotelInformationSelectedListener onHotelInformationSelectedListener) {
        this.onHotelInformationSelectedListener = onHotelInformationSelectedListener;
    }
}
