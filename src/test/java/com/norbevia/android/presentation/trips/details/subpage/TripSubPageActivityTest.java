/*
 * Runs the trip subpage activity under Robolectric with an intent that carries a subpage factory
 * and a bundle holding a serialized model. It then checks the fragment placed in the subpage
 * container, the action bar title and the home button. Both tests build the screen through
 * start(), so every assertion sees a fully set-up activity.
 */
package com.norbevia.android.presentation.trips.details.subpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norbevia.android.R;
import com.norbevia.android.presentation.trips.details.subpage.moreroominformation.TripMoreRoomInformationFragment;
import com.norbevia.android.presentation.trips.details.subpage.moreroominformation.model.MoreRoomInformationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;

import shared.mobile.app.presentation.common.ExtraKey;

/** The trip subpage screen shows the subpage its intent names, titled in the action bar. */
@RunWith(RobolectricTestRunner.class)
public class TripSubPageActivityTest {

    /**
     * Factory the activity receives through the intent; it builds the more-room-information
     * fragment and passes the model bundle through as that fragment's arguments.
     */
    static class MoreRoomInformation implements TripSubPageFactory {
        @Override
        public Fragment createFragment(Bundle args) {
            Fragment fragment = new TripMoreRoomInformationFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Builds the intent from the factory and a one-line model stored under the base fragment's
     * model key. setup() then drives the activity to resumed, so its fragment and action bar exist
     * when the caller asserts.
     */
    private static TripSubPageActivity start() {
        MoreRoomInformationModel model = new MoreRoomInformationModel();
        // A populated model is needed, since the more-room-information fragment throws
        // IllegalStateException when its arguments lack one.
        model.setInfo(Collections.singletonList("Non-smoking"));
        Bundle args = new Bundle();
        args.putSerializable(TripDetailsSubPageBaseFragment.EXTRA_MODEL_KEY, model);
        Intent intent = new Intent()
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey(), new MoreRoomInformation())
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_MODEL.getKey(), args);
        return Robolectric.buildActivity(TripSubPageActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheNamedSubpageWithItsTitle() {
        TripSubPageActivity activity = start();

        // The fragment found in the subpage container must be the type the intent's factory
        // creates.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.trp_p_subpage_fragment_container);
        assertTrue(shown instanceof TripMoreRoomInformationFragment);
        // The title is read from a custom view set on the support action bar, not from the bar's
        // own title.
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.trp_subpage_action_bar_title);
        assertEquals("More room information", title.getText().toString());
    }

    @Test
    public void homeGoesBack() {
        TripSubPageActivity activity = start();

        // Selecting home must report the item as handled and leave the activity finishing.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }
}
