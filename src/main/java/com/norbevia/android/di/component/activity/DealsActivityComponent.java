/*
 * Creates a fresh component for each deals screen, which resolves the app component once. Inject
 * then builds the deals model and view model, a session tracker labelled Deals, and a near-me
 * handler. The sales-page permission is carried as a provider, so its config flag is read whenever
 * the model asks rather than fixed at injection.
 */
package com.norbevia.android.di.component.activity;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.logic.analytics.tracker.SessionTracker;
import com.norbevia.android.logic.api.merch.MerchApi;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.permission.model.PermissionType;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.merch.deals.model.DealsModel;
import com.norbevia.android.presentation.merch.deals.router.DealsActivity;
import com.norbevia.android.presentation.merch.deals.router.NearMeHandler;
import com.norbevia.android.presentation.merch.deals.viewmodel.DealsViewModel;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The deals screen's objects, made once per screen; app-wide services come from the AppComponent.
 * The deals are the sales of the device's POS from the merchandising server while the
 * configuration permits the sales landing page; no sales are given beforehand.
 */
public class DealsActivityComponent {

    public static final Companion Companion = new Companion();

    private final AppComponent app;
    private final DealsActivity activity;

    private DealsActivityComponent(DealsActivity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
        this.activity = activity;
    }

    public static final class Companion {

        private Companion() {
        }

        public DealsActivityComponent create(DealsActivity activity) {
            return new DealsActivityComponent(activity);
        }
    }

    public void inject(DealsActivity screen) {
        Map<PermissionType, Provider<Boolean>> salesPageFlags = new EnumMap<>(PermissionType.class);
        // The lambda calls ConfigService.isEnabled on each get, so the next read sees any later
        // change to the config.
        salesPageFlags.put(PermissionType.SALES_LANDING_PAGE, () -> ConfigService.isEnabled(ConfigKey.SALES_LANDING_PAGE_ENABLED));
        // A new AbTestSettings is made per inject and its POS is read once here; the RemoteService
        // is built on the activity itself rather than its application context.
        DealsModel model = new DealsModel(new MerchApi(new RemoteService(activity)), new AbTestSettings().getPos(),
                Collections.emptyList(), salesPageFlags, app.speedTrackingReporter());
        screen.dealsViewModel = new DealsViewModel(model);
        screen.sessionTracker = new SessionTracker(app.reportingService(), "Deals");
        // This is a second speedTrackingReporter call; the model received the result of the first.
        screen.scenarioTracker = app.speedTrackingReporter();
        // The handler takes the stored activity and its own new ActionBuilder.
        screen.nearMeHandler = new NearMeHandler(activity, new ActionBuilder());
    }
}
