package com.norbevia.android.logic.scenario;

/**
 * The speed-tracking scenarios: each is a path through the app whose steps are timed.
 */
public enum Scenario {
    SCENARIO_1,
    SCENARIO_2,
    SCENARIO_2A,
    SCENARIO_4,
    SCENARIO_7A,
    SCENARIO_7C,
    SCENARIO_7D,
    SCENARIO_7H,
    SCENARIO_8,
    SCENARIO_9,
    SCENARIO_10B,
    SCENARIO_10D
}
