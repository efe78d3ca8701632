package com.norbevia.android.di.components.homepage;

import com.norbevia.android.logic.api.destination.service.DestinationApi;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.homepage.modules.recommendeddestinations.presenter.RecommendedDestinationsModuleFragment;
import com.norbevia.android.presentation.homepage.modules.recommendeddestinations.presenter.loader.DestinationsPresenter;
import com.norbevia.android.presentation.homepage.modules.recommendeddestinations.presenter.view.RecommendedDestinationsView;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

/**
 * The home screen's recommended destinations module's objects, made when it is attached to the
 * home screen: its presenter, which asks the app's server for the destinations for the module's
 * view. The destinations are asked for at once.
 */
public final class RecommendedDestinationsComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public RecommendedDestinationsComponent create(HomePageActivity activity, RecommendedDestinationsView view) {
            return new RecommendedDestinationsComponent(activity, view);
        }
    }

    private final HomePageActivity activity;
    private final RecommendedDestinationsView view;

    private RecommendedDestinationsComponent(HomePageActivity activity, RecommendedDestinationsView view) {
        this.activity = activity;
        this.view = view;
    }

    public void inject(RecommendedDestinationsModuleFragment module) {
        module.destinationsPresenter = new DestinationsPresenter(view, new DestinationApi(new RemoteService(activity)));
        module.destinationsPresenter.loadDestinations();
    }
}
