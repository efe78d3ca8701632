package com.norbevia.android.modules.chp.tracking;

import com.adobe.mobile.Analytics;
import com.norbevia.android.common.model.chp.CHPModel;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystChpEvent;

/**
 * Reports the user's actions on the home screen (CHP) to the analytics server (Adobe Mobile, set
 * up by the startup's Omniture command).
 */
public final class ChpTracker {

    private ChpTracker() {
    }

    /**
     * Sends the event as an action. The home screen's model may be null (not loaded yet); the
     * event is sent either way.
     */
    public static void track(final CHPModel model, final SiteCatalystChpEvent event) {
        Analytics.trackAction(event.getChpEvent(), null);
    }
}
