package com.norbevia.android.logic.speedtracking;

import java.util.EnumMap;
import java.util.Map;

/**
 * Times startup scenarios from the moment the reporter was created.
 */
public class SpeedTrackingReporter {

    private final long startTime = System.currentTimeMillis();
    private final Map<SpeedTrackingScenario, ScenarioState> scenarios = new EnumMap<>(SpeedTrackingScenario.class);
    private String deepLink;

    public long getStartTime() {
        return startTime;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void startScenario(SpeedTrackingScenario scenario, ScenarioState state) {
        scenarios.put(scenario, state);
    }

    public Map<SpeedTrackingScenario, ScenarioState> getScenarios() {
        return scenarios;
    }
}
