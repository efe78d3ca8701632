/*
 * Builds the marketing campaign module's objects by hand for one home screen. `inject` creates a
 * router whose sign-in, share and copied-message actions all run against the held activity. It
 * adds a clipboard, a URL creator and a server-backed model, and sets a new view model and
 * experiment on the fragment. `injectMarketingCampaignOmnitureAspect` separately gives the
 * tracking aspect a reporter over the app-wide reporting service. Nothing is cached, so every call
 * builds fresh objects.
 */
package com.norbevia.android.di.component.homepage;

import android.content.Intent;
import android.widget.Toast;

import com.norbevia.android.R;
import com.norbevia.android.aspect.hp.MarketingCampaignOmnitureAspect;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.feature.common.activity.SignInLauncher;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.omniture.reporter.HomePageOmnitureReporter;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.homepage.modules.marketingcampaign.view.MarketingCampaignModuleFragment;
import com.norbevia.android.presentation.homepage.modules.marketingcampaign.viewmodel.MarketingCampaignViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.ui.common.clipboard.ClipboardService;
import com.norbevia.android.ui.homepage.modules.campaign.MarketingCampaignRouter;
import com.norbevia.android.ui.homepage.modules.campaign.model.MarketingCampaignModel;
import com.norbevia.android.ui.homepage.modules.shared.url.UrlCreator;

/**
 * The marketing campaign module's objects: its view model, with the home screen as its
 * HomePageRouter, the POS's campaign from the server, the clipboard, the campaign's addresses and a
 * router on the home screen (sign-in screen, share sheet, "copied" message); and the reporter of
 * its tracking aspect.
 */
public final class MarketingCampaignComponent implements MarketingCampaignOmnitureComponent {

    /**
     * A single shared factory. The constructor is private, so components are made only through
     * `create`, one per home screen activity.
     */
    public static final Factory factory = new Factory();

    public static final class Factory {

        private Factory() {
        }

        public MarketingCampaignComponent create(HomePageActivity activity) {
            return new MarketingCampaignComponent(activity);
        }
    }

    private final HomePageActivity activity;

    private MarketingCampaignComponent(HomePageActivity activity) {
        this.activity = activity;
    }

    public void inject(MarketingCampaignModuleFragment fragment) {
        // One settings instance is handed to both `UrlCreator` and `MarketingCampaignModel` below,
        // so both work from the same object.
        AbTestSettings posService = new AbTestSettings();
        MarketingCampaignRouter router = new MarketingCampaignRouter() {
            @Override
            public void openSignIn() {
                SignInLauncher.launch(activity);
            }

            @Override
            public void share(String url) {
                // A plain-text send intent carries only the URL. Wrapping it in a chooser with no
                // title makes the system show its share sheet rather than a default app.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
                activity.startActivity(Intent.createChooser(send, null));
            }

            @Override
            public void showCopiedMessage() {
                Toast.makeText(activity, R.string.marketing_campaign_code_copied, Toast.LENGTH_SHORT).show();
            }
        };
        // Each call replaces the fragment's experiment and view model with new instances, so
        // injecting twice discards the earlier view model and its state.
        fragment.kesOnAppExperiment = new KesOnAppExperiment(activity);
        fragment.viewModel = new MarketingCampaignViewModel(activity, router, new ClipboardService(activity),
                new UrlCreator(posService),
                new MarketingCampaignModel(new RemoteService(activity.getApplicationContext()), posService));
    }

    @Override
    public void injectMarketingCampaignOmnitureAspect(MarketingCampaignOmnitureAspect aspect) {
        // The reporter is looked up through the activity's `AppComponent` each time, so every
        // aspect gets its own reporter over the one app-wide reporting service.
        aspect.omnitureReporter = new HomePageOmnitureReporter(AppComponent.AppComponentHelper.get(activity).reportingService());
    }
}
