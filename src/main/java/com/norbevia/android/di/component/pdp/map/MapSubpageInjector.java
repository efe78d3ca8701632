/*
 * Builds the map screen's model from the activity's intent. The property page params feed a new
 * PDPModelImpl whose load callback only logs the property id, and MapSubpageModelImpl wraps that
 * model. A single OmnitureTracker3 is created and handed to both the inner model and the map
 * model, so both report through one tracker instance on the app's reporting service.
 */
package com.norbevia.android.di.component.pdp.map;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.config.ConfigProvider;
import com.norbevia.android.logic.omniture.tracker.OmnitureTracker3;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import com.norbevia.android.presentation.pdp.main.base.model.PDPModelImpl;
import com.norbevia.android.presentation.pdp.subpage.map.model.MapSubpageModel;
import com.norbevia.android.presentation.pdp.subpage.map.model.MapSubpageModelImpl;
import com.norbevia.android.presentation.pdp.subpage.map.router.MapSubpageActivity;

import timber.log.Timber;

/**
 * The map subpage's model, for the hotel of the property page that opened it (its
 * PDP_INPUT_PARAMS), over the subpage's own load of the property.
 */
public final class MapSubpageInjector {

    private MapSubpageInjector() {
    }

    public static MapSubpageModel create(MapSubpageActivity activity) {
        // Null if the intent lacks PDP_INPUT_PARAMS; it is passed on unchecked.
        PropertyDetailsPageParams params = activity.getIntent().getParcelableExtra("PDP_INPUT_PARAMS");
        AppComponent appComponent = AppComponent.AppComponentHelper.get(activity);
        // Kept in a local rather than built inline because the map model at the end needs the same
        // instance the inner model got.
        OmnitureTracker3 tracker = new OmnitureTracker3(appComponent.reportingService());
        PDPModelImpl model = new PDPModelImpl(new PropertyDetailsRepository(activity.getApplicationContext()),
                new ScenarioTracker(), result -> Timber.d("Map: property %s loaded", result.getPropertyId()),
                params, false, tracker, new ConfigProvider(appComponent.mvtConfig()));
        // Returned as the MapSubpageModel interface, so callers see only that type.
        return new MapSubpageModelImpl(model, tracker);
    }
}
