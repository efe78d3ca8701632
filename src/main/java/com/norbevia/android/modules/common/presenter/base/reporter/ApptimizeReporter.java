package com.norbevia.android.modules.common.presenter.base.reporter;

import com.apptimize.Apptimize;

/**
 * A screen's reporter of Apptimize goal events (the experiments' results); the screens' own
 * reporters send through it.
 */
public class ApptimizeReporter {

    public void track(String event) {
        Apptimize.track(event);
    }
}
