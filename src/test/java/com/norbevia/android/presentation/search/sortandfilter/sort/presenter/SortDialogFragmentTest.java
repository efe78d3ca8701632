/*
 * Shows the sort dialog through an activity's fragment manager with two choices and a listener
 * that collects what is tapped. The first test checks the title, the row count, that the tapped
 * choice is handed on and that the dialog closes. The second recreates the activity and checks
 * that the restored dialog still lists both choices.
 */
package com.norbevia.android.presentation.search.sortandfilter.sort.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.search.service.model.Choice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The sort dialog lists the sort choices and hands on the one tapped, closing itself. */
@RunWith(RobolectricTestRunner.class)
public class SortDialogFragmentTest {

    @Test
    public void tappingAChoiceReportsItAndCloses() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<Choice> choices = Arrays.asList(choice("Price (low to high)"), choice("Distance"));
        List<Choice> picked = new ArrayList<>();
        SortDialogFragment dialog = SortDialogFragment.newInstance();
        dialog.setChoices(choices);
        // picked receives every choice the dialog hands on, so its size shows how many times the
        // listener ran.
        dialog.setListener(picked::add);

        dialog.show(activity.getSupportFragmentManager(), "sort");
        // Runs the show now so the dialog's view exists for the lookups below.
        activity.getSupportFragmentManager().executePendingTransactions();

        TextView title = dialog.getView().findViewById(R.id.user_input_dialog_title);
        assertEquals("Sort by", title.getText().toString());
        ListView list = dialog.getView().findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is "Distance".
        shadowOf(list).performItemClick(1);

        assertEquals(1, picked.size());
        // The very instance passed in is handed on, not a copy.
        assertSame(choices.get(1), picked.get(0));
        // Passes whether the dialog is gone or merely no longer showing.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    @Test
    public void aRecreatedDialogStillListsTheChoices() {
        // Keeps the controller so the activity can be recreated later.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        SortDialogFragment dialog = SortDialogFragment.newInstance();
        dialog.setChoices(Arrays.asList(choice("Price (low to high)"), choice("Distance")));
        dialog.show(controller.get().getSupportFragmentManager(), "sort");
        controller.get().getSupportFragmentManager().executePendingTransactions();

        // Destroys and rebuilds the activity; its fragment manager restores the dialog under the
        // tag "sort".
        controller.recreate();
        // Looked up by tag, since the old reference belongs to the destroyed activity.
        SortDialogFragment recreated = (SortDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("sort");
        ListView list = recreated.getView().findViewById(android.R.id.list);
        // Two rows mean the choices reached the restored dialog, though setChoices was called only
        // on the first one.
        assertEquals(2, list.getAdapter().getCount());
    }

    private static Choice choice(String label) {
        Choice choice = new Choice();
        choice.setLabel(label);
        return choice;
    }
}
