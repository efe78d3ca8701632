/*
 * Creates a fresh component for each sale screen, which resolves the app component once. Inject
 * builds the sale model over the merchandising API, the device's POS and a mapper, then wraps it
 * in a presenter that gets the screen back. It also sets the screen's trackers and helpers.
 */
package com.norbevia.android.di.component.activity;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.logic.analytics.tracker.SessionTracker;
import com.norbevia.android.logic.api.merch.MerchApi;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.common.navigation.router.DealDetailsNavigator;
import com.norbevia.android.presentation.merch.sale.model.SaleMapper;
import com.norbevia.android.presentation.merch.sale.model.SaleModel;
import com.norbevia.android.presentation.merch.sale.presenter.SalePresenter;
import com.norbevia.android.presentation.merch.sale.router.SaleActivity;
import com.norbevia.android.ui.common.base.dialog.DialogHelper;

/**
 * The sale screen's objects, made once per screen; app-wide services come from the AppComponent.
 * The sale is looked up on the merchandising server, for the device's POS; the screen shows no
 * navigation bar.
 */
public class SaleActivityComponent {

    public static final Companion Companion = new Companion();

    private final AppComponent app;
    private final SaleActivity activity;

    private SaleActivityComponent(SaleActivity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
        this.activity = activity;
    }

    public static final class Companion {

        private Companion() {
        }

        public SaleActivityComponent create(SaleActivity activity) {
            return new SaleActivityComponent(activity);
        }
    }

    public void inject(SaleActivity screen) {
        // The POS is read from a new AbTestSettings at injection time; the RemoteService uses the
        // activity itself as its context.
        SaleModel model = new SaleModel(new MerchApi(new RemoteService(activity)), new AbTestSettings().getPos(), new SaleMapper());
        // The presenter holds the screen and the screen holds the presenter, so the two refer to
        // each other.
        screen.salePresenter = new SalePresenter(model, screen);
        screen.navigator = new DialogHelper();
        // Uses the same Deals label as the deals screen's session tracker, so both screens report
        // under one name.
        screen.dealsTracker = new SessionTracker(app.reportingService(), "Deals");
        screen.dealDetailsNavigator = new DealDetailsNavigator();
        screen.dialogFactory = new ActionBuilder();
        screen.showNavigation = false;
    }
}
