/*
 * Builds the segment picker's objects from the activity's own intent, so inject must run on an
 * activity whose intent already carries the reservation params. Callers get a component through
 * Injector.Companion.builder and then call inject. Inject sets the activity's cancel navigation
 * helper and view model directly on its fields.
 */
package com.norbevia.android.di.component;

import android.content.Context;

import com.norbevia.android.logic.network.reservation.cancel.url.CancelRequestConverter;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.presentation.reservationdetails.main.cancel.CancelNavigationHelper;
import com.norbevia.android.presentation.reservationdetails.subpage.segmentselect.SegmentSelectActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.segmentselect.viewmodel.SegmentSelectViewModel;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.navigation.util.ActionBuilder;

/**
 * The segment picker's component: the cancellation flow's navigation and the picker's view model, for
 * the reservation that the intent's PARAMETERS name.
 */
public final class SegmentSelectComponent {

    private SegmentSelectComponent() {
    }

    public void inject(SegmentSelectActivity activity) {
        // The service gets the application context, whose lifetime is the app's rather than this
        // screen's.
        Context context = activity.getApplicationContext();
        // The cast expects a ReservationDetailsParams under PARAMETERS; any other Serializable
        // there throws ClassCastException.
        ReservationDetailsParams params = (ReservationDetailsParams) activity.getIntent()
                .getSerializableExtra(IntentExtraKey.PARAMETERS.getKey());
        ActionBuilder actionBuilder = new ActionBuilder();
        activity.cancelNavigationHelper = new CancelNavigationHelper(actionBuilder, new CancelRequestConverter());
        activity.segmentSelectViewModel = new SegmentSelectViewModel(new ReservationDetailsService(context),
                ReservationDetailsRequest.Companion.fromParams(params), activity);
    }

    public static final class Injector {

        public static final Companion Companion = new Companion();

        private Injector() {
        }

        public static final class Companion {

            private Companion() {
            }

            /**
             * Each call returns a new component that keeps no state; inject takes everything from
             * the activity it is given.
             */
            public SegmentSelectComponent builder(SegmentSelectActivity activity) {
                return new SegmentSelectComponent();
            }
        }
    }
}
