/*
 * Builds HCOMCalendarView under the en-US locale set by the Config qualifier. It then checks the
 * row of day names and the month title the view opens on.
 */
package com.norbevia.android.common.widget.calendar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The week calendar names its days from Monday and titles the month it opens on, today's. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class HCOMCalendarViewTest {

    @Test
    public void daysAreNamedFromMondayUnderTodaysMonth() {
        HCOMCalendarView calendar = new HCOMCalendarView(RuntimeEnvironment.getApplication());

        ViewGroup dayNames = calendar.findViewById(R.id.day_names);
        // Child 0 of the day-name row is hidden, and the seven names follow in children 1 to 7,
        // Monday first and Sunday last.
        assertEquals(View.GONE, dayNames.getChildAt(0).getVisibility());
        assertEquals("Mon", ((TextView) dayNames.getChildAt(1)).getText().toString());
        assertEquals("Sun", ((TextView) dayNames.getChildAt(7)).getText().toString());
        // The expected title uses the current date at run time in the same pattern, so the check
        // holds on whatever day it runs.
        assertEquals(new SimpleDateFormat("MMMM, yyyy", Locale.US).format(new Date()),
                ((TextView) calendar.findViewById(R.id.month_name)).getText().toString());
    }
}
