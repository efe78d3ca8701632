/*
 * Checks that SearchCriteriaActionBarView, given a destination far wider than the screen, hides
 * its change-search button once measured. It must also call the listener passed to its constructor
 * exactly once.
 */
package com.norbevia.android.common.widget.searchcriteriaindicator;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.norbevia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

/** Criteria wider than the screen leave no room for the edit button: it is hidden and the listener told. */
@RunWith(RobolectricTestRunner.class)
public class SearchCriteriaActionBarViewTest {

    @Test
    public void criteriaWiderThanTheScreenHideTheEditButton() {
        Context context = RuntimeEnvironment.getApplication();
        final AtomicInteger hidden = new AtomicInteger();
        // Counts the listener's calls, so the check can require exactly one.
        SearchCriteriaActionBarView view = new SearchCriteriaActionBarView(context, hidden::incrementAndGet);
        View editButton = view.findViewById(R.id.ser_res_p_actionbar_change_search_button);

        // Far wider than the screen (320 px here).
        view.setDestination("Llanfairpwllgwyngyllgogerychwyrndrobwllllantysiliogogogoch, Anglesey, ".repeat(20));
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Idles the main looper so anything queued during measuring has run before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, editButton.getVisibility());
        // Exactly 1: the check requires a single report, not just a nonzero count.
        assertEquals(1, hidden.get());
    }
}
