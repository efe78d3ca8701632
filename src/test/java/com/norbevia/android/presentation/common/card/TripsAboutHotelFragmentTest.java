/*
 * Opens TripSubPageActivity with an intent naming the about-this-hotel subpage, plus a bundle
 * holding the view DTO and tracking data. The first test builds a HotelInfo with one key-facts
 * attribute and a small-print title. It checks for four tabs with key facts first, inspects the
 * first page's paragraph and info message, then moves the pager to the last page. The second test
 * passes an empty bundle and checks that the same four tabs appear, with an empty key-facts page
 * and the info message gone.
 */
package com.norbevia.android.presentation.common.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.hoteldetails.model.AtAGlance;
import com.norbevia.android.logic.api.hoteldetails.model.AtGlanceSubCategory;
import com.norbevia.android.logic.api.hoteldetails.model.Attribute;
import com.norbevia.android.logic.api.pdedge.model.SmallPrintItems;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPage;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPageActivity;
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
 * The trip's about-the-hotel subpage pages through the hotel's facts in tabs: key facts first, a
 * swipe selects the page's tab and reports the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TripsAboutHotelFragmentTest {

    @Test
    public void pagesThroughTheHotelFactsInTabs() {
        // One attribute, a title with one value line, which should become a single paragraph.
        AtGlanceSubCategory<Attribute> keyFacts = new AtGlanceSubCategory<>();
        keyFacts.setItems(Collections.singletonList(new Attribute("Harbour View Hotel", Collections.singletonList("Lisbon, Portugal"))));
        AtAGlance atAGlance = new AtAGlance();
        atAGlance.setKeyFactsAttributes(keyFacts);
        // Small print carries only a policies title.
        SmallPrintItems smallPrint = new SmallPrintItems();
        smallPrint.setPoliciesTitle("Policies");
        HotelInfo info = new HotelInfo();
        info.setAtAGlance(atAGlance);
        info.setSmallPrintItems(smallPrint);
        Bundle args = new Bundle();
        // The DTO and tracking data go in as serializable entries of the subpage's own model
        // bundle.
        args.putSerializable(ExtraKey.VIEW_DTO.getKey(), new AboutHotelViewDto(info));
        args.putSerializable(ExtraKey.PDP_OMNITURE_DATA.getKey(), new AboutHotelData());
        // The subpage to show and its model bundle travel as two separate extras.
        Intent intent = new Intent()
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey(), TripSubPage.ABOUT_THIS_HOTEL)
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_MODEL.getKey(), args);

        TripSubPageActivity activity = Robolectric.buildActivity(TripSubPageActivity.class, intent).setup().get();
        // Idling lets the activity's fragment transaction and the pager's page setup run before
        // anything is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.trp_p_subpage_fragment_container);
        assertTrue(shown instanceof TripsAboutHotelFragment);
        TabLayout tabs = shown.getView().findViewById(R.id.abouthotel_tabs);
        ViewPager pager = shown.getView().findViewById(R.id.abouthotel_pager);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Key facts", tabs.getTabAt(0).getText().toString());

        // The shown fragment's child fragment manager holds the pager's pages; index 0 is the
        // key-facts page.
        Fragment first = shown.getChildFragmentManager().getFragments().get(0);
        assertTrue(first instanceof KeyFactsFragment);
        LinearLayout paragraphs = first.getView().findViewById(R.id.trp_about_this_hotel_paragraph_holder);
        assertEquals("Harbour View Hotel", ((TextView) paragraphs.getChildAt(0).findViewById(R.id.trp_about_this_paragraph_title_tv)).getText().toString());
        // With key facts present, the additional info message is visible.
        assertEquals(View.VISIBLE, first.getView().findViewById(R.id.trp_about_this_hotel_additional_info_message).getVisibility());

        // Item 3 is the fourth and last tab. Idling lets the page change reach the tabs and the
        // reporting service.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tabs.getSelectedTabPosition());
        // The swipe replaces the reported page name with the small print page's name.
        assertEquals("about hotel Small print", AppComponent.getInstance().reportingService().getValues().get("Page"));
    }

    @Test
    public void withoutFactsThePagesShowNone() {
        // An empty model bundle, with no DTO and no tracking data.
        Intent intent = new Intent()
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey(), TripSubPage.ABOUT_THIS_HOTEL)
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_MODEL.getKey(), new Bundle());

        TripSubPageActivity activity = Robolectric.buildActivity(TripSubPageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.trp_p_subpage_fragment_container);
        // The tab count is the same whether or not any facts are given.
        assertEquals(4, ((TabLayout) shown.getView().findViewById(R.id.abouthotel_tabs)).getTabCount());
        View keyFacts = shown.getChildFragmentManager().getFragments().get(0).getView();
        assertEquals(0, ((LinearLayout) keyFacts.findViewById(R.id.trp_about_this_hotel_paragraph_holder)).getChildCount());
        // GONE, not merely invisible, when there are no facts.
        assertEquals(View.GONE, keyFacts.findViewById(R.id.trp_about_this_hotel_additional_info_message).getVisibility());
    }
}
