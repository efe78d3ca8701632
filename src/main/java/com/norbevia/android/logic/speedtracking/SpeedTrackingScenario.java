package com.norbevia.android.logic.speedtracking;

/**
 * Timed startup scenarios.
 */
public enum SpeedTrackingScenario {
    SCENARIO_1,
    SCENARIO_2,
    SCENARIO_2A,
    SCENARIO_3A,
    SCENARIO_3B,
    SCENARIO_4
}
