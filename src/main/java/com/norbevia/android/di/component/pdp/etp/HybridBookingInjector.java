/*
 * Builds the pay-now-or-later subpage's model in one static call. create first gives the reporting
 * aspect a fresh reporter and the MVT settings. It then starts a page model for the intent's
 * params, whose load callback only logs, and wraps it with a mapper and the rate plan code from
 * the intent.
 */
package com.norbevia.android.di.component.pdp.etp;

import com.norbevia.android.aspect.etp.EtpReportingAspect;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.config.ConfigProvider;
import com.norbevia.android.logic.omniture.reporter.OmnitureReporter;
import com.norbevia.android.logic.omniture.tracker.OmnitureTracker3;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import com.norbevia.android.presentation.pdp.main.base.model.PDPModelImpl;
import com.norbevia.android.presentation.pdp.subpage.etp.mapper.HybridBookingMapper;
import com.norbevia.android.presentation.pdp.subpage.etp.model.HybridBookingModel;
import com.norbevia.android.presentation.pdp.subpage.etp.model.HybridBookingModelImpl;
import com.norbevia.android.presentation.pdp.subpage.etp.router.HybridBookingActivity;

import timber.log.Timber;

/**
 * The pay-now-or-later subpage's model, for the rate plan (RATE_PLAN_CODE) of the property of the
 * page that opened it (its PDP_INPUT_PARAMS), over the subpage's own load of the property; its
 * reporting aspect reports through the app's reporting service and MVT settings.
 */
public final class HybridBookingInjector {

    private HybridBookingInjector() {
    }

    public static HybridBookingModel create(HybridBookingActivity activity) {
        PropertyDetailsPageParams params = activity.getIntent().getParcelableExtra("PDP_INPUT_PARAMS");
        AppComponent appComponent = AppComponent.AppComponentHelper.get(activity);
        // The lambda assigns a new reporter and the MVT settings to the aspect it receives, and
        // this happens before the model is built.
        EtpReportingAspect.aspectOf().inject(aspect -> {
            aspect.omnitureReporter = new OmnitureReporter(appComponent.reportingService());
            aspect.mvtConfig = appComponent.mvtConfig();
        });
        PDPModelImpl model = new PDPModelImpl(new PropertyDetailsRepository(activity.getApplicationContext()),
                new ScenarioTracker(), result -> Timber.d("Pay now or later: property %s loaded", result.getPropertyId()),
                params, false, new OmnitureTracker3(appComponent.reportingService()), new ConfigProvider(appComponent.mvtConfig()));
        // getStringExtra gives null when RATE_PLAN_CODE is absent, and the code is passed to the
        // model as is.
        return new HybridBookingModelImpl(model, new HybridBookingMapper(), activity.getIntent().getStringExtra("RATE_PLAN_CODE"));
    }
}
