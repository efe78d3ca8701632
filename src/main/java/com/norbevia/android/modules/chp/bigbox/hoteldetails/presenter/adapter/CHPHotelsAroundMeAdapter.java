/*
 * Big box adapter over the hotels around the user, with one card per hotel. The card is titled
 * with the hotel's name. The line below shows its distance text, or its location when there is no
 * distance.
 */
package com.norbevia.android.modules.chp.bigbox.hoteldetails.presenter.adapter;

import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.modules.chp.bigbox.base.presenter.adapter.CHPBigBoxBaseAdapter;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.widget.viewpager.SafeViewPager;

import java.util.List;

/**
 * The hotels around the user's position, one card each: the hotel and its distance (or, without
 * one, where it is).
 */
public class CHPHotelsAroundMeAdapter extends CHPBigBoxBaseAdapter {

    private final List<Hotel> hotels;
    private final Geolocation geolocation;

    /**
     * The geolocation is kept only so getGeolocation can hand it out; the cards never use it.
     */
    public CHPHotelsAroundMeAdapter(HcomBaseActivity activity, List<Hotel> hotels, SafeViewPager viewPager, Geolocation geolocation) {
        super(activity, viewPager);
        this.hotels = hotels;
        this.geolocation = geolocation;
    }

    @Override
    public int getCount() {
        return hotels.size();
    }

    @Override
    protected String getTitle(int position) {
        return hotels.get(position).getHotelName();
    }

    @Override
    protected String getSubtitle(int position) {
        Hotel hotel = hotels.get(position);
        String distance = hotel.getDistanceFromHotelText();
        // Null and empty both count as no distance. For example, a hotel whose distance text is ""
        // shows its location instead.
        return distance != null && !distance.isEmpty() ? distance : hotel.getLocation();
    }

    public Geolocation getGeolocation() {
        return geolocation;
    }
}
