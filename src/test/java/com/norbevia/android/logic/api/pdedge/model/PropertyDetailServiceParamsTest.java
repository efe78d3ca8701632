/*
 * Builds the params from two Date values made with GregorianCalendar, whose month constants are
 * zero-based, and reads the stay dates back from the built object as strings.
 */
package com.norbevia.android.logic.api.pdedge.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The stay dates chosen on the builder reach the request parameters as yyyy-MM-dd. */
public class PropertyDetailServiceParamsTest {

    @Test
    public void theChosenStayDatesReachTheParams() {
        // The two dates are three days apart, and each is midnight of its day in the default time
        // zone.
        PropertyDetailServiceParams params = new PropertyDetailServiceParams.Builder()
                .setCheckInDate(new GregorianCalendar(2030, Calendar.MARCH, 14).getTime())
                .setCheckOutDate(new GregorianCalendar(2030, Calendar.MARCH, 17).getTime())
                .build();

        assertEquals("2030-03-14", params.getCheckInDate());
        assertEquals("2030-03-17", params.getCheckOutDate());
    }
}
