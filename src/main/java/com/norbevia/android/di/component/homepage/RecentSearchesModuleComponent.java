package com.norbevia.android.di.component.homepage;

import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.recentsearch.service.SessionReloader;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.homepage.modules.recentsearches.model.RecentSearchesModelImpl;
import com.norbevia.android.presentation.homepage.modules.recentsearches.presenter.RecentSearchesModuleFragment;
import com.norbevia.android.presentation.homepage.modules.recentsearches.viewmodel.RecentSearchItemViewModel;
import com.norbevia.android.presentation.homepage.modules.recentsearches.viewmodel.RecentSearchesViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

/**
 * The recent searches module's objects: its view model on the server's recent searches (the two
 * latest), with the home screen as its HomePageRouter and a new row view model per search; the KES
 * experiment that picks its layout. A row opens the results page from the home screen.
 */
public class RecentSearchesModuleComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public RecentSearchesModuleComponent create(HomePageActivity activity) {
            return new RecentSearchesModuleComponent(activity);
        }
    }

    private final HomePageActivity activity;

    private RecentSearchesModuleComponent(HomePageActivity activity) {
        this.activity = activity;
    }

    public void inject(RecentSearchesModuleFragment fragment) {
        fragment.kesOnAppExperiment = new KesOnAppExperiment(activity);
        fragment.viewModel = new RecentSearchesViewModel(activity,
                new RecentSearchesModelImpl(new SessionReloader(new RemoteService(activity.getApplicationContext()))),
                () -> new RecentSearchItemViewModel(activity));
    }
}
