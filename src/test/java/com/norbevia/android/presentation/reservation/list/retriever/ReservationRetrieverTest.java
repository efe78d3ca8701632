package com.norbevia.android.presentation.reservation.list.retriever;

import static org.junit.Assert.assertEquals;

import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormErrorCode;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.common.model.common.response.ViewType;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A find-a-reservation form that fails its checks starts no retrieval: the listener gets a result
 * holding the first failing check's error, shown as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationRetrieverTest {

    @Test
    public void formWithoutLastNameFailsWithItsErrorCode() {
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).get();
        ReservationRetriever retriever = new ReservationRetriever(activity);
        ReservationFormModel form = new ReservationFormModel();
        form.setConfirmationNumber(7231077L);
        List<ReservationFormResult> failures = new ArrayList<>();

        retriever.retrieve(new ReservationRetrieverListener() {
            @Override
            public void onLoadingStarted() {
            }

            @Override
            public void onReservationsRetrieved(ReservationResult result) {
            }

            @Override
            public void onRetrieveFailed(ReservationFormResult result) {
                failures.add(result);
            }
        }, form);

        assertEquals(1, failures.size());
        assertEquals(Collections.singletonList(ReservationFormErrorCode.EMPTY_LAST_NAME_FIELD), failures.get(0).getErrors());
        assertEquals(ViewType.ERROR, failures.get(0).getRemoteResult().getViewType());
    }
}
