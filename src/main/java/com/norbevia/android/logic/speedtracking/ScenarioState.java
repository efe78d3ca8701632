package com.norbevia.android.logic.speedtracking;

/**
 * A running scenario: when it started.
 */
public class ScenarioState {

    private final long startTime;

    public ScenarioState(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
