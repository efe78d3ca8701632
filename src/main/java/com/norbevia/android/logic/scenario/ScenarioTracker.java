package com.norbevia.android.logic.scenario;

import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Times the speed-tracking scenarios: each tracked step records when it happened, under the
 * scenario's name, in the tracking data.
 */
public class ScenarioTracker {

    private final Map<String, Long> trackingData = new LinkedHashMap<>();

    public void track(Scenario scenario) {
        record(scenario, "");
    }

    public void track(Scenario scenario, ScenarioCategory category) {
        record(scenario, category.name());
    }

    public void track(Scenario scenario, ScenarioEvent event) {
        record(scenario, String.valueOf(event.getTrackingData()));
    }

    /**
     * A copy of the times recorded so far, by scenario name.
     */
    public Map<String, Long> getTrackingData() {
        return new LinkedHashMap<>(trackingData);
    }

    private void record(Scenario scenario, String detail) {
        trackingData.put(scenario.name(), System.currentTimeMillis());
        Timber.d("Scenario %s: %s", scenario, detail);
    }
}
