/*
 * Shows a trip subpage inside a dialog made by SubpageDialogFragment.newInstance on a plain
 * FragmentActivity, then checks the title, the embedded fragment and the close button. The one
 * test object is passed as both roles newInstance takes. As a SubpageType it supplies the dialog
 * fragment and the title resource. As a TripSubPageFactory it builds the inner fragment from the
 * model bundle.
 */
package com.norbevia.android.presentation.trips.details.subpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.subpage.SubpageDialogFragment;
import com.norbevia.android.presentation.common.subpage.SubpageType;
import com.norbevia.android.presentation.trips.details.subpage.moreroominformation.TripMoreRoomInformationFragment;
import com.norbevia.android.presentation.trips.details.subpage.moreroominformation.model.MoreRoomInformationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** A trip subpage shown as a dialog: titled, with the subpage inside, closed by its button. */
@RunWith(RobolectricTestRunner.class)
public class TripsSubpageDialogFragmentTest {

    static class MoreRoomInformation implements SubpageType, TripSubPageFactory {
        @Override
        public DialogFragment createFragment() {
            return new TripsSubpageDialogFragment();
        }

        @Override
        public Fragment createFragment(Bundle args) {
            Fragment fragment = new TripMoreRoomInformationFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getTitleResId() {
            // Title resource; the test expects it to render as "More room information", the same
            // text the activity screen shows in its action bar.
            return R.string.lowest_priced_more_room_information_text;
        }
    }

    @Test
    public void showsTheSubpageUnderItsTitleAndCloses() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        MoreRoomInformationModel model = new MoreRoomInformationModel();
        model.setInfo(Collections.singletonList("Non-smoking"));
        Bundle args = new Bundle();
        args.putSerializable(TripDetailsSubPageBaseFragment.EXTRA_MODEL_KEY, model);

        DialogFragment dialog = SubpageDialogFragment.newInstance(new MoreRoomInformation(), args);
        // show() commits its transaction asynchronously, so the main looper is idled before any
        // view of the dialog is read.
        dialog.show(host.getSupportFragmentManager(), "subpage");
        ShadowLooper.idleMainLooper();

        TextView title = dialog.getView().findViewById(R.id.trp_p_dialog_title_textview);
        assertEquals("More room information", title.getText().toString());
        // The content is looked up through the dialog's child fragment manager, so it must be
        // nested in the dialog, not added to the host.
        assertTrue(dialog.getChildFragmentManager().findFragmentById(R.id.trp_p_subpage_fragment_container)
                instanceof TripMoreRoomInformationFragment);

        // Clicking close dismisses the dialog. That removal is also committed asynchronously,
        // hence the second idle before checking that the tag is gone from the host's manager.
        dialog.getView().findViewById(R.id.trp_p_dialog_close).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("subpage"));
    }
}
