/*
 * Adds the fragment with the given arguments to a bare FragmentActivity and inspects its paragraph
 * holder. With a title and a two-entry list, the holder contains one paragraph carrying that title
 * and two rows. Without a list, the holder stays empty.
 */
package com.norbevia.android.presentation.common.card;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The about-this-location card shows its title over one bullet row per location entry. */
@RunWith(RobolectricTestRunner.class)
public class AboutThisLocationFragmentTest {

    /**
     * commitNow attaches the fragment synchronously, so getView is non-null when the holder is
     * looked up.
     */
    private LinearLayout show(Bundle args) {
        AboutThisLocationFragment fragment = new AboutThisLocationFragment();
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Returns the outer holder, which has one child per paragraph; each paragraph's rows sit
        // in its own inner holder.
        return fragment.getView().findViewById(R.id.pdp_about_this_hotel_paragraph_holder);
    }

    @Test
    public void showsTitleAndOneRowPerEntry() {
        Bundle args = new Bundle();
        args.putString("locationTitle", "Nearby");
        // Two entries, so the inner holder should end up with two rows.
        args.putStringArrayList("locationList", new ArrayList<>(Arrays.asList("Old Town", "Harbour")));

        LinearLayout content = show(args);

        assertEquals(1, content.getChildCount());
        assertEquals("Nearby", ((TextView) content.getChildAt(0).findViewById(R.id.trp_about_this_paragraph_title_tv)).getText().toString());
        assertEquals(2, ((LinearLayout) content.getChildAt(0).findViewById(R.id.trp_about_this_paragraph_holder)).getChildCount());
    }

    @Test
    public void withoutListShowsNothing() {
        Bundle args = new Bundle();
        // Title only; the empty holder shows that a title alone adds no paragraph.
        args.putString("locationTitle", "Nearby");

        assertEquals(0, show(args).getChildCount());
    }
}
