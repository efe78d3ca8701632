/*
 * Check-in instructions subpage that passes its injected view model to the base subpage activity
 * and reports a page view when created. Injection goes through
 * CheckInInstructionsComponents.Injector. Both injected fields are read through getters that throw
 * a named exception if injection has not set them.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.checkininstructions.router;

import android.os.Bundle;

import com.norbevia.android.di.component.reservation.CheckInInstructionsComponents;
import com.norbevia.android.logic.tracking.reporter.ReservationRepository;
import com.norbevia.android.ui.reservation.subpage.base.BaseSubpageActivity;
import com.norbevia.android.ui.reservation.subpage.base.PageViewModel;
import com.norbevia.android.ui.reservation.subpage.checkin.viewmodel.CheckInInstructionsViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInInstructionsActivity extends BaseSubpageActivity {
    public ReservationRepository tripsReporter;

    public CheckInInstructionsViewModel viewModel;

    @Override
    protected void inject() {
        CheckInInstructionsComponents.Injector.Initializer.init(this).inject(this);
    }

    @Override
    protected PageViewModel getPageViewModel() {
        return getViewModel();
    }

    /**
     * Returns the injected reporter or throws UninitializedPropertyAccessException. The trailing
     * throw null only ends the method for Java, because the helper always throws.
     */
    public final ReservationRepository getTripsReporter() {
        final ReservationRepository tripsReporter = this.tripsReporter;
        if (tripsReporter != null) {
            return tripsReporter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripsReporter");
        throw null;
    }

    public final CheckInInstructionsViewModel getViewModel() {
        final CheckInInstructionsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the reporter were still unset after this call, getTripsReporter would throw. The
        // report therefore depends on injection being complete once super.onCreate returns.
        super.onCreate(savedInstanceState);
        getTripsReporter().reportCheckInInstructionsPage();
    }
}
