/*
 * Builds two CHPModels, each holding its own new Reservation, and checks that a renderer for the
 * second should refresh from a renderer for the first. Even two reservations made the same empty
 * way lead to a refresh.
 */
package com.norbevia.android.modules.chp.bigbox.reservations.presenter;

import static org.junit.Assert.assertTrue;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.modules.chp.model.CHPModel;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CHPCurrentReservationRendererTest {

    @Test
    public void aDifferentCurrentReservationReplacesTheShownOne() {
        // Only get() runs, so the activity is built but not created; here it only backs the two
        // renderers.
        HcomBaseActivity activity = Robolectric.buildActivity(HcomBaseActivity.class).get();
        CHPModel shown = new CHPModel();
        shown.setCurrentReservation(new Reservation());
        CHPModel next = new CHPModel();
        next.setCurrentReservation(new Reservation());

        assertTrue(new CHPCurrentReservationRenderer(activity, next)
                .shouldRefreshFrom(new CHPCurrentReservationRenderer(activity, shown)));
    }
}
