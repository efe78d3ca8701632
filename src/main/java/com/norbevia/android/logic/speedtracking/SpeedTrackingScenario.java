/*
 * Keys the scenarios SpeedTrackingReporter times; its EnumMap iterates them in the order declared
 * here.
 */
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
    SCENARIO_4,
    SCENARIO_5,
    SCENARIO_6,
    SCENARIO_7A,
    SCENARIO_7G,
    SCENARIO_7H,
    SCENARIO_8,
    SCENARIO_10A,
    SCENARIO_10B,
    SCENARIO_10D,
    SCENARIO_11,
    SCENARIO_12A,
    SCENARIO_12B,
    SCENARIO_12C
}
