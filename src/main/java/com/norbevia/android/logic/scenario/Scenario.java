package com.norbevia.android.logic.scenario;

/**
 * The speed-tracking scenarios: each is a path through the app whose steps are timed.
 */
public enum Scenario {
    SCENARIO_1,
    SCENARIO_2,
    SCENARIO_2A,
    SCENARIO_7A
}
