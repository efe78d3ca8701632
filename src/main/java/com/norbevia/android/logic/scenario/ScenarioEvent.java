package com.norbevia.android.logic.scenario;

import java.util.Map;

/**
 * A scenario step with the tracking data gathered so far.
 */
public class ScenarioEvent {

    private final Map<String, Long> trackingData;

    public ScenarioEvent(Map<String, Long> trackingData) {
        this.trackingData = trackingData;
    }

    public Map<String, Long> getTrackingData() {
        return trackingData;
    }
}
