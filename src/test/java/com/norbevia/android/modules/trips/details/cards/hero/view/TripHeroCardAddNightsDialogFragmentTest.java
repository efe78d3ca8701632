/*
 * Runs the trip hero card's add-nights dialog in a support fragment activity. One test clicks got
 * it on a freshly shown dialog and expects one listener call and dismissal. The other recreates
 * the activity first and expects the restored dialog, found again by its TAG, to close on the same
 * click.
 */
package com.norbevia.android.modules.trips.details.cards.hero.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.norbevia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

/** The trip card's "add more nights" dialog: "got it" closes it and tells the listener. */
@RunWith(RobolectricTestRunner.class)
public class TripHeroCardAddNightsDialogFragmentTest {

    @Test
    public void gotItClosesTheDialogAndTellsTheListener() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        int[] gotIt = {0};
        TripHeroCardAddNightsDialogFragment fragment = TripHeroCardAddNightsDialogFragment.newInstance(() -> gotIt[0]++);

        fragment.show(activity.getSupportFragmentManager(), TripHeroCardAddNightsDialogFragment.TAG);
        activity.getSupportFragmentManager().executePendingTransactions();
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.trp_add_more_nights_gotit_button).performClick();

        assertEquals(1, gotIt[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void gotItAfterRecreationClosesTheDialog() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The listener does nothing here; after recreation only dismissal is checked.
        TripHeroCardAddNightsDialogFragment.newInstance(() -> { })
                .show(controller.get().getSupportFragmentManager(), TripHeroCardAddNightsDialogFragment.TAG);
        controller.get().getSupportFragmentManager().executePendingTransactions();

        // recreate destroys the activity and builds a new one from saved state, so
        // controller.get() now returns a different activity and the fragment shown before is no
        // longer the live one.
        controller.recreate();
        // The fragment is looked up again by tag in the new activity's manager, because the
        // earlier instance was replaced during recreation.
        Dialog dialog = ((TripHeroCardAddNightsDialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(TripHeroCardAddNightsDialogFragment.TAG)).getDialog();
        dialog.findViewById(R.id.trp_add_more_nights_gotit_button).performClick();

        assertFalse(dialog.isShowing());
    }
}
