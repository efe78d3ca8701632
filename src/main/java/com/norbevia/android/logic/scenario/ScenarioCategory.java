package com.norbevia.android.logic.scenario;

/**
 * The part of the app a scenario step is tracked in.
 */
public enum ScenarioCategory {
    RESERVATIONS
}
