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
    private ScenarioState lastStarted;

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
        lastStarted = state;
    }

    /**
     * Starts timing a scenario in a section; a running one of the same scenario starts over.
     */
    public void startScenario(SpeedTrackingScenario scenario) {
        startScenario(scenario, new ScenarioState(System.currentTimeMillis()));
    }

    public void startScenario(SpeedTrackingScenario scenario, TrackingSection section) {
        ScenarioState state = new ScenarioState(System.currentTimeMillis());
        scenarios.put(scenario, state);
        lastStarted = state;
        timber.log.Timber.d("Speed tracking: %s started in %s", scenario, section);
    }

    /**
     * The start time of the scenario started last, or the reporter's own when none was started.
     */
    public long getScenarioData() {
        return lastStarted != null ? lastStarted.getStartTime() : startTime;
    }

    /**
     * Reports a scenario as taking from the state's start until now.
     */
    public void reportScenario(SpeedTrackingScenario scenario, ScenarioState state) {
        timber.log.Timber.d("Speed tracking: %s took %d ms", scenario, System.currentTimeMillis() - state.getStartTime());
    }

    /**
     * Reports a running scenario with where it was entered from; one that was never started is
     * not reported.
     */
    public void reportScenario(SpeedTrackingScenario scenario, ScenarioEntry entry) {
        ScenarioState state = scenarios.get(scenario);
        if (state != null) {
            timber.log.Timber.d("Speed tracking: %s from %s took %d ms", scenario, entry.getEntryPoint(),
                    System.currentTimeMillis() - state.getStartTime());
        }
    }

    /**
     * Reports a scenario of a section as taking from the start of the scenario started last (the
     * reporter's own start when none was) until now.
     */
    public void reportScenario(SpeedTrackingScenario scenario, TrackingSection section) {
        timber.log.Timber.d("Speed tracking: %s in %s took %d ms", scenario, section, System.currentTimeMillis() - getScenarioData());
    }

    /**
     * Puts a scenario's state in place of any it had.
     */
    public void setScenarioState(SpeedTrackingScenario scenario, ScenarioState state) {
        scenarios.put(scenario, state);
    }

    /**
     * Ends a running scenario of a section: reports it and forgets it. One that is not running (never
     * started, or ended already) is not reported.
     */
    public void endScenario(SpeedTrackingScenario scenario, TrackingSection section) {
        ScenarioState state = scenarios.remove(scenario);
        if (state != null) {
            timber.log.Timber.d("Speed tracking: %s in %s took %d ms", scenario, section, System.currentTimeMillis() - state.getStartTime());
        }
    }

    public Map<SpeedTrackingScenario, ScenarioState> getScenarios() {
        return scenarios;
    }

    /**
     * Drops a running scenario unreported.
     */
    public void cancelScenario(SpeedTrackingScenario scenario) {
        scenarios.remove(scenario);
    }

    /**
     * Reports a running scenario as taking from its start until now and keeps it running; one that
     * was never started is not reported.
     */
    public void markScenario(SpeedTrackingScenario scenario) {
        ScenarioState state = scenarios.get(scenario);
        if (state != null) {
            reportScenario(scenario, state);
        }
    }

    /**
     * Reports a running scenario and ends it; one that was never started is not reported.
     */
    public void endScenario(SpeedTrackingScenario scenario) {
        ScenarioState state = scenarios.remove(scenario);
        if (state != null) {
            reportScenario(scenario, state);
        }
    }

    public void endScenarioWithAttribute(SpeedTrackingScenario scenario, BookingStatusAttribute attribute) {
        ScenarioState state = scenarios.remove(scenario);
        if (state != null) {
            timber.log.Timber.d("Speed tracking: %s (%s) took %d ms", scenario, attribute.getBookingStatus(),
                    System.currentTimeMillis() - state.getStartTime());
        }
    }
}
