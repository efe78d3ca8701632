/*
 * Checks the multi-room dialog in two ways. In the first test the dialog reports a tapped room to
 * a listener passed in directly. In the second the listener is a parent fragment, and the activity
 * is recreated between opening the dialog and tapping a room. Both listeners write into one static
 * list, which the second test clears before use.
 */
package com.norbevia.android.presentation.trips.details.cards.hero;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The multi-room dialog lists the booked rooms and reports the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class TripHeroCardMultiRoomDialogFragmentTest {

    /**
     * Static so that the Card the framework re-creates after recreation, a new object, writes into
     * the same list the test reads.
     */
    static final List<String> SELECTED = new ArrayList<>();

    @Test
    public void tappingARoomReportsItsId() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Maps each room id to its display name.
        HashMap<String, String> rooms = new HashMap<>();
        rooms.put("room-7", "Deluxe Double");
        TripHeroCardMultiRoomDialogFragment dialog =
                TripHeroCardMultiRoomDialogFragment.newInstance(SELECTED::add, rooms);

        dialog.show(activity.getSupportFragmentManager(), "rooms");
        activity.getSupportFragmentManager().executePendingTransactions();

        LinearLayout holder = dialog.getView().findViewById(R.id.trp_det_multiroom_rooms_holder);
        View row = holder.getChildAt(0);
        // Rooms are numbered from 1 by their position in the list.
        assertEquals("Room 1", ((TextView) row.findViewById(R.id.trp_det_multiroom_room_tv)).getText().toString());
        // The name is shown with a " - " prefix.
        assertEquals(" - Deluxe Double", ((TextView) row.findViewById(R.id.trp_det_multiroom_name_tv)).getText().toString());

        row.performClick();
        // The callback receives the map key, not the room's name.
        assertEquals("room-7", SELECTED.get(0));
    }

    /** A card that shows the dialog as its child, as the trip's hero card does. */
    public static class Card extends Fragment implements TripHeroCardMultiRoomDialogFragment.RoomSelectListener {
        @Override
        public void onRoomSelected(String hotelRoomId) {
            SELECTED.add(hotelRoomId);
        }
    }

    @Test
    public void aRecreatedDialogReportsTheTapToItsCard() {
        // Cleared because the static list may still hold the first test's entry.
        SELECTED.clear();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        Card card = new Card();
        // Added without a container: a fragment with no view of its own, used only as the dialog's
        // parent.
        screen.get().getSupportFragmentManager().beginTransaction().add(card, "card").commitNow();
        HashMap<String, String> rooms = new HashMap<>();
        rooms.put("room-9", "Twin");
        // The card is both the listener and the owner: the dialog goes into the card's child
        // fragment manager, so it is saved and restored along with the card.
        TripHeroCardMultiRoomDialogFragment.newInstance(card, rooms).show(card.getChildFragmentManager(), "rooms");
        card.getChildFragmentManager().executePendingTransactions();

        // Destroys and rebuilds the activity; the card and dialog are re-created from saved state
        // as new objects.
        screen.recreate();
        Fragment restored = screen.get().getSupportFragmentManager().findFragmentByTag("card");
        // The restored dialog is reached through the restored card, under the same tags.
        Fragment dialog = restored.getChildFragmentManager().findFragmentByTag("rooms");
        ((LinearLayout) dialog.getView().findViewById(R.id.trp_det_multiroom_rooms_holder)).getChildAt(0).performClick();

        // Exactly one entry: the tap after recreation reached the restored card's onRoomSelected.
        assertEquals(Arrays.asList("room-9"), SELECTED);
    }
}
