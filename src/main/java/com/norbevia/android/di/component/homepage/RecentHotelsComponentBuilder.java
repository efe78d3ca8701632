package com.norbevia.android.di.component.homepage;

import com.norbevia.android.feature.homepage.modules.recenthotels.model.ServerRecentHotelsModel;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.homepage.modules.recenthotels.router.RecentHotelsModuleFragment;
import com.norbevia.android.presentation.homepage.modules.recenthotels.viewmodel.HotelItemViewModel;
import com.norbevia.android.presentation.homepage.modules.recenthotels.viewmodel.RecentHotelsViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

/**
 * The recent hotels module's objects: its view model on a model that asks the server for the
 * hotels the user viewed last, with the home screen as its HomePageRouter; a new item view model
 * per hotel; the KES experiment that picks its layout. Setting the fragment fills its fields.
 */
public final class RecentHotelsComponentBuilder {

    /** How many of the hotels viewed last the module asks for. */
    private static final int COUNT = 5;

    public static final class Companion {

        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public RecentHotelsComponentBuilder create(HomePageActivity activity) {
            return new RecentHotelsComponentBuilder(activity);
        }
    }

    private final HomePageActivity activity;

    private RecentHotelsComponentBuilder(HomePageActivity activity) {
        this.activity = activity;
    }

    public void setFragment(RecentHotelsModuleFragment fragment) {
        fragment.kesOnAppExperiment = new KesOnAppExperiment(activity);
        fragment.viewModel = new RecentHotelsViewModel(activity,
                new ServerRecentHotelsModel(new RemoteService(activity.getApplicationContext()), COUNT), () -> new HotelItemViewModel(activity));
    }
}
