package com.norbevia.android.logic.speedtracking;

/**
 * A scenario reported together with where it was entered from.
 */
public class ScenarioEntry {

    private final EntryPoint entryPoint;

    public ScenarioEntry(EntryPoint entryPoint) {
        this.entryPoint = entryPoint;
    }

    public EntryPoint getEntryPoint() {
        return entryPoint;
    }
}
