/*
 * Adds the check-in instructions fragment to a host activity that records the title it receives,
 * then checks the rows built from a CheckInInstructions model. Each attribute group becomes a
 * paragraph whose lines carry a start drawable as a bullet. The special instructions become a
 * final paragraph with their own title and unbulleted text. Because the host implements
 * SubpageHost, the fragment's title call can be captured and asserted without an action bar.
 */
package com.norbevia.android.presentation.trips.details.subpage.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.hoteldetails.model.Attribute;
import com.norbevia.android.logic.api.hoteldetails.model.SpecialCheckInInstructions;
import com.norbevia.android.presentation.common.subpage.SubpageHost;
import com.norbevia.android.presentation.trips.details.subpage.TripDetailsSubPageBaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The check-in subpage lists each instruction group with bullets, then the hotel's free text. */
@RunWith(RobolectricTestRunner.class)
public class TripCheckInInstructionsFragmentTest {

    /**
     * Test host: the fragment reports its title through SubpageHost.setActionBarTitle, and this
     * host only stores it in a field for the last assertion.
     */
    public static class Host extends FragmentActivity implements SubpageHost {
        String title;

        @Override
        public void setActionBarTitle(String title) {
            this.title = title;
        }
    }

    @Test
    public void showsGroupsAndFreeTextOnce() {
        Host host = Robolectric.setupActivity(Host.class);
        // One group with a real line and an empty one, plus special instructions with a title and
        // a body.
        CheckInInstructions instructions = new CheckInInstructions(
                Collections.singletonList(new Attribute("Arrival", Arrays.asList("Bring ID", ""))),
                new SpecialCheckInInstructions("From the hotel", "Keys at the desk"));
        Bundle args = new Bundle();
        args.putSerializable(TripDetailsSubPageBaseFragment.EXTRA_MODEL_KEY, instructions);
        TripCheckInInstructionsFragment fragment = new TripCheckInInstructionsFragment();
        fragment.setArguments(args);

        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        LinearLayout container = fragment.getView().findViewById(R.id.check_in_instructions_container);
        // Two children: the single group's paragraph, then one free-text paragraph; the free text
        // appears once, not once per group.
        assertEquals(2, container.getChildCount());
        LinearLayout group = container.getChildAt(0).findViewById(R.id.check_in_paragraph_holder);
        // The empty line is skipped, leaving one row for the group.
        assertEquals(1, group.getChildCount());
        // Index 0 of the relative compound drawables is the start side. A drawable there is the
        // bullet on a group line, while the free-text line checked below has none.
        assertNotNull(((TextView) group.getChildAt(0)).getCompoundDrawablesRelative()[0]);
        TextView freeTextTitle = container.getChildAt(1).findViewById(R.id.check_in_paragraph_title_tv);
        assertEquals("From the hotel", freeTextTitle.getText().toString());
        LinearLayout freeText = container.getChildAt(1).findViewById(R.id.check_in_paragraph_holder);
        assertEquals("Keys at the desk", ((TextView) freeText.getChildAt(0)).getText().toString());
        assertNull(((TextView) freeText.getChildAt(0)).getCompoundDrawablesRelative()[0]);
        assertEquals("Check-in instructions", host.title);
    }
}
