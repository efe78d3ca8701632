/*
 * Adds the about-the-hotel subpage fragments to a bare activity and reads back the views they
 * build from a HotelInfo. The in-the-hotel and in-the-room fragments get the same info object.
 * Each lists only its own attribute, and only the in-the-hotel one shows the renovation block. The
 * small print fragment builds one paragraph per section that has a title.
 */
package com.norbevia.android.presentation.trips.details.subpage.abouthotel;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.hoteldetails.model.Attribute;
import com.norbevia.android.logic.api.hoteldetails.model.InTheHotel;
import com.norbevia.android.logic.api.pdedge.model.SmallPrintItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import shared.mobile.app.presentation.details.about.model.HotelInfo;

/** The about-the-hotel subpages list the hotel's facts, the renovation note and its small print. */
@RunWith(RobolectricTestRunner.class)
public class InTheHotelFragmentTest {

    /**
     * Attaches the fragment to the content area of a new activity with commitNow, so its view is
     * created synchronously and can be returned at once; each call uses its own host.
     */
    private View show(Fragment fragment) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void inTheHotelListsFactsAndRenovation() {
        HotelInfo info = new HotelInfo();
        // The second line of the Pool attribute is empty; the assertions below expect one row for
        // this attribute, so empty lines are dropped.
        info.setInTheHotel(new InTheHotel(Collections.singletonList(new Attribute("Pool", Arrays.asList("Open all year", "")))));
        info.setInTheRoom(new InTheHotel(Collections.singletonList(new Attribute("Beds", Collections.singletonList("King")))));
        // The renovation text carries a <br/> tag; only the visibility of the renovation block is
        // checked, not its rendered text.
        info.setRenovationText("Lobby<br/>until May");

        View hotel = show(InTheHotelFragment.newInstance(info));
        LinearLayout paragraphs = hotel.findViewById(R.id.trp_about_this_hotel_paragraph_holder);
        // One paragraph per attribute: the single Pool attribute gives one child, and of its two
        // lines only the non-empty one becomes a row.
        assertEquals(1, paragraphs.getChildCount());
        assertEquals("Pool", ((TextView) paragraphs.getChildAt(0).findViewById(R.id.trp_about_this_paragraph_title_tv)).getText().toString());
        assertEquals(1, ((LinearLayout) paragraphs.getChildAt(0).findViewById(R.id.trp_about_this_paragraph_holder)).getChildCount());
        assertEquals(View.VISIBLE, hotel.findViewById(R.id.trp_about_p_renovation_layout).getVisibility());

        View room = show(InTheRoomFragment.newInstance(info));
        LinearLayout roomParagraphs = room.findViewById(R.id.trp_about_this_hotel_paragraph_holder);
        assertEquals("Beds", ((TextView) roomParagraphs.getChildAt(0).findViewById(R.id.trp_about_this_paragraph_title_tv)).getText().toString());
        // The same info does hold renovation text, yet the layout is GONE here, so the in-the-room
        // fragment does not show it.
        assertEquals(View.GONE, room.findViewById(R.id.trp_about_p_renovation_layout).getVisibility());
    }

    @Test
    public void smallPrintShowsOnlyTitledSections() {
        // Mandatory fees get a title, an intro and two items; optional extras get only a title; no
        // other section is set.
        SmallPrintItems smallPrint = new SmallPrintItems();
        smallPrint.setMandatoryFeesTitle("Fees");
        smallPrint.setMandatoryFeesIntro("Paid at the hotel");
        smallPrint.setMandatoryFeesItems(Arrays.asList("City tax", "Resort fee"));
        smallPrint.setOptionalExtrasTitle("Extras");
        HotelInfo info = new HotelInfo();
        info.setSmallPrintItems(smallPrint);

        LinearLayout paragraphs = show(SmallPrintsFragment.newInstance(info)).findViewById(R.id.trp_about_this_hotel_paragraph_holder);

        // Two paragraphs, one per titled section; sections with no title set add nothing.
        assertEquals(2, paragraphs.getChildCount());
        // The fees paragraph holds three rows: the intro plus the two items.
        assertEquals(3, ((LinearLayout) paragraphs.getChildAt(0).findViewById(R.id.trp_about_this_paragraph_holder)).getChildCount());
        assertEquals("Extras", ((TextView) paragraphs.getChildAt(1).findViewById(R.id.trp_about_this_paragraph_title_tv)).getText().toString());
    }
}
