/*
 * Reports each page selection in the big box as a swipe, both to the analytics server through
 * ChpTracker and to Apptimize through the reporter.
 */
package com.norbevia.android.modules.chp.bigbox.base.presenter.listener;

import android.support.v4.view.ViewPager;

import com.norbevia.android.modules.chp.analytics.CHPApptimizeReporter;
import com.norbevia.android.modules.chp.model.CHPModel;
import com.norbevia.android.modules.chp.tracking.ChpTracker;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystChpEvent;

/**
 * A swipe to another page of the big box is reported to the analytics server and to Apptimize.
 */
public class CHPBigBoxPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final CHPModel model;
    private final CHPApptimizeReporter reporter;

    public CHPBigBoxPageChangeListener(CHPModel model, CHPApptimizeReporter reporter) {
        this.model = model;
        this.reporter = reporter;
    }

    @Override
    public void onPageSelected(int position) {
        // The tracker gets no model here; the event is sent without one.
        ChpTracker.track(null, SiteCatalystChpEvent.CHP_PRIMARY_MODULE_SWIPED);
        reporter.reportSwipe();
    }

    /**
     * The model is only held for this getter; a page selection does not read it.
     */
    public CHPModel getModel() {
        return model;
    }
}
