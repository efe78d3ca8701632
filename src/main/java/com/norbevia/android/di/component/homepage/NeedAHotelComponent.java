/*
 * Wires the "need a hotel" home module for one activity. `inject` sets a fresh experiment and a
 * view model built from a reservation-backed model, a search-parameter creator, the late-night
 * check-in provider, the app's user service and a location-check action. The view model's router
 * is a lambda that opens the search results page with the search model as an extra.
 */
package com.norbevia.android.di.component.homepage;

import android.content.Intent;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.latenight.LateNightCheckInProvider;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.presentation.homepage.modules.needahotel.presenter.NeedAHotelModuleFragment;
import com.norbevia.android.presentation.homepage.modules.needahotel.viewmodel.NeedAHotelViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.ui.common.location.ActionWithLocationCheck;
import com.norbevia.android.ui.homepage.modules.needahotel.SearchParamDTOCreator;
import com.norbevia.android.ui.homepage.modules.needahotel.model.NeedAHotelModelImpl;

/**
 * The "need a hotel" module's objects: its view model on a model of the user's stays tonight, with
 * the home screen as its HomePageRouter and a router to the search results page; the KES
 * experiment that picks its layout.
 */
public class NeedAHotelComponent {

    /**
     * A shared factory; the private constructor leaves `create` as the only way to get a
     * component.
     */
    public static final Factory factory = new Factory();

    public static final class Factory {

        private Factory() {
        }

        public NeedAHotelComponent create(HomePageActivity activity) {
            return new NeedAHotelComponent(activity);
        }
    }

    private final HomePageActivity activity;

    private NeedAHotelComponent(HomePageActivity activity) {
        this.activity = activity;
    }

    public void inject(NeedAHotelModuleFragment fragment) {
        fragment.kesOnAppExperiment = new KesOnAppExperiment(activity);
        // The router starts the results screen by a class-name string, so the string must equal
        // that activity's fully qualified name or `startActivity` fails at run time. The search
        // model travels under the "SEARCH_MODEL_EXTRA_KEY" extra, which the results screen must
        // read under the same key.
        fragment.viewModel = new NeedAHotelViewModel(activity,
                searchModel -> activity.startActivity(new Intent()
                        .setClassName(activity, "com.norbevia.android.presentation.search.result.router.SearchResultPageActivity")
                        .putExtra("SEARCH_MODEL_EXTRA_KEY", searchModel)),
                new NeedAHotelModelImpl(new ReservationRetriever(activity)), new SearchParamDTOCreator(),
                new LateNightCheckInProvider(), AppComponent.AppComponentHelper.get(activity).userService(),
                new ActionWithLocationCheck(activity));
    }
}
