package com.norbevia.android.di.component.homepage;

import androidx.lifecycle.Lifecycle;

import com.norbevia.android.feature.common.emergencyalert.logic.EmergencyAlertMessageLogic;
import com.norbevia.android.feature.common.emergencyalert.model.EmergencyAlertModel;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.homepage.modules.covid.view.CovidBannerModuleFragment;
import com.norbevia.android.presentation.homepage.modules.covid.view.HpCovidBannerRouter;
import com.norbevia.android.presentation.homepage.modules.covid.viewmodel.HpCovidBannerViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

/**
 * The emergency alert banner module's objects: its view model, with the home screen as its
 * HomePageRouter and as the lifecycle its alert is watched for, the home page's alert from the
 * server, and a router that opens the alert's links in the browser. The banner shows whenever the
 * module is placed; the alert decides what it says.
 */
public final class CovidBannerModuleComponent {

    public static final Builder builder = new Builder();

    public static final class Builder {

        private Builder() {
        }

        public CovidBannerModuleComponent build(HomePageActivity activity) {
            return new CovidBannerModuleComponent(activity);
        }
    }

    private final HomePageActivity activity;

    private CovidBannerModuleComponent(HomePageActivity activity) {
        this.activity = activity;
    }

    public void inject(CovidBannerModuleFragment fragment) {
        HpCovidBannerRouter router = new HpCovidBannerRouter() {
            @Override
            public Lifecycle getLifecycle() {
                return activity.getLifecycle();
            }

            @Override
            public void openLink(String url) {
                new ActionBuilder().openWebPage(activity, url).start();
            }
        };
        fragment.kesOnAppExperiment = new KesOnAppExperiment(activity);
        fragment.viewModel = new HpCovidBannerViewModel(activity, router, true,
                new EmergencyAlertModel(new RemoteService(activity.getApplicationContext()), new AbTestSettings()),
                new EmergencyAlertMessageLogic());
    }
}
