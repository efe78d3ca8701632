package com.norbevia.android.logic.api.propertycontent.model;

/**
 * One part of the breakdown of a property's overall guest review score.
 */
public class OverallScoreBreakdown {

    public OverallScoreBreakdown() {
    }
}
