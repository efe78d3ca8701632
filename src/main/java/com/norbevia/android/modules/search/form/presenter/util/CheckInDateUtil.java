/*
 * Works out the check-in date for the search form from a saved preference and saves new choices to
 * it. retrieveCheckInDate reads the stored timestamp and moves a past date forward.
 * storeCheckInDate writes the epoch milliseconds that the next retrieval reads.
 */
package com.norbevia.android.modules.search.form.presenter.util;

import android.content.Context;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import java.util.Calendar;
import java.util.Date;

public final class CheckInDateUtil {

    private CheckInDateUtil() {
    }

    /**
     * Returns null when nothing was stored. Long.MIN_VALUE is the default passed to the preference
     * lookup, so it marks "no value". A date that has already passed is swapped for today plus the
     * configured offset. That swapped date is only returned; it is not written back.
     */
    public static Date retrieveCheckInDate(Context context) {
        long checkInTimestamp = PreferenceService.getInstance().getLongPreference(PreferenceService.PreferenceKey.CHECK_IN_DATE, context, Long.MIN_VALUE);
        Date checkIn = null;

        if (checkInTimestamp != Long.MIN_VALUE) { // checkin date was saved earlier; retrieve it
            checkIn = new Date(checkInTimestamp);

            // The check compares against the current instant, so a date earlier today counts as
            // past. Example: stored yesterday and offset 1 gives tomorrow, at the current time of
            // day.
            if (checkIn.before(new Date())) { // current checkin date is in the past; update checkin date
                Calendar defaultCheckIn = Calendar.getInstance();
                defaultCheckIn.setTime(new Date());
                defaultCheckIn.add(Calendar.DAY_OF_MONTH, ConfigurationProvider
                        .getIntConfigValue(ConfigurationKey.DEFAULT_OFFSET_OF_CHECK_IN_DATE));

                checkIn = defaultCheckIn.getTime();
            }
        }

        return checkIn;
    }

    /**
     * The date must not be null, since getTime is called on it.
     */
    public static void storeCheckInDate(Context context, Date checkInDate) {
        PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.CHECK_IN_DATE, checkInDate.getTime(), context);
    }
}
