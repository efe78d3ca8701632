package com.norbevia.android.logic.scenario;

/**
 * The page a scenario starts on.
 */
public enum ScenarioPage {
    PDP
}
