/*
 * Shows the model's upcoming reservations in the big box pager. The view is kept when the same
 * renderer type already shows an equal list.
 */
package com.norbevia.android.modules.chp.bigbox.reservations.presenter;

import com.norbevia.android.modules.chp.bigbox.base.presenter.CHPBigBoxBaseRenderer;
import com.norbevia.android.modules.chp.bigbox.reservations.presenter.adapter.CHPUpcomingReservationAdapter;
import com.norbevia.android.modules.chp.model.CHPModel;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;

public class CHPUpcomingReservationRenderer extends CHPBigBoxBaseRenderer {

    public CHPUpcomingReservationRenderer(HcomBaseActivity activity, CHPModel model) {
        super(activity, model);
    }

    @Override
    public boolean shouldRefreshFrom(CHPBigBoxBaseRenderer currentRenderer) {
        // Compares the reservation lists only between two upcoming-reservation renderers, thanks
        // to the short-circuit. Any other current renderer leads to a refresh.
        return !(currentRenderer instanceof CHPUpcomingReservationRenderer)
                || !getModel().getUpcomingReservations().equals(currentRenderer.getModel().getUpcomingReservations());
    }

    @Override
    public void bindAdapter() {
        // The model's list is handed to the adapter unchanged, together with the activity and the
        // pager.
        setAdapter(new CHPUpcomingReservationAdapter(getActivity(), getModel().getUpcomingReservations(), getViewPager()));
        getViewPager().setAdapter(getAdapter());
    }
}
