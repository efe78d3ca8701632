package com.norbevia.android.di.component.privacy;

import com.norbevia.android.aspect.privacy.CcpaPrivacyConsentOmnitureAspect;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.reporting.omniture.CcpaOmnitureReporter;
import com.norbevia.android.presentation.privacy.ccpa.donotsellmyinfo.router.DoNotSellMyInfoActivity;
import com.norbevia.android.ui.privacy.ccpa.donotsell.viewmodel.DoNotSellMyInfoViewModel;

/**
 * The do-not-sell screen's objects, made once per screen: its view model, and the reporter of its
 * tracking aspect (services of the whole app come from the AppComponent).
 */
public class CcpaPrivacyConsentComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public CcpaPrivacyConsentComponent create(DoNotSellMyInfoActivity activity) {
            return new CcpaPrivacyConsentComponent(activity);
        }
    }

    private final AppComponent app;

    private CcpaPrivacyConsentComponent(DoNotSellMyInfoActivity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    public void inject(DoNotSellMyInfoActivity activity) {
        activity.viewModel = new DoNotSellMyInfoViewModel();
    }

    public void injectCcpaAspect(CcpaPrivacyConsentOmnitureAspect aspect) {
        aspect.omnitureReporter = new CcpaOmnitureReporter(app.reportingService());
    }
}
