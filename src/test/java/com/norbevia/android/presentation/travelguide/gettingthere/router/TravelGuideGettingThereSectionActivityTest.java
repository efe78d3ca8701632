/*
 * Tests the getting-there section screen with no server. Both the section and its way in are
 * GettingThereParams built in the test and passed under the router's key. The outer "By air"
 * section has a null description, a null second point and one subsection. Its screen hides the
 * directions view and lists that subsection. Tapping the subsection starts the same activity
 * again, and the test builds it from that intent.
 */
package com.norbevia.android.presentation.travelguide.gettingthere.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbevia.android.R;
import com.norbevia.android.logic.geo.GeoCoordinates;
import com.norbevia.android.logic.travelguide.model.GettingThereParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * A getting-there section lists its ways in; a tap opens the way in as a subsection, whose screen
 * shows its description and the directions from it.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelGuideGettingThereSectionActivityTest {

    /**
     * The shared first coordinate for both params objects.
     */
    private static final GeoCoordinates CENTRE = new GeoCoordinates(41.1469, -8.6110);

    @Test
    public void aSectionOpensItsWayInWhichShowsItsDirections() {
        // A description and a second coordinate are set, and the subsection list is empty; its
        // screen is checked for both the text and visible directions.
        GettingThereParams airport = new GettingThereParams("Porto Airport", "Metro line E to Trindade, about 30 minutes.",
                CENTRE, new GeoCoordinates(41.2481, -8.6814), Collections.emptyList());
        // The outer section has null for the description and the second point, and the directions
        // view is asserted hidden for it.
        TravelGuideGettingThereSectionActivity section = open(new GettingThereParams("By air", null, CENTRE, null,
                Arrays.asList(airport)));
        assertEquals(View.GONE, section.findViewById(R.id.getting_there_directions).getVisibility());
        RecyclerView ways = section.findViewById(R.id.recyclerView);
        // A forced layout makes the RecyclerView create its children before getChildAt is called.
        ways.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        ways.layout(0, 0, 1080, 1920);
        assertEquals("Porto Airport", ((TextView) ways.getChildAt(0)).getText().toString());

        // The intent the tap started is replayed into a new activity of the same class.
        ways.getChildAt(0).performClick();
        Intent opened = shadowOf(section).getNextStartedActivity();
        TravelGuideGettingThereSectionActivity wayIn = Robolectric.buildActivity(TravelGuideGettingThereSectionActivity.class, opened)
                .setup().get();

        // The title is expected to be the subsection's name.
        assertEquals("Porto Airport", wayIn.getSupportActionBar().getTitle().toString());
        assertEquals("Metro line E to Trindade, about 30 minutes.",
                ((TextView) wayIn.findViewById(R.id.getting_there_description)).getText().toString());
        assertEquals(View.VISIBLE, wayIn.findViewById(R.id.getting_there_directions).getVisibility());
    }

    /**
     * Puts the params under the router's key and returns an activity that Robolectric's setup has
     * created, started and resumed.
     */
    private static TravelGuideGettingThereSectionActivity open(GettingThereParams params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelGuideGettingThereSectionActivity.class)
                .putExtra(GettingThereSectionRouter.PARAMS_KEY, params);
        return Robolectric.buildActivity(TravelGuideGettingThereSectionActivity.class, intent).setup().get();
    }
}
