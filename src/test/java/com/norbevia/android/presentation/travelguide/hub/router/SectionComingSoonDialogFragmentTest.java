/*
 * Hosts the coming-soon dialog in a plain AppCompatActivity, shows it for the shop hub item, and
 * checks its title and its close button; no server is involved.
 */
package com.norbevia.android.presentation.travelguide.hub.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.R;
import com.norbevia.android.presentation.travelguide.hub.viewmodel.HubItem;
import com.norbevia.android.presentation.travelguide.hub.viewmodel.TravelGuideHubSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The travel guide's coming-soon dialog names the section, and its close button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionComingSoonDialogFragmentTest {

    @Test
    public void showsTheSectionAndCloses() {
        ActivityController<AppCompatActivity> built = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the not-yet-built activity so it is in place before setup runs
        // onCreate, as AppCompat views require.
        built.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        FragmentActivity host = built.setup().get();
        SectionComingSoonDialogFragment fragment = SectionComingSoonDialogFragment.newInstance(new HubItem("Shop", TravelGuideHubSection.SHOP));
        fragment.show(host.getSupportFragmentManager(), "TravelGuideSectionComingSoonDialog");
        // Runs the show transaction now, so getDialog returns the created dialog.
        host.getSupportFragmentManager().executePendingTransactions();
        Dialog dialog = fragment.getDialog();

        assertTrue(dialog.isShowing());
        assertEquals("Shop", ((TextView) dialog.findViewById(R.id.section_coming_soon_title)).getText().toString());

        dialog.findViewById(R.id.closeButton).performClick();
        // Idling the main looper lets any posted dismissal work run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
    }
}
