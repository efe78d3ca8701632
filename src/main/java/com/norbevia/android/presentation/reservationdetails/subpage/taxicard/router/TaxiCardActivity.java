/*
 * Shows the taxi card subpage of a reservation. The activity implements TaxiCardRouter by
 * forwarding dismiss, isShowing and openUrl to an injected TaxiCardRouter. It supplies the
 * injected view model to the base subpage activity and records a taxi card view after creation.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.taxicard.router;

import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.di.component.trips.TaxiCardComponent;
import com.norbevia.android.logic.tracking.reporter.ReservationRepository;
import com.norbevia.android.ui.trips.details.base.BaseSubpageActivity;
import com.norbevia.android.ui.reservation.subpage.base.PageViewModel;
import com.norbevia.android.ui.trips.details.taxicard.viewmodel.TaxiCardViewModel;

import javax.inject.Inject;

public class TaxiCardActivity extends BaseSubpageActivity implements TaxiCardRouter {
    @Inject
    TaxiCardRouter taxiCardRouter;
    @Inject
    TaxiCardViewModel taxiCardViewModel;
    @Inject
    ReservationRepository tripsReporter;

    @Override
    public void dismiss() {
        taxiCardRouter.dismiss();
    }

    @Override
    public boolean isShowing() {
        return taxiCardRouter.isShowing();
    }

    @Override
    public void openUrl(String url) {
        taxiCardRouter.openUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.reservation_subpage;
    }

    @Override
    protected void injectDependencies() {
        TaxiCardComponent.Companion.builder(this).inject(this);
    }


    @Override
    protected PageViewModel getPageViewModel() {
        return taxiCardViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the view only after the base onCreate has run.
        tripsReporter.trackTaxiCardView();
    }
}
