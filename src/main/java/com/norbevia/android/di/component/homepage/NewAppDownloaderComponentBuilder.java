/*
 * Builds the new app downloader module's objects in two steps. `setFragment` stores the fragment,
 * and then `injectNewAppDownloaderAspect` fills the aspect with the app's MVT config and a
 * reporter. Only when a fragment was stored does it also fill that fragment's experiment, view
 * logic and view model. `setFragment` must therefore run before the aspect is injected, or the
 * fragment stays empty. Every router action (toast, sign-in, sign-up, search results, web page)
 * runs against the held activity.
 */
package com.norbevia.android.di.component.homepage;

import android.content.Intent;
import android.widget.Toast;

import com.norbevia.android.R;
import com.norbevia.android.aspect.hp.NewAppDownloaderAspect;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.feature.common.activity.SignInLauncher;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.latenight.LateNightCheckInProvider;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.omniture.reporter.NewAppDownloaderOmnitureReporter;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.homepage.modules.newappdownloader.view.NewAppDownloaderModuleFragment;
import com.norbevia.android.presentation.homepage.modules.newappdownloader.viewmodel.NewAppDownloaderViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.ui.common.clipboard.ClipboardService;
import com.norbevia.android.ui.homepage.modules.needahotel.SearchParamDTOCreator;
import com.norbevia.android.ui.homepage.modules.newappdownloader.NewAppDownloaderRouter;
import com.norbevia.android.ui.homepage.modules.newappdownloader.model.NewAppDownloaderModel;
import com.norbevia.android.ui.homepage.modules.newappdownloader.view.NewAppDownloaderViewLogic;
import com.norbevia.android.ui.homepage.modules.shared.url.UrlCreator;

/**
 * The new app downloader module's objects, made when its tracking aspect is injected: the aspect's
 * MVT settings and reporter, and the fragment set on the builder (its view model, with the home
 * screen as its HomePageRouter, the offer from the server, the clipboard, a router on the home
 * screen; its view logic and the KES experiment).
 */
public final class NewAppDownloaderComponentBuilder {

    /**
     * A shared `Companion`; `create` is the only way to get a builder, one per activity.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public NewAppDownloaderComponentBuilder create(HomePageActivity activity) {
            return new NewAppDownloaderComponentBuilder(activity);
        }
    }

    private final HomePageActivity activity;
    /**
     * This is null until `setFragment` runs. It is reassigned on each call, so the last fragment
     * set is the one injected.
     */
    private NewAppDownloaderModuleFragment fragment;

    private NewAppDownloaderComponentBuilder(HomePageActivity activity) {
        this.activity = activity;
    }

    public void setFragment(NewAppDownloaderModuleFragment fragment) {
        this.fragment = fragment;
    }

    public void injectNewAppDownloaderAspect(NewAppDownloaderAspect aspect) {
        AppComponent app = AppComponent.AppComponentHelper.get(activity);
        // The aspect is filled before the fragment check, so it gets its config and reporter even
        // when no fragment was set.
        aspect.mvtConfig = app.mvtConfig();
        aspect.omnitureReporter = new NewAppDownloaderOmnitureReporter(app.reportingService());
        // With no fragment there is nothing more to build, and the router, model and view model
        // below are skipped.
        if (fragment == null) {
            return;
        }
        // One settings instance is shared by `UrlCreator` and `NewAppDownloaderModel`.
        AbTestSettings posService = new AbTestSettings();
        NewAppDownloaderRouter router = new NewAppDownloaderRouter() {
            @Override
            public void onCodeCopied() {
                Toast.makeText(activity, R.string.marketing_campaign_code_copied, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void navigateToSignIn() {
                SignInLauncher.launch(activity);
            }

            @Override
            public void navigateToCreateAccount() {
                new Navigator().toSignUp(activity).start();
            }

            @Override
            public void navigateToFindYourStay() {
                // Builds a default search from the late-night check-in method and opens the
                // results screen by class-name string. It uses the same extra key as the
                // need-a-hotel module, so both must match what that screen reads.
                activity.startActivity(new Intent()
                        .setClassName(activity, "com.norbevia.android.presentation.search.result.router.SearchResultPageActivity")
                        .putExtra("SEARCH_MODEL_EXTRA_KEY", new SearchParamDTOCreator().create(new LateNightCheckInProvider().getMethod())));
            }

            @Override
            public void navigateToUrl(String url) {
                new ActionBuilder().openWebPage(activity, url).start();
            }
        };
        fragment.kesOnAppExperiment = new KesOnAppExperiment(activity);
        fragment.viewLogic = new NewAppDownloaderViewLogic();
        // The view model gets its MVT config from the same `AppComponent` that supplied the
        // aspect's config above.
        fragment.viewModel = new NewAppDownloaderViewModel(activity, router, new ClipboardService(activity),
                new UrlCreator(posService), app.mvtConfig(),
                new NewAppDownloaderModel(new RemoteService(activity.getApplicationContext()), posService));
    }
}
