/*
 * Builds the room-info screen's model from the activity's intent. The property page params go into
 * a new PDPModelImpl, which gets its own repository, tracker and config provider. Its load
 * callback only logs the loaded property's id. The screen's model then wraps that PDPModelImpl
 * together with a mapper and the room name, so create must run after the intent carries both
 * extras.
 */
package com.norbevia.android.di.component.pdp.info;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.config.ConfigProvider;
import com.norbevia.android.logic.omniture.tracker.OmnitureTracker3;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import com.norbevia.android.presentation.pdp.main.base.model.PDPModelImpl;
import com.norbevia.android.presentation.pdp.subpage.info.mapper.MoreRoomInfoMapper;
import com.norbevia.android.presentation.pdp.subpage.info.model.MoreRoomInfoModel;
import com.norbevia.android.presentation.pdp.subpage.info.router.MoreRoomInfoActivity;

import timber.log.Timber;

/**
 * The more-room-information subpage's model, for the room (ROOM_NAME) of the property of the page
 * that opened it (its PDP_INPUT_PARAMS), over the subpage's own load of the property.
 */
public final class MoreRoomInfoInjector {

    private MoreRoomInfoInjector() {
    }

    /**
     * Each call builds a fresh object graph, and nothing is cached between calls, so two calls for
     * the same activity give two independent models.
     */
    public static MoreRoomInfoModel create(MoreRoomInfoActivity activity) {
        // The key must match the one the opening page used. If the extra is absent,
        // getParcelableExtra returns null and that null is passed straight into the model.
        PropertyDetailsPageParams params = activity.getIntent().getParcelableExtra("PDP_INPUT_PARAMS");
        AppComponent appComponent = AppComponent.AppComponentHelper.get(activity);
        // The false flag, the trackers and the config provider are passed through unchanged; only
        // the callback's log line is specific to this screen.
        PDPModelImpl model = new PDPModelImpl(new PropertyDetailsRepository(activity.getApplicationContext()),
                new ScenarioTracker(), result -> Timber.d("Room info: property %s loaded", result.getPropertyId()),
                params, false, new OmnitureTracker3(appComponent.reportingService()), new ConfigProvider(appComponent.mvtConfig()));
        // A missing ROOM_NAME extra gives null here, which the room-info model receives as is.
        return new MoreRoomInfoModel(model, new MoreRoomInfoMapper(), activity.getIntent().getStringExtra("ROOM_NAME"));
    }
}
