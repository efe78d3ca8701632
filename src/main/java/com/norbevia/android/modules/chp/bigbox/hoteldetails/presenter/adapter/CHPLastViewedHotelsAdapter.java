/*
 * Big box adapter over the last viewed hotels, one card each in the list's own order. The title is
 * the hotel's name, and the line below gives its locality and country.
 */
package com.norbevia.android.modules.chp.bigbox.hoteldetails.presenter.adapter;

import com.norbevia.android.modules.chp.bigbox.base.presenter.adapter.CHPBigBoxBaseAdapter;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.widget.viewpager.SafeViewPager;
import com.norbevia.android.logic.api.hoteldetails.model.local.LastViewedHotelBean;

import java.util.List;

/**
 * The hotels the user viewed last, latest first, one card each: the hotel and where it is.
 */
public class CHPLastViewedHotelsAdapter extends CHPBigBoxBaseAdapter {

    /**
     * The caller's list, kept as given; card positions index straight into it.
     */
    private final List<LastViewedHotelBean> hotels;

    public CHPLastViewedHotelsAdapter(HcomBaseActivity activity, List<LastViewedHotelBean> hotels, SafeViewPager viewPager) {
        super(activity, viewPager);
        this.hotels = hotels;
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
        LastViewedHotelBean hotel = hotels.get(position);
        // Joined with a comma and a space: a locality Lyon with country France gives "Lyon,
        // France".
        return hotel.getLocality() + ", " + hotel.getCountryName();
    }
}
