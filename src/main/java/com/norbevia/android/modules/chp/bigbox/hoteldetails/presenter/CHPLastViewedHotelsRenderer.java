/*
 * Shows the model's list of last viewed hotels in the big box pager. An equal list on an already
 * shown renderer of the same type means no refresh.
 */
package com.norbevia.android.modules.chp.bigbox.hoteldetails.presenter;

import com.norbevia.android.modules.chp.bigbox.base.presenter.CHPBigBoxBaseRenderer;
import com.norbevia.android.modules.chp.bigbox.hoteldetails.presenter.adapter.CHPLastViewedHotelsAdapter;
import com.norbevia.android.modules.chp.model.CHPModel;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.logic.api.hoteldetails.model.local.LastViewedHotelBean;

import java.util.List;

public class CHPLastViewedHotelsRenderer extends CHPBigBoxBaseRenderer {

    public CHPLastViewedHotelsRenderer(HcomBaseActivity activity, CHPModel model) {
        super(activity, model);
    }

    @Override
    public boolean shouldRefreshFrom(CHPBigBoxBaseRenderer currentRenderer) {
        // The instanceof test short-circuits, so the lists are compared with equals only when both
        // renderers are last-viewed renderers. For any other current renderer the answer is true.
        return !(currentRenderer instanceof CHPLastViewedHotelsRenderer)
                || !getModel().getLastViewedHotels().equals(currentRenderer.getModel().getLastViewedHotels());
    }

    @Override
    public void bindAdapter() {
        // The model's list is passed straight to the adapter without conversion.
        List<LastViewedHotelBean> hotels = getModel().getLastViewedHotels();
        setAdapter(new CHPLastViewedHotelsAdapter(getActivity(), hotels, getViewPager()));
        getViewPager().setAdapter(getAdapter());
    }
}
