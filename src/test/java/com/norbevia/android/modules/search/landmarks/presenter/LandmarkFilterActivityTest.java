/*
 * Builds a search result with one distance, five landmarks and two neighbourhoods and passes it to
 * the landmark filter screen with an empty SearchModel. The test checks which landmark comes
 * first, the row count, which "more" links show and the header text. It then clicks two landmark
 * rows, checks one neighbourhood, presses back and reads the SearchModel from the result intent.
 * The rows are given in an order different from the one shown, so positions refer to the screen's
 * order: "Big Ben" is listed first though given second.
 */
package com.norbevia.android.modules.search.landmarks.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.common.model.search.HotelSearchResult;
import com.norbevia.common.model.search.LandmarkDistanceFilterItem;
import com.norbevia.common.model.search.SimpleFilterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The landmark filter lists the first four landmarks by name with a button for the rest, keeps
 * one landmark checked at most, and hands the search back with its landmark, neighbourhoods and
 * the result's distance when the user goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class LandmarkFilterActivityTest {

    @Test
    public void oneLandmarkAndTheCheckedNeighbourhoodsGoBackWithTheSearch() {
        LandmarkDistanceFilterItem twoMiles = new LandmarkDistanceFilterItem();
        // This distance's title "2 miles" is the text the landmarks header shows.
        twoMiles.setId(2L);
        twoMiles.setTitle("2 miles");
        HotelSearchResult result = new HotelSearchResult();
        // Mutable ArrayLists are wrapped around the fixed-size Arrays.asList lists.
        result.setLandmarkDistances(new ArrayList<LandmarkDistanceFilterItem>(Arrays.asList(twoMiles)));
        result.setLandmarks(new ArrayList<SimpleFilterItem>(Arrays.asList(item(5L, "Tower Bridge"), item(1L, "Big Ben"),
                item(3L, "London Eye"), item(4L, "St Paul's"), item(2L, "British Museum"))));
        // On screen "Soho" is at position 1, although it is given first here.
        result.setNeighborhoods(new ArrayList<SimpleFilterItem>(Arrays.asList(item(9L, "Soho"), item(8L, "Mayfair"))));
        Intent intent = new Intent()
                .putExtra(LandmarkFilterActivity.INTENT_EXTRA_SEARCH_PARAMS, new SearchModel())
                .putExtra(LandmarkFilterActivity.INTENT_EXTRA_SEARCH_RESULT, result);

        LandmarkFilterActivity screen = Robolectric.buildActivity(LandmarkFilterActivity.class, intent).setup().get();
        ListView landmarks = screen.findViewById(R.id.ser_res_p_landmarks_filter_lst_landmarks);
        // Only four of the five landmarks are listed as rows.
        assertEquals(4, landmarks.getCount());
        assertEquals("Big Ben", ((SimpleFilterItem) landmarks.getItemAtPosition(0)).getTitle());
        // The landmarks exceed four, so their "more" link shows. Only two neighbourhoods exist, so
        // theirs is gone.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ser_res_p_landmarks_filter_txt_landmarks_more).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ser_res_p_landmarks_filter_txt_neighborhood_more).getVisibility());
        // The header is built from the result's distance title, giving "Landmarks within 2 miles".
        assertEquals("Landmarks within 2 miles",
                ((TextView) screen.findViewById(R.id.ser_res_p_landmarks_filter_txt_landmarks)).getText().toString());

        // Clicking row 0 and then row 2 leaves only row 2 checked, so a second choice replaces the
        // first.
        landmarks.performItemClick(landmarks, 0, 0);
        landmarks.performItemClick(landmarks, 2, 2);
        assertFalse(landmarks.isItemChecked(0));
        assertTrue(landmarks.isItemChecked(2));
        ListView neighbourhoods = screen.findViewById(R.id.ser_res_p_landmarks_filter_lst_neighborhood);
        // The neighbourhood is checked directly rather than by a click. Position 1 is "Soho".
        neighbourhoods.setItemChecked(1, true);
        // The back key is what makes the screen set its result intent.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        SearchModel handedBack = (SearchModel) Shadows.shadowOf(screen).getResultIntent()
                .getSerializableExtra(LandmarkFilterActivity.INTENT_EXTRA_SEARCH_PARAMS);
        // Position 2 on screen is "London Eye", the landmark clicked last.
        assertEquals("London Eye", handedBack.getFilters().getLandmark().getTitle());
        assertEquals("Soho", handedBack.getFilters().getNeighbourhoods().get(0).getTitle());
        // The result's single distance goes back with the search.
        assertEquals(twoMiles, handedBack.getFilters().getDistance());
    }

    /**
     * Builds a filter item with an id and a title.
     */
    private static SimpleFilterItem item(long id, String title) {
        SimpleFilterItem item = new SimpleFilterItem();
        item.setId(id);
        item.setTitle(title);
        return item;
    }
}
