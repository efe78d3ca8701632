/*
 * Builds the neighbourhood screen's model from the activity's intent. The property page params go
 * into a new PDPModelImpl with its own repository, trackers and config, and its load callback only
 * logs the property id. That model and a NeighborhoodMapper are then wrapped in
 * NeighborhoodActivityModel. The result is returned as the NeighborhoodModel interface.
 */
package com.norbevia.android.di.component.pdp.neighborhood;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.config.ConfigProvider;
import com.norbevia.android.logic.omniture.tracker.OmnitureTracker3;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import com.norbevia.android.presentation.pdp.main.base.model.PDPModelImpl;
import com.norbevia.android.presentation.pdp.main.neighborhood.mapper.NeighborhoodMapper;
import com.norbevia.android.presentation.pdp.main.neighborhood.model.NeighborhoodModel;
import com.norbevia.android.presentation.pdp.subpage.neighborhood.model.NeighborhoodActivityModel;
import com.norbevia.android.presentation.pdp.subpage.neighborhood.router.NeighborhoodActivity;

import timber.log.Timber;

/**
 * The neighbourhood subpage's model, for the hotel of the property page that opened it (its
 * PDP_INPUT_PARAMS), over the subpage's own load of the property.
 */
public final class NeighborhoodInjector {

    private NeighborhoodInjector() {
    }

    /**
     * Every call creates new repository, tracker and config objects; nothing is shared with the
     * page that opened this one except the params in the intent.
     */
    public static NeighborhoodModel create(NeighborhoodActivity activity) {
        // A missing PDP_INPUT_PARAMS extra yields null, which reaches PDPModelImpl unchecked.
        PropertyDetailsPageParams params = activity.getIntent().getParcelableExtra("PDP_INPUT_PARAMS");
        AppComponent appComponent = AppComponent.AppComponentHelper.get(activity);
        // The logging callback is the only screen-specific argument; the false flag matches what
        // the other subpage injectors pass.
        PDPModelImpl model = new PDPModelImpl(new PropertyDetailsRepository(activity.getApplicationContext()),
                new ScenarioTracker(), result -> Timber.d("Neighbourhood: property %s loaded", result.getPropertyId()),
                params, false, new OmnitureTracker3(appComponent.reportingService()), new ConfigProvider(appComponent.mvtConfig()));
        // The mapper is handed to the wrapper so the wrapper, not this injector, turns the loaded
        // property into neighbourhood data.
        return new NeighborhoodActivityModel(model, new NeighborhoodMapper());
    }
}
