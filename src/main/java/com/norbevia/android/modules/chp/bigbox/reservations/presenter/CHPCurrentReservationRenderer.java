/*
 * Shows the model's single current reservation as a one-page big box. A refresh is skipped only
 * when the shown renderer holds an equal reservation.
 */
package com.norbevia.android.modules.chp.bigbox.reservations.presenter;

import com.norbevia.android.modules.chp.bigbox.base.presenter.CHPBigBoxBaseRenderer;
import com.norbevia.android.modules.chp.bigbox.reservations.presenter.adapter.CHPCurrentReservationAdapter;
import com.norbevia.android.modules.chp.model.CHPModel;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;

import java.util.ArrayList;
import java.util.List;

public class CHPCurrentReservationRenderer extends CHPBigBoxBaseRenderer {

    public CHPCurrentReservationRenderer(HcomBaseActivity activity, CHPModel model) {
        super(activity, model);
    }

    @Override
    public boolean shouldRefreshFrom(CHPBigBoxBaseRenderer currentRenderer) {
        // Returns false only when the current renderer is a current-reservation renderer, this
        // model's reservation is non-null and it equals the current one. Every other case,
        // including a null reservation here, refreshes.
        return currentRenderer instanceof CHPCurrentReservationRenderer && getModel().getCurrentReservation() != null
                ? !getModel().getCurrentReservation().equals(currentRenderer.getModel().getCurrentReservation())
                : true;
    }

    @Override
    public void bindAdapter() {
        // The adapter takes a list, so the single reservation is wrapped in a one-element list. A
        // null reservation still produces one element.
        List<Reservation> reservations = new ArrayList<Reservation>();
        reservations.add(getModel().getCurrentReservation());

        setAdapter(new CHPCurrentReservationAdapter(getActivity(), reservations, getViewPager()));
        getViewPager().setAdapter(getAdapter());
    }

}
