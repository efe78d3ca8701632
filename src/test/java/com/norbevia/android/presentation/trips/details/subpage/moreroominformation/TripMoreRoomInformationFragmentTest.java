/*
 * Adds the more-room-information fragment to a host that captures its title. It checks that each
 * model line becomes one list item, in order, and that the fragment will not start without a
 * model. The model goes in as a Serializable under the base fragment's model key. With an empty
 * argument bundle, committing the fragment throws IllegalStateException to the caller of
 * commitNow.
 */
package com.norbevia.android.presentation.trips.details.subpage.moreroominformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.subpage.SubpageHost;
import com.norbevia.android.presentation.trips.details.subpage.TripDetailsSubPageBaseFragment;
import com.norbevia.android.presentation.trips.details.subpage.moreroominformation.model.MoreRoomInformationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The more-room-information subpage lists the room's lines and needs its model. */
@RunWith(RobolectricTestRunner.class)
public class TripMoreRoomInformationFragmentTest {

    /**
     * Host that records the title the fragment sets through SubpageHost instead of showing it.
     */
    public static class Host extends FragmentActivity implements SubpageHost {
        String title;

        @Override
        public void setActionBarTitle(String title) {
            this.title = title;
        }
    }

    @Test
    public void listsTheRoomInformation() {
        Host host = Robolectric.setupActivity(Host.class);
        MoreRoomInformationModel model = new MoreRoomInformationModel();
        model.setInfo(Arrays.asList("Non-smoking", "Free WiFi"));
        Bundle args = new Bundle();
        args.putSerializable(TripDetailsSubPageBaseFragment.EXTRA_MODEL_KEY, model);
        TripMoreRoomInformationFragment fragment = new TripMoreRoomInformationFragment();
        fragment.setArguments(args);

        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ListView list = fragment.getView().findViewById(R.id.trp_det_more_room_information_list);
        // The adapter holds one item per model line, in the model's order.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Free WiFi", list.getAdapter().getItem(1));
        assertEquals("More room information", host.title);
    }

    @Test
    public void failsWithoutModel() {
        Host host = Robolectric.setupActivity(Host.class);
        TripMoreRoomInformationFragment fragment = new TripMoreRoomInformationFragment();
        // An argument bundle with no model under the model key.
        fragment.setArguments(new Bundle());

        // The failure surfaces from commitNow itself, while the fragment is created inside the
        // transaction, not at some later point.
        assertThrows(IllegalStateException.class,
                () -> host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow());
    }
}
