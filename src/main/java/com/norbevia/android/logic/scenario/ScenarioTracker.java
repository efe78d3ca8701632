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

    public void startScenario(Scenario scenario, ScenarioPage page) {
        record(scenario, "start " + page);
    }

    public void stopScenario(Scenario scenario) {
        record(scenario, "stop");
    }

    public void markScenario(Scenario scenario) {
        record(scenario, "mark");
    }

    public void addScenarioEvent(Scenario scenario, ScenarioEvent event) {
        track(scenario, event);
    }

    /**
     * A cancelled scenario's times are dropped.
     */
    public void cancelScenario(Scenario scenario) {
        trackingData.remove(scenario.name());
    }

    public Map<String, Long> getCurrentState() {
        return getTrackingData();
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
