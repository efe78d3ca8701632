/*
 * Sets the default locale to the UK, builds a SharedInfo for a trip whose check-in and check-out
 * are epoch milliseconds, generates an email with TripsEmailMessageGenerator, and checks the
 * subject and two lines of the body. Locale.setDefault applies to the whole process, so the locale
 * saved when the instance is created is restored after each test.
 */
package com.norbevia.android.modules.common.share.option.email.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.android.modules.common.share.option.model.SharedInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/** Sharing a trip by email: the subject names the hotel, the body carries the stay's dates. */
@RunWith(RobolectricTestRunner.class)
public class TripsEmailMessageGeneratorTest {

    /**
     * Captured when the test instance is created, before the test body changes the default.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void messageCarriesHotelAndStayDates() {
        // Set before the calendars are built and the message is generated, because both read the
        // default locale.
        Locale.setDefault(Locale.UK);
        SharedInfo trip = new SharedInfo.Builder()
                .setHotelName("Harbour Inn")
                .setHotelURL("http://hotel.example/2")
                .setStarRating(4.0)
                .setCheckinDate(new GregorianCalendar(2026, Calendar.MAY, 4).getTimeInMillis())
                .setCheckOutDate(new GregorianCalendar(2026, Calendar.MAY, 6).getTimeInMillis())
                .build();

        // The generator gets its strings from the application context that Robolectric provides.
        EmailMessage message = new TripsEmailMessageGenerator(RuntimeEnvironment.getApplication()).createMessage(trip);

        assertEquals("My trip booked on Norbevia - Harbour Inn", message.getSubject());
        // The expected text uses English day and month names with the day before the month, which
        // is why the locale is set to the UK.
        assertTrue(message.getBody(), message.getBody().contains("Check-in: Mon 4 May, check-out: Wed 6 May"));
        // A rating of 4.0 prints as four asterisks after the hotel name.
        assertTrue(message.getBody(), message.getBody().contains("Harbour Inn ****"));
    }
}
