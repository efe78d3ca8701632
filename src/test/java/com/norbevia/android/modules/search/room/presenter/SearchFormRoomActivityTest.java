/*
 * A single test opens the room screen for index 1 with a room model that has two adults. It adds a
 * child with the plus button of the occupancy list's second row and presses back before the
 * child's age is set. It sets the age through the number picker dialog, presses back again and
 * reads the room and index from the result intent. The back helper sends a back key-down event
 * through onKeyDown.
 */
package com.norbevia.android.modules.search.room.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.room.model.SearchRoomModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The room occupancy screen: a child added without an age keeps the screen open on back with the
 * age error; once the age is picked, back hands the room (with its index) to the search form.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFormRoomActivityTest {

    @Test
    public void backReturnsTheRoomOnlyOnceEveryChildHasAnAge() {
        // The cast picks the Parcelable overload of putExtra for the room model.
        Intent intent = new Intent()
                .putExtra(SearchFormRoomActivity.INTENT_EXTRA_KEY_ROOM_MODEL, (android.os.Parcelable) new SearchRoomModel(2, 0))
                .putExtra(SearchFormRoomActivity.INTENT_EXTRA_KEY_ROOM_INDEX, 1);
        ActivityController<SearchFormRoomActivity> controller = Robolectric.buildActivity(SearchFormRoomActivity.class, intent).setup();
        SearchFormRoomActivity screen = controller.get();
        // Index 1 is shown as "Room 2", one more than the index.
        assertEquals("Room 2", ((TextView) screen.findViewById(R.id.ser_roo_p_searchformroom_txt_title)).getText().toString());

        ListView occupancy = screen.findViewById(R.id.ser_roo_p_searchformroom_lst_occupancy);
        // getView with a null convert view builds the children row straight from the adapter,
        // without laying out the list.
        View childrenRow = occupancy.getAdapter().getView(1, null, occupancy);
        childrenRow.findViewById(R.id.ser_roo_p_searchformroom_occupancy_btn_plus).performClick();
        assertEquals("1", ((TextView) childrenRow.findViewById(R.id.ser_roo_p_searchformroom_occupancy_txt_value)).getText().toString());

        ListView ages = screen.findViewById(R.id.ser_roo_p_searchformroom_lst_children_age);
        // One child gives exactly one age row.
        assertEquals(1, ages.getAdapter().getCount());
        back(screen);
        // With a child's age unset, back leaves the screen open. The global error view shows the
        // age-not-set string.
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.ser_for_p_searchform_room_child_age_not_set_error),
                ((TextView) screen.findViewById(R.id.ser_roo_p_searchformroom_global_error_txt)).getText().toString());

        View ageRow = ages.getAdapter().getView(0, null, ages);
        // Clicking age row 0 opens the number picker. Set is pressed without changing the value,
        // so the picker's starting value is what gets stored.
        ages.performItemClick(ageRow, 0, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.common_number_picker_dialog_btn_set).performClick();
        // Idling lets posted updates reach the row before its subtitle is read.
        ShadowLooper.idleMainLooper();
        assertEquals("10", ((TextView) ageRow.findViewById(R.id.ser_roo_p_searchformroom_childage_subtitle)).getText().toString());

        back(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        Intent result = Shadows.shadowOf(screen).getResultIntent();
        // The default of -1 makes a missing index extra fail instead of passing.
        assertEquals(1, result.getIntExtra(SearchFormRoomActivity.INTENT_EXTRA_KEY_ROOM_INDEX, -1));
        SearchRoomModel room = result.getParcelableExtra(SearchFormRoomActivity.INTENT_EXTRA_KEY_ROOM_MODEL);
        assertEquals(2, room.getNumberOfAdults());
        // getAgeOfChild gives an Integer, so the expected value is boxed for assertEquals.
        assertEquals(Integer.valueOf(10), room.getAgeOfChild(0));
    }

    private static void back(Activity screen) {
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
