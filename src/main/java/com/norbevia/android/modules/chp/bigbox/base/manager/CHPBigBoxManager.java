package com.norbevia.android.modules.chp.bigbox.base.manager;

import android.view.ViewGroup;

import com.norbevia.android.modules.chp.bigbox.base.presenter.CHPBigBoxBaseRenderer;
import com.norbevia.android.modules.chp.bigbox.hoteldetails.presenter.CHPHotelsAroundMeRenderer;
import com.norbevia.android.modules.chp.bigbox.hoteldetails.presenter.CHPLastViewedHotelsRenderer;
import com.norbevia.android.modules.chp.bigbox.reservations.presenter.CHPCurrentReservationRenderer;
import com.norbevia.android.modules.chp.bigbox.reservations.presenter.CHPUpcomingReservationRenderer;
import com.norbevia.android.modules.chp.bigbox.welcome.presenter.CHPWelcomeRenderer;
import com.norbevia.android.modules.chp.model.CHPModel;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;

/**
 * Puts the renderer for a model's state in the big box. The first model is always drawn; after
 * that a new renderer replaces the shown one only when it says it should refresh from it.
 */
public class CHPBigBoxManager {

    private CHPBigBoxBaseRenderer currentRenderer;

    public void render(HcomBaseActivity activity, CHPModel model, ViewGroup container) {
        CHPBigBoxBaseRenderer renderer = createRenderer(activity, model);
        if (currentRenderer == null || renderer.shouldRefreshFrom(currentRenderer)) {
            renderer.initView();
            renderer.bindAdapter();
            container.removeAllViews();
            container.addView(renderer);
            currentRenderer = renderer;
        }
    }

    public CHPBigBoxBaseRenderer getCurrentRenderer() {
        return currentRenderer;
    }

    private static CHPBigBoxBaseRenderer createRenderer(HcomBaseActivity activity, CHPModel model) {
        switch (model.getState()) {
            case CURRENT_RESERVATION:
                return new CHPCurrentReservationRenderer(activity, model);
            case UPCOMING_RESERVATION:
                return new CHPUpcomingReservationRenderer(activity, model);
            case LAST_VIEWED_HOTELS:
                return new CHPLastViewedHotelsRenderer(activity, model);
            case HOTELS_AROUND_ME:
                return new CHPHotelsAroundMeRenderer(activity, model);
            default:
                return new CHPWelcomeRenderer(activity, model.getState());
        }
    }
}
