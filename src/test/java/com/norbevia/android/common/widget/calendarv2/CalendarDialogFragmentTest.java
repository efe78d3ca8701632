/*
 * Opens CalendarDialogFragment in a FragmentActivity with an initial day of 10 March 2027 and a
 * window of 0 days back and 20 days forward from 1 March. Each test clicks a day on the March
 * page, then confirms. The listener writes the confirmed timestamp into picked, which is read back
 * as a day of the month. A day inside the window replaces the selection; one outside leaves the
 * initial day.
 */
package com.norbevia.android.common.widget.calendarv2;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.calendarv2.view.CalendarMonthView;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/**
 * The calendar dialog opens on its initial day's month; a day within the offsets can be picked and
 * is handed to the listener on confirm, one past them can't.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarDialogFragmentTest {

    /**
     * One-element array so the listener lambda can write the timestamp; a lambda cannot assign a
     * local variable.
     */
    private final long[] picked = new long[1];

    @Test
    public void aPickedDayIsHandedToTheListener() {
        CalendarDialogFragment dialog = show();
        // The title shows the month of the initial timestamp, 10 March.
        assertEquals("March, 2027", ((TextView) dialog.getView().findViewById(R.id.cal_month_title)).getText().toString());

        // 15 March is 14 days after the 1 March reference, inside the 20-day future offset, so the
        // click selects it.
        marchDay(dialog, 15).performClick();
        dialog.getView().findViewById(R.id.user_input_dialog_confirm).performClick();

        assertEquals(15, dayOf(picked[0]));
    }

    @Test
    public void aDayPastTheFutureOffsetCannotBePicked() {
        CalendarDialogFragment dialog = show();

        // 25 March is 24 days after the 1 March reference, past the 20-day future offset, so the
        // click changes nothing and confirm still hands over the initial 10th.
        marchDay(dialog, 25).performClick();
        dialog.getView().findViewById(R.id.user_input_dialog_confirm).performClick();

        assertEquals(10, dayOf(picked[0]));
    }

    private CalendarDialogFragment show() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Bundle args = new Bundle();
        // The initial day decides the opening month; the reference time below is what the past and
        // future offsets count from.
        args.putLong(IntentExtraKey.CALENDAR_INIT_TIMESTAMP.getKey(), time(2027, Calendar.MARCH, 10));
        args.putLong(IntentExtraKey.CALENDAR_OFFSET_REFERENCE_TIME.getKey(), time(2027, Calendar.MARCH, 1));
        args.putInt(IntentExtraKey.CALENDAR_PAST_OFFSET_DAYS.getKey(), 0);
        args.putInt(IntentExtraKey.CALENDAR_FUTURE_OFFSET_DAYS.getKey(), 20);
        args.putInt(IntentExtraKey.CALENDAR_TITLE.getKey(), R.string.ser_res_p_actionbar_search_indicator_edit_text);
        CalendarDialogFragment dialog = new CalendarDialogFragment();
        dialog.setArguments(args);
        // Assigned before show, so the listener is in place when confirm is clicked.
        dialog.listener = (tag, timestamp) -> picked[0] = timestamp;
        dialog.show(host.getSupportFragmentManager(), "checkin");
        // Runs the main looper's pending work so the show transaction completes and the dialog's
        // views can be looked up.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** The day's cell on March's page: the one whose first week holds the 1st after February's 28th. */
    private static TextView marchDay(CalendarDialogFragment dialog, int day) {
        ViewGroup pager = dialog.getView().findViewById(R.id.calendar_pager);
        // Goes through the pager's month pages and takes the first one whose first row holds a "1"
        // either in cell 0 or right after a "28".
        for (int i = 0; i < pager.getChildCount(); i++) {
            java.util.List<TextView> cells = ((CalendarMonthView) pager.getChildAt(i)).getDayViews();
            for (int cell = 0; cell < 7; cell++) {
                if ("1".contentEquals(cells.get(cell).getText())
                        && (cell == 0 || "28".contentEquals(cells.get(cell - 1).getText()))) {
                    // From the 1st's cell, day N is N - 1 cells further on; with the 1st in cell
                    // 3, the 15th is cell 17.
                    return cells.get(cell + day - 1);
                }
            }
        }
        // Reached only when no page passes the check above.
        throw new AssertionError("No page for March");
    }

    private static long time(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, seconds and milliseconds included, so the only time part
        // left is the one set next.
        calendar.clear();
        // Noon keeps the timestamp in mid-day, far from either midnight.
        calendar.set(year, month, day, 12, 0);
        return calendar.getTimeInMillis();
    }

    private static int dayOf(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Read in the same default time zone that time() used, so a noon timestamp maps back to
        // its own day.
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
