/*
 * Launches the Trips subpage screen with an intent that names an enum factory and carries the
 * argument bundle, so the screen builds the pager itself. The bundle holds an about-hotel view DTO
 * wrapping a hotel info with one key-facts attribute and an empty small-print object, plus
 * tracking data. After the main looper is idled, the test reads the pager's tab layout and its
 * first child page. It then moves the pager and idles again to see the tab selection follow.
 */
package com.norbevia.android.modules.common.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norbevia.android.R;
import com.norbevia.android.logic.api.hoteldetails.model.AtAGlance;
import com.norbevia.android.logic.api.hoteldetails.model.AtGlanceSubCategory;
import com.norbevia.android.logic.api.hoteldetails.model.Attribute;
import com.norbevia.android.logic.api.pdedge.model.SmallPrintItems;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPageActivity;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPageFactory;
import com.norbevia.android.presentation.trips.details.subpage.abouthotel.KeyFactsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import mobile.client.app.presentation.trips.details.model.AboutHotelViewDto;
import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;
import shared.mobile.app.presentation.common.ExtraKey;
import shared.mobile.app.presentation.details.about.model.HotelInfo;

/**
 * The PDP's about-the-hotel pager, in the subpage screen as the Trips form is shown: its own layout
 * holds the tabs and the pager, and the first page lists the hotel's key facts.
 */
@RunWith(RobolectricTestRunner.class)
public class PDPAboutHotelFragmentTest {

    /** Shows the pager as the subpage screen shows a subpage. */
    private enum AboutHotelPage implements TripSubPageFactory {
        /**
         * The single constant is put into the intent as a Serializable extra; Java enums are
         * serializable, so it survives the trip through the intent.
         */
        PAGER;

        /**
         * Sets whatever bundle it is handed as the pager's arguments unchanged, so the pager reads
         * exactly the DTO and tracking entries put into the model bundle below.
         */
        @Override
        public Fragment createFragment(Bundle args) {
            Fragment pager = new PDPAboutHotelFragment();
            pager.setArguments(args);
            return pager;
        }
    }

    @Test
    public void pagesThroughTheHotelFactsInItsOwnLayout() {
        AtGlanceSubCategory<Attribute> keyFacts = new AtGlanceSubCategory<>();
        // One attribute whose name becomes the first paragraph's title and whose single string is
        // its only line.
        keyFacts.setItems(Collections.singletonList(new Attribute("Harbour View Hotel", Collections.singletonList("Lisbon, Portugal"))));
        AtAGlance atAGlance = new AtAGlance();
        atAGlance.setKeyFactsAttributes(keyFacts);
        HotelInfo info = new HotelInfo();
        info.setAtAGlance(atAGlance);
        info.setSmallPrintItems(new SmallPrintItems());
        Bundle args = new Bundle();
        args.putSerializable(ExtraKey.VIEW_DTO.getKey(), new AboutHotelViewDto(info));
        // The tracking data sits next to the view DTO under its own key; it is a default, empty
        // instance.
        args.putSerializable(ExtraKey.PDP_OMNITURE_DATA.getKey(), new AboutHotelData());
        // The intent carries no component; buildActivity supplies the activity class.
        Intent intent = new Intent()
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey(), AboutHotelPage.PAGER)
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_MODEL.getKey(), args);

        // setup runs the activity through create, start and resume, which is when the screen
        // creates and adds the subpage fragment.
        TripSubPageActivity activity = Robolectric.buildActivity(TripSubPageActivity.class, intent).setup().get();
        // Idling the main looper runs the work posted during start-up, including the pager's page
        // creation, before anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The subpage screen puts its fragment into this container, so looking it up there finds
        // the fragment the factory created.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.trp_p_subpage_fragment_container);
        assertTrue(shown instanceof PDPAboutHotelFragment);
        TabLayout tabs = shown.getView().findViewById(R.id.abouthotel_tabs);
        // The pager's own layout holds the tab layout with its four tabs.
        assertEquals(4, tabs.getTabCount());
        // Index 0 of the child fragment manager is the first page that was created, which is
        // expected to be the key facts page.
        Fragment first = shown.getChildFragmentManager().getFragments().get(0);
        assertTrue(first instanceof KeyFactsFragment);
        LinearLayout paragraphs = first.getView().findViewById(R.id.trp_about_this_hotel_paragraph_holder);
        // The first paragraph's title is the attribute's name set above.
        assertEquals("Harbour View Hotel", ((TextView) paragraphs.getChildAt(0).findViewById(R.id.trp_about_this_paragraph_title_tv)).getText().toString());

        ((ViewPager) shown.getView().findViewById(R.id.abouthotel_pager)).setCurrentItem(2);
        // The tab selection follows the pager only once posted work has run, so the looper is
        // idled again before checking that tab 2 is selected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabs.getSelectedTabPosition());
    }
}
