/*
 * Shows the dialog with two unchecked landmarks and a listener that appends whatever it receives,
 * null included, to confirmed. Each test taps list rows, then the confirm button, and reads what
 * was handed on.
 */
package com.norbevia.android.presentation.search.sortandfilter.dialogs.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.search.model.SimpleFilterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The landmarks dialog confirms one landmark at most; tapping the chosen one again clears it. */
@RunWith(RobolectricTestRunner.class)
public class LandmarksDialogFragmentTest {

    /**
     * A null entry here records a confirm with no landmark chosen.
     */
    private final List<SimpleFilterItem> confirmed = new ArrayList<>();

    private LandmarksDialogFragment show(FragmentActivity activity) {
        LandmarksDialogFragment dialog = LandmarksDialogFragment.newInstance();
        dialog.setItems(Arrays.asList(new SimpleFilterItem(1L, "Old Town", false),
                new SimpleFilterItem(2L, "Harbour", false)));
        dialog.setListener(confirmed::add);
        dialog.show(activity.getSupportFragmentManager(), "landmarks");
        // Runs the show transaction at once so getView is non-null when the tests look up the
        // list.
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    @Test
    public void confirmingHandsOnTheTappedLandmark() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LandmarksDialogFragment dialog = show(activity);
        ListView list = dialog.getView().findViewById(android.R.id.list);

        // Row 1 is "Harbour".
        shadowOf(list).performItemClick(1);
        dialog.getView().findViewById(R.id.user_input_dialog_confirm).performClick();

        assertEquals("Harbour", confirmed.get(0).getTitle());
        // The item handed on is checked, although it was created unchecked.
        assertTrue(confirmed.get(0).getChecked());
        // Passes whether the dialog is gone or merely no longer showing.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    @Test
    public void tappingTheChosenLandmarkAgainConfirmsNone() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LandmarksDialogFragment dialog = show(activity);
        ListView list = dialog.getView().findViewById(android.R.id.list);

        shadowOf(list).performItemClick(0);
        // The second tap on the same row clears the choice.
        shadowOf(list).performItemClick(0);
        dialog.getView().findViewById(R.id.user_input_dialog_confirm).performClick();

        // The listener is still called once, with null.
        assertNull(confirmed.get(0));
    }
}
