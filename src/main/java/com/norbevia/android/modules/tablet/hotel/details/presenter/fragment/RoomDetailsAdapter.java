/*
 * Pager adapter over the given display beans, with one page per bean built from its room detail.
 * Pages are not recycled: instantiateItem inflates a fresh page, fills its three texts and adds it
 * to the container, and destroyItem removes that same view. The page view itself is returned as
 * the key object, which is why isViewFromObject can match by identity.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.norbevia.android.R;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.android.common.model.search.HotelRoomRateDisplayBean;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;

import java.util.List;

/**
 * One page a room of the tablet rooms overlay: the rate's name, the room's description and its
 * cancellation policy. The page shown is the hotel context's selected room.
 */
class RoomDetailsAdapter extends PagerAdapter {

    private final HotelDetailsContext hotelContext;

    private final SearchModel searchModel;

    /**
     * The caller's list is kept by reference, and its size is the page count.
     */
    private final List<HotelRoomRateDisplayBean> rooms;

    private final Activity activity;

    RoomDetailsAdapter(HotelDetailsContext hotelContext, SearchModel searchModel, List<HotelRoomRateDisplayBean> rooms, Activity activity) {
        this.hotelContext = hotelContext;
        this.searchModel = searchModel;
        this.rooms = rooms;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and added below; inflating with true would return the
        // container rather than the page, which would break the identity key.
        View page = LayoutInflater.from(activity).inflate(R.layout.tab_hot_det_p_rooms_overlay_item, container, false);
        HotelRoomDetail room = rooms.get(position).getRoomDetail();
        ((TextView) page.findViewById(R.id.tab_hot_det_p_rooms_overlay_item_name)).setText(room.getRoomRateName());
        ((TextView) page.findViewById(R.id.tab_hot_det_p_rooms_overlay_item_description)).setText(room.getRoomTypeDesc());
        ((TextView) page.findViewById(R.id.tab_hot_det_p_rooms_overlay_item_cancellation)).setText(room.getCancellationPolicy());
        // ViewPager expects instantiateItem to add the page to the container itself.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because the object returned by instantiateItem is the page view.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough here because each page's key object is the page view itself.
        return view == object;
    }
}
