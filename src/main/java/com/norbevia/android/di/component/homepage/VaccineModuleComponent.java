package com.norbevia.android.di.component.homepage;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.presentation.homepage.modules.vaccine.view.VaccineCampaignModuleFragment;
import com.norbevia.android.presentation.homepage.modules.vaccine.viewmodel.VaccineCampaignViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.tracking.vaccine.VaccineCampaignTracker;

/**
 * The vaccine campaign module's objects: its view model, with the home screen as its
 * HomePageRouter, a router that opens the campaign's page in the browser, the device's POS and the
 * card's tracker.
 */
public final class VaccineModuleComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public VaccineModuleComponent create(HomePageActivity activity) {
            return new VaccineModuleComponent(activity);
        }
    }

    private final HomePageActivity activity;

    private VaccineModuleComponent(HomePageActivity activity) {
        this.activity = activity;
    }

    public void inject(VaccineCampaignModuleFragment fragment) {
        fragment.viewModel = new VaccineCampaignViewModel(url -> new ActionBuilder().openWebPage(activity, url).start(),
                new AbTestSettings(), new VaccineCampaignTracker(AppComponent.AppComponentHelper.get(activity).reportingService()),
                activity.getResources(), activity);
    }
}
