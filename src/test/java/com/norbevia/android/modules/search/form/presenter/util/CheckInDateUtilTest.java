/*
 * Writes a check-in date two days ahead through CheckInDateUtil and reads it back through the same
 * context. Before anything is stored, a read returns null.
 */
package com.norbevia.android.modules.search.form.presenter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/** The search form keeps the chosen check-in date in the settings preferences. */
@RunWith(RobolectricTestRunner.class)
public class CheckInDateUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedFutureCheckInDateIsReadBack() {
        // The application is fresh for each test, so nothing has been stored yet and the read
        // returns null.
        assertNull(CheckInDateUtil.retrieveCheckInDate(context));

        // Two days ahead of now, so the stored date is in the future.
        Date inTwoDays = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2));
        CheckInDateUtil.storeCheckInDate(context, inTwoDays);

        assertEquals(inTwoDays, CheckInDateUtil.retrieveCheckInDate(context));
    }
}
