/*
 * Location subpage screen that leaves layout and binding to the base subpage activity and supplies
 * only its injected view model and a page report. The component fills the dependencies in inject,
 * and each getter throws if it is read before injection has set its field.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.aboutthislocation.router;

import android.os.Bundle;

import com.norbevia.android.logic.tracking.reporter.ReservationRepository;
import com.norbevia.android.ui.reservation.subpage.base.BaseSubpageActivity;
import com.norbevia.android.ui.reservation.subpage.base.PageViewModel;
import com.norbevia.android.ui.reservation.subpage.location.viewmodel.AboutThisLocationViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AboutThisLocationActivity extends BaseSubpageActivity {
    /**
     * Public so the injector can assign it. It is read through getViewModel.
     */
    public AboutThisLocationViewModel viewModel;
    public ReservationRepository tripsReporter;

    @Override
    protected void inject() {
        com.norbevia.android.di.component.reservation.location.AboutThisLocationComponent.Initializer.init(this).inject(this);
    }

    @Override
    protected PageViewModel getPageViewModel() {
        return getViewModel();
    }

    /**
     * Throws UninitializedPropertyAccessException naming the field when injection has not set it.
     * The final throw null is never reached and exists only because Java does not know the helper
     * always throws.
     */
    public final ReservationRepository getTripsReporter() {
        final ReservationRepository tripsReporter = this.tripsReporter;
        if (tripsReporter != null) {
            return tripsReporter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripsReporter");
        throw null;
    }

    public final AboutThisLocationViewModel getViewModel() {
        final AboutThisLocationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent every time the activity is created, including when it is re-created, and only after
        // super.onCreate has returned.
        getTripsReporter().reportAboutThisLocationPage();
    }
}
