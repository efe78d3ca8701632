package com.norbevia.android.modules.chp.analytics;

import com.norbevia.android.modules.chp.helper.CHPHelper;
import com.norbevia.android.modules.chp.model.CHPModel;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystChpEvent;
import com.norbevia.android.modules.common.presenter.base.reporter.ApptimizeReporter;

/**
 * The home screen's Apptimize goal events: the app's launch, the page shown and a swipe through
 * the big box.
 */
public class CHPApptimizeReporter {

    static final String LAUNCH_EVENT = "CHP launch";

    private final ApptimizeReporter reporter;

    public CHPApptimizeReporter(ApptimizeReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * Sends the launch event when launch is true; nothing otherwise.
     */
    public void reportLaunch(boolean launch) {
        if (launch) {
            reporter.track(LAUNCH_EVENT);
        }
    }

    /** The page that the model's state shows. */
    public void reportModel(CHPModel model) {
        reporter.track(CHPHelper.getStateEvent(model.getState()).getChpEvent());
    }

    public void reportSwipe() {
        reporter.track(SiteCatalystChpEvent.CHP_PRIMARY_MODULE_SWIPED.getChpEvent());
    }
}
