/*
 * Opens the cancellation policy subpage through the trip subpage activity, using a test factory
 * passed in the intent. It checks how the policy string reaches the screen. The model holds the
 * policy as markup, and the text view shows it rendered: tags vanish from getText while their
 * words stay. The action bar's custom title view shows the policy title. A model with no policy
 * set still starts and leaves the text empty.
 */
package com.norbevia.android.presentation.trips.details.subpage.cancellationpolicy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norbevia.android.R;
import com.norbevia.android.modules.trips.details.subpage.cancellationpolicy.model.TripCancellationPolicyModel;
import com.norbevia.android.presentation.trips.details.subpage.TripDetailsSubPageBaseFragment;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPageActivity;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPageFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shared.mobile.app.presentation.common.ExtraKey;

/** The cancellation policy subpage, shown by the trip subpage screen, renders the policy's markup. */
@RunWith(RobolectricTestRunner.class)
public class TripCancellationPolicyFragmentTest {

    /**
     * Factory the activity reads from the intent; it creates the policy fragment and hands the
     * model bundle through as its arguments.
     */
    static class CancellationPolicy implements TripSubPageFactory {
        @Override
        public Fragment createFragment(Bundle args) {
            Fragment fragment = new TripCancellationPolicyFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Test
    public void showsThePolicyAsRenderedText() {
        TripCancellationPolicyModel model = new TripCancellationPolicyModel();
        // The expected text is these same words with the <b> tags gone, so the string is rendered
        // as markup rather than shown as typed.
        model.setCancellationPolicy("<b>Free cancellation</b> until 2 days before arrival");
        Bundle args = new Bundle();
        args.putSerializable(TripDetailsSubPageBaseFragment.EXTRA_MODEL_KEY, model);
        Intent intent = new Intent()
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey(), new CancellationPolicy())
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_MODEL.getKey(), args);

        // setup() runs the activity to resumed, so the fragment's view is already in the
        // activity's hierarchy and findViewById on the activity reaches it.
        TripSubPageActivity activity = Robolectric.buildActivity(TripSubPageActivity.class, intent).setup().get();

        TextView policy = activity.findViewById(R.id.trp_det_cancellation_policy_text);
        assertEquals("Free cancellation until 2 days before arrival", policy.getText().toString());
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.trp_subpage_action_bar_title);
        assertEquals("Cancellation policy", title.getText().toString());
    }

    @Test
    public void aTripWithoutPolicyTextShowsAnEmptyPolicy() {
        Bundle args = new Bundle();
        // A model whose policy was never set; the screen must still come up, with an empty policy
        // text.
        args.putSerializable(TripDetailsSubPageBaseFragment.EXTRA_MODEL_KEY, new TripCancellationPolicyModel());
        Intent intent = new Intent()
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey(), new CancellationPolicy())
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_MODEL.getKey(), args);

        TripSubPageActivity activity = Robolectric.buildActivity(TripSubPageActivity.class, intent).setup().get();

        assertEquals("", ((TextView) activity.findViewById(R.id.trp_det_cancellation_policy_text)).getText().toString());
    }
}
