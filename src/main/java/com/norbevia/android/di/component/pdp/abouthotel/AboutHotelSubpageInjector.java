/*
 * Builds the about-hotel subpage's view models by hand. create only wraps the activity. inject
 * reads the page params from the intent and starts a separate page model for that property, whose
 * load callback only logs the loaded id. It then hands one map presenter to both the activity and
 * the view model through the generated injector.
 */
package com.norbevia.android.di.component.pdp.abouthotel;

import com.norbevia.android.features.pdp.subpage.abouthotel.viewmodel.AboutHotelViewModel;
import com.norbevia.android.features.pdp.subpage.base.map.MapPresenter;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.config.ConfigProvider;
import com.norbevia.android.logic.omniture.tracker.OmnitureTracker3;
import com.norbevia.android.logic.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import com.norbevia.android.presentation.pdp.main.base.model.PDPModelImpl;
import com.norbevia.android.presentation.pdp.subpage.abouthotel.mapper.AboutHotelMapper;
import com.norbevia.android.presentation.pdp.subpage.abouthotel.model.AboutHotelSubpageModelImpl;
import com.norbevia.android.presentation.pdp.subpage.abouthotel.router.AboutHotelSubpageActivity;
import com.norbevia.android.presentation.pdp.subpage.abouthotel.router.AboutHotelSubpageActivity_MembersInjector;

import timber.log.Timber;

/**
 * The about-hotel subpage's objects, for the hotel of the property page that opened it (its
 * PDP_INPUT_PARAMS): its model over the property's details load.
 */
public final class AboutHotelSubpageInjector {

    private final AboutHotelSubpageActivity activity;

    private AboutHotelSubpageInjector(AboutHotelSubpageActivity activity) {
        this.activity = activity;
    }

    public static AboutHotelSubpageInjector create(AboutHotelSubpageActivity activity) {
        return new AboutHotelSubpageInjector(activity);
    }

    public void inject(AboutHotelSubpageActivity activity) {
        // Null when the subpage was opened without the extra; it is passed to the model as is.
        PropertyDetailsPageParams params = activity.getIntent().getParcelableExtra("PDP_INPUT_PARAMS");
        // One instance goes both to the activity and into the view model, so the two work on the
        // same presenter.
        MapPresenter mapPresenter = new MapPresenter();
        AppComponent appComponent = AppComponent.AppComponentHelper.get(activity);
        // The subpage's own load of the property, through the page's model.
        PDPModelImpl model = new PDPModelImpl(new PropertyDetailsRepository(activity.getApplicationContext()),
                new ScenarioTracker(), result -> Timber.d("About hotel: property %s loaded", result.getPropertyId()),
                params, false, new OmnitureTracker3(appComponent.reportingService()), new ConfigProvider(appComponent.mvtConfig()));
        // The subpage model wraps the page model with its own mapper before the view model takes
        // it.
        AboutHotelSubpageActivity_MembersInjector.injectViewModels(activity, mapPresenter,
                new AboutHotelViewModel(new AboutHotelSubpageModelImpl(model, new AboutHotelMapper()), mapPresenter));
    }
}
