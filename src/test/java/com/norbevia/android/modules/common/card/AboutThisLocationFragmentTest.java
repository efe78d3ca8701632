/*
 * Builds the model chain bottom up (a distance group inside a map, inside hotel details, inside a
 * details context) and hands it to the fragment as a serialized argument. It then attaches the
 * fragment to a bare host activity and reads the inflated views. The transaction is committed and
 * run at once, so the fragment's view exists before the assertions run. The checks cover the
 * host's title, the area texts and the one group row with its two place rows.
 */
package com.norbevia.android.modules.common.card;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.HotelMap;
import com.norbevia.android.modules.common.subpage.SubPageHost;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.common.model.details.HotelMapDistanceGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The sub page lists the hotel's area and its distance groups, and titles its host. */
@RunWith(RobolectricTestRunner.class)
public class AboutThisLocationFragmentTest {

    /**
     * Bare activity whose only addition is the SubPageHost type, so the fragment can be hosted as
     * a sub page. It declares no members, so every text the test reads comes from the fragment or
     * the framework.
     */
    public static class Host extends FragmentActivity implements SubPageHost {
    }

    @Test
    public void showsTheAreaAndEachDistanceGroupWithItsPlaces() {
        // The destinations keep their list order, and the last assertion reads the second entry,
        // so reordering this list changes which text is expected.
        HotelMapDistanceGroup nearby = new HotelMapDistanceGroup();
        nearby.setLabel("Nearby");
        nearby.setGroupDestinations(Arrays.asList("Ribeira Square", "Porto Cathedral"));
        HotelMap map = new HotelMap();
        map.setAreaName("Ribeira");
        map.setAreaDescription("The old riverside quarter.");
        // Exactly one group, so the distance container is expected to hold exactly one child row.
        map.setDistanceGroupsAll(Collections.singletonList(nearby));
        HotelDetailsRemoteResult details = new HotelDetailsRemoteResult();
        details.setMap(map);
        HotelDetailsContext context = new HotelDetailsContext();
        context.setHotelDetails(details);
        Bundle arguments = new Bundle();
        // The fragment reads its model from this key; putSerializable needs the context, and
        // everything it holds, to be Serializable.
        arguments.putSerializable(IntentExtraKey.PDP_TAG_FRAGMENT_MODEL.getKey(), context);
        AboutThisLocationFragment fragment = new AboutThisLocationFragment();
        fragment.setArguments(arguments);

        // setupActivity drives the host through create, start and resume, so the fragment added
        // next joins a resumed activity.
        Host host = Robolectric.setupActivity(Host.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // commit only schedules the transaction; running the pending transactions here makes
        // getView below return the inflated layout instead of null.
        host.getSupportFragmentManager().executePendingTransactions();

        View view = fragment.getView();
        // The title is read from the host activity, not from the fragment's own views.
        assertEquals("About this location", host.getTitle().toString());
        assertEquals("Ribeira", ((TextView) view.findViewById(R.id.pdp_about_this_location_area_name_tv)).getText().toString());
        assertEquals("The old riverside quarter.",
                ((TextView) view.findViewById(R.id.pdp_about_this_location_area_description_tv)).getText().toString());
        ViewGroup groups = view.findViewById(R.id.pdp_about_this_location_distance_container);
        assertEquals(1, groups.getChildCount());
        View group = groups.getChildAt(0);
        // Each group row has its own title view and a holder with one TextView per destination.
        assertEquals("Nearby", ((TextView) group.findViewById(R.id.pdp_about_this_paragraph_title_tv)).getText().toString());
        ViewGroup places = group.findViewById(R.id.pdp_about_this_paragraph_holder);
        assertEquals(2, places.getChildCount());
        // Child 1 is the second destination, which shows the place rows follow the list order.
        assertEquals("Porto Cathedral", ((TextView) places.getChildAt(1)).getText().toString());
    }
}
