package com.norbevia.android.modules.common.analytics;

import com.adobe.mobile.Analytics;

/**
 * The old tree's tracker of link reports (Omniture's "o" custom links), sent to the analytics
 * server as actions.
 */
public class AnalyticsTracker {

    /**
     * @param url  the link's address (not sent)
     * @param type the link type ("o": custom link)
     * @param name the link's name, sent as the action
     */
    public void trackLink(String url, String type, String name) {
        Analytics.trackAction(name, null);
    }
}
