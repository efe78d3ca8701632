package com.norbevia.android.presentation.common.app.initializer.command;

import java.util.concurrent.TimeUnit;

/**
 * How often the app's resource usage is collected: once in each unit of time.
 */
public final class StatsCollectionSchedule {

    private StatsCollectionSchedule() {
    }

    public static TimeUnit getTimeUnit() {
        return TimeUnit.DAYS;
    }
}
