/*
 * Shows the hero card's "in the hotel" page inside a plain host activity and checks the rows built
 * from a HotelInfo. The info holds one attribute and a renovation text. The fragment is attached
 * with commitNow so that its view can be read at once.
 */
package com.norbevia.android.presentation.trips.details.cards.hero;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.hoteldetails.model.Attribute;
import com.norbevia.android.logic.api.hoteldetails.model.InTheHotel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import shared.mobile.app.presentation.details.about.model.HotelInfo;

/** The hero card's "in the hotel" page lists the hotel's facts under their titles, with the renovation notice. */
@RunWith(RobolectricTestRunner.class)
public class InTheHotelFragmentTest {

    @Test
    public void listsTheFactsAndTheRenovationNotice() {
        HotelInfo info = new HotelInfo();
        // One attribute, "Pool", with two values, the second one empty.
        info.setInTheHotel(new InTheHotel(Collections.singletonList(new Attribute("Pool", Arrays.asList("Open all year", "")))));
        // The renovation text contains an HTML line break.
        info.setRenovationText("Lobby<br/>until May");

        // The factory returns the page typed as the shared hero card page fragment.
        HeroCardPageFragment page = InTheHotelFragment.newInstance(info);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        LinearLayout paragraphs = page.getView().findViewById(R.id.trp_about_this_hotel_paragraph_holder);
        // One attribute gives exactly one titled paragraph.
        assertEquals(1, paragraphs.getChildCount());
        assertEquals("Pool", ((TextView) paragraphs.getChildAt(0).findViewById(R.id.trp_about_this_paragraph_title_tv)).getText().toString());
        // The empty fact adds no row.
        assertEquals(1, ((LinearLayout) paragraphs.getChildAt(0).findViewById(R.id.trp_about_this_paragraph_holder)).getChildCount());
        // The renovation block is shown because a renovation text was set.
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.trp_about_p_renovation_layout).getVisibility());
    }
}
