/*
 * Exercises the guest rating chooser and its RatingToggle children on a plain activity. The first
 * test clicks the third child twice and checks, through the reported rating and each toggle's
 * state, that a click selects that rating and those after it and that a repeat click clears them.
 * The second test builds one toggle from an attribute set and checks its text colour before and
 * after a click.
 */
package com.norbevia.android.presentation.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norbevia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing a guest rating turns on that toggle and every higher one; choosing it again clears. */
@RunWith(RobolectricTestRunner.class)
public class GuestRatingIntervalChooserTest {

    @Test
    public void clickSelectsTheRatingAndAboveAndASecondClickClears() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GuestRatingIntervalChooser chooser = new GuestRatingIntervalChooser(activity, null);
        // The one-element array lets the lambda keep the last rating reported; -1 means no change
        // has been reported yet.
        int[] reported = {-1};
        chooser.setOnChangeListener(rating -> reported[0] = rating);

        chooser.getChildAt(2).performClick();

        // Child 2 reports rating 6 and child 3 shows the label 8; child 1 stays off while child 4
        // turns on, so the selection covers the clicked child and the ones after it.
        assertEquals(6, reported[0]);
        assertFalse(((RatingToggle) chooser.getChildAt(1)).isToggled());
        assertTrue(((RatingToggle) chooser.getChildAt(4)).isToggled());
        assertEquals("8", ((TextView) chooser.getChildAt(3).findViewById(R.id.rating_toggle)).getText().toString());

        chooser.getChildAt(2).performClick();

        assertEquals(0, reported[0]);
        assertFalse(((RatingToggle) chooser.getChildAt(4)).isToggled());
    }

    @Test
    public void toggleTakesItsOnAndOffTextColoursFromItsAttributes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.toggleOffTextColor, "#ff0000ff")
                .addAttribute(R.attr.toggleOnTextColor, "#ff00ff00")
                .build();
        RatingToggle toggle = new RatingToggle(activity, attrs);
        TextView text = toggle.findViewById(R.id.rating_toggle);
        // As ARGB, #ff0000ff is opaque blue and #ff00ff00 opaque green, so an unclicked toggle
        // shows its off colour and a clicked one its on colour.
        assertEquals(Color.BLUE, text.getCurrentTextColor());

        toggle.performClick();

        assertTrue(toggle.isToggled());
        assertEquals(Color.GREEN, text.getCurrentTextColor());
    }
}
