/*
 * Shows the model's nearby hotels in the big box pager. The hotels are converted to search Hotel
 * objects when the adapter is bound, and the model's geolocation is passed along with them.
 */
package com.norbevia.android.modules.chp.bigbox.hoteldetails.presenter;

import com.norbevia.android.modules.chp.bigbox.base.presenter.CHPBigBoxBaseRenderer;
import com.norbevia.android.modules.chp.bigbox.hoteldetails.presenter.adapter.CHPHotelsAroundMeAdapter;
import com.norbevia.android.modules.chp.data.converter.CHPHotelConverter;
import com.norbevia.android.modules.chp.model.CHPModel;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.logic.api.search.model.Hotel;

import java.util.List;

public class CHPHotelsAroundMeRenderer extends CHPBigBoxBaseRenderer {

    public CHPHotelsAroundMeRenderer(HcomBaseActivity activity, CHPModel model) {
        super(activity, model);
    }

    /**
     * The conversion runs again on every bindAdapter call, so a reload reflects the model's
     * current hotel data.
     */
    private List<Hotel> getHotels() {
        return CHPHotelConverter.toHotels(getModel().getHotels());
    }

    @Override
    public boolean shouldRefreshFrom(CHPBigBoxBaseRenderer currentRenderer) {
        // Refresh when this model has no hotels, when the shown renderer is another type, or when
        // the lists differ by equals. The null check comes first so equals is never called on a
        // null list. For example, two hotels-around-me renderers with equal lists give false, and
        // the current view is kept.
        return getModel().getHotels() == null || !(currentRenderer instanceof CHPHotelsAroundMeRenderer)
                || !getModel().getHotels().equals(currentRenderer.getModel().getHotels());
    }

    @Override
    public void bindAdapter() {
        // The adapter also receives the pager and the model's geolocation.
        setAdapter(new CHPHotelsAroundMeAdapter(getActivity(), getHotels(), getViewPager(), getModel().getGeolocation()));
        getViewPager().setAdapter(getAdapter());
    }
}
