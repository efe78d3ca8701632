/*
 * Shows the more-room-information subpage of a reservation. The component injects the view model
 * and the reporter into the public fields, and getPageViewModel hands the view model to the base
 * subpage activity. onCreate records one view event through the reporter. Each getter throws
 * UninitializedPropertyAccessException, naming its field, if injection never set that field.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.moreroominformation.router;

import android.os.Bundle;

import com.norbevia.android.di.component.trips.MoreRoomInfoComponent;
import com.norbevia.android.logic.tracking.reporter.ReservationRepository;
import com.norbevia.android.ui.trips.details.base.BaseSubpageActivity;
import com.norbevia.android.ui.trips.details.base.PageContract;
import com.norbevia.android.ui.reservation.subpage.base.PageViewModel;
import com.norbevia.android.ui.trips.details.moreroominfo.viewmodel.MoreRoomInfoViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class TripMoreRoomInfoActivity extends BaseSubpageActivity implements PageContract {
    public MoreRoomInfoViewModel moreRoomInfoViewModel;

    public ReservationRepository tripsReporter;

    @Override
    protected int getLayoutId() {
        return 2131492959;
    }

    @Override
    protected void injectDependencies() {
        // Builds the component for this activity and lets it fill both public fields; the getters
        // below depend on this having run.
        MoreRoomInfoComponent.Companion.builder(this).inject(this);
    }

    @Override
    protected PageViewModel getPageViewModel() {
        return getMoreRoomInfoViewModel();
    }

    /**
     * Returns the injected view model, or throws UninitializedPropertyAccessException naming the
     * field; the trailing return is never reached because the throw always happens first.
     */
    public final MoreRoomInfoViewModel getMoreRoomInfoViewModel() {
        MoreRoomInfoViewModel moreRoomInfoViewModel2 = this.moreRoomInfoViewModel;
        if (moreRoomInfoViewModel2 != null) {
            return moreRoomInfoViewModel2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("moreRoomInfoViewModel");
        return null;
    }

    public final ReservationRepository getTripsReporter() {
        ReservationRepository reservationRepository = this.tripsReporter;
        if (reservationRepository != null) {
            return reservationRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripsReporter");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the reporter field must be set by the time the base class
        // returns, or the getter throws here.
        getTripsReporter().trackMoreRoomInfoView();
    }
}
