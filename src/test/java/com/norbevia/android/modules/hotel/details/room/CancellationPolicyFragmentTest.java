/*
 * Shows the cancellation policy dialog fragment on a bare activity and checks its title and policy
 * text. It then taps inside and outside its card and checks that only the outside tap removes the
 * fragment.
 */
package com.norbevia.android.modules.hotel.details.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.norbevia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The room's cancellation policy dialog shows its title and the policy's text (the server's HTML as
 * text); a tap beside the card closes it, a tap on the card does not.
 */
@RunWith(RobolectricTestRunner.class)
public class CancellationPolicyFragmentTest {

    @Test
    public void showsThePolicyAndATapBesideItCloses() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The policy is HTML, and the text view shows it without the bold tags.
        CancellationPolicyFragment fragment = CancellationPolicyFragment.newInstance("<b>Free</b> cancellation until 2 days before arrival.");
        fragment.addArgument("DialogTitle", "Cancellation policy");

        fragment.show(activity.getSupportFragmentManager(), "policy");
        // Runs the show transaction now, so the dialog and its views exist for the checks.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(fragment.getDialog().isShowing());
        TextView policy = (TextView) fragment.getView().findViewById(R.id.pdp_p_cacnellation_policy_textview);
        assertEquals("Free cancellation until 2 days before arrival.", policy.getText().toString());
        assertEquals("Cancellation policy", ((TextView) fragment.getView().findViewById(R.id.pdp_p_dialog_title_textview)).getText().toString());

        // The card itself takes this tap, so the dialog stays open.
        fragment.getView().findViewById(R.id.filterContainer).performClick();
        assertTrue(fragment.getDialog().isShowing());
        fragment.getView().findViewById(R.id.pdp_p_cancellation_dialog_parent_frame).performClick();
        // The dismissal is posted, so the looper is idled before checking that the fragment is
        // gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isAdded());
    }
}
