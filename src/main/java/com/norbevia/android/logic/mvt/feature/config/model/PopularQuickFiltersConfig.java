package com.norbevia.android.logic.mvt.feature.config.model;

/**
 * The popular quick filters' MVT setting: whether they are shown, and whether a search without
 * popular filters is reported.
 */
public class PopularQuickFiltersConfig extends MvtConfigValue {

    private final boolean noAnswerReportingEnabled;

    public PopularQuickFiltersConfig(boolean enabled, String value, boolean noAnswerReportingEnabled) {
        super(enabled, value);
        this.noAnswerReportingEnabled = noAnswerReportingEnabled;
    }

    public boolean isPopularQuickFiltersEnabled() {
        return isEnabled();
    }

    public boolean isNoAnswerReportingEnabled() {
        return noAnswerReportingEnabled;
    }
}
