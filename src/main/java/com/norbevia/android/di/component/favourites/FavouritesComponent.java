/*
 * Wires the favourites screen. The constructor looks up the app-wide component once from the
 * activity. inject then builds one favourites model over a remote favourites API and shares it
 * between the view model and its originator. Both the view model's tracker and the nav bar's
 * tracker are built on the app's reporting service. The nav bar view model is given the saved
 * action's id, where the home screen's component gives the home action's id.
 */
package com.norbevia.android.di.component.favourites;

import com.norbevia.android.analytics.navbar.NavBarTracker;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.oneapi.favorites.OneApiFavoritesApi;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.common.navigation.model.UnreadMessageCountModel;
import com.norbevia.android.presentation.common.navigation.navbar.router.NavBarRouter;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.favourites.view.FavouritesActivity;
import com.norbevia.android.presentation.favourites.view.FavouritesViewLogic;
import com.norbevia.android.presentation.favourites.viewmodel.FavouritesGetStartedCardViewModel;
import com.norbevia.android.presentation.favourites.viewmodel.FavouritesViewModelImpl;
import com.norbevia.android.tracking.favourites.FavouritesTracker;
import com.norbevia.android.ui.favourites.model.FavouritesModel;
import com.norbevia.android.ui.favourites.model.FavouritesOriginator;
import com.norbevia.android.ui.favourites.router.FavouritesRouter;

/**
 * The favourites screen's objects, made once per screen; app-wide services come from the
 * AppComponent. The saved hotels come from the favourites server.
 */
public final class FavouritesComponent {

    private final AppComponent app;
    private final FavouritesActivity activity;

    /**
     * The app component is resolved here, so each later inject call reuses the same one.
     */
    private FavouritesComponent(FavouritesActivity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
        this.activity = activity;
    }

    public static final class Factory {

        private Factory() {
        }

        public static FavouritesComponent create(FavouritesActivity activity) {
            return new FavouritesComponent(activity);
        }
    }

    public void inject(FavouritesActivity screen) {
        // This one model instance is passed both to the view model and to FavouritesOriginator, so
        // both hold the same object.
        FavouritesModel model = new FavouritesModel(new OneApiFavoritesApi(new RemoteService(activity)));
        FavouritesRouter router = new FavouritesRouter(activity);
        screen.viewModel = new FavouritesViewModelImpl(model, router, new FavouritesOriginator(model),
                new FavouritesTracker(app.reportingService()));
        screen.viewLogic = new FavouritesViewLogic();
        // The nav bar view model, its router, tracker and unread-count model are all new on each
        // inject call.
        screen.navBarViewModel = new NavBarViewModel(activity, new NavBarRouter(activity), new NavBarTracker(app.reportingService()),
                new UnreadMessageCountModel(), app.userService(), com.norbevia.android.R.id.sf__action_saved, new KesOnAppExperiment(activity));
        screen.favouritesGetStartedCardViewModel = new FavouritesGetStartedCardViewModel();
    }
}
