/*
 * Each call returns a new Calendar for now in the default time zone and locale.
 */
package com.norbevia.android.common.model.common.time;

import java.util.Calendar;

public class CurrentTimeProviderImpl implements CurrentTimeProvider {

    @Override
    public Calendar getCurrentTime() {
        return Calendar.getInstance();
    }

}
