package com.norbevia.android.modules.search.form.voicesearch.launcher;

import com.adobe.mobile.Analytics;

/**
 * Runs before the search form is opened for a voice search.
 */
public class VoiceSearchLauncher {

    static final String VOICE_SEARCH_ACTION = "Click :: Home Screen :: Voice Search";

    /**
     * Reports the voice search's start to the analytics server, as the home screen's other clicks
     * are.
     */
    public void prepare() {
        Analytics.trackAction(VOICE_SEARCH_ACTION, null);
    }
}
