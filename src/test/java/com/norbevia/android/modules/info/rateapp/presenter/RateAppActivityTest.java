/*
 * Builds the rate-this-app screen through its full start-up and checks the link text view for a
 * single URLSpan pointing at the store. It then clicks the home button and reads the started
 * intent back from the activity's shadow.
 */
package com.norbevia.android.modules.info.rateapp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rate-this-app screen links its text to the app's page in the store; its title's home button
 * goes back to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAppActivityTest {

    @Test
    public void linksToTheAppsStorePageAndGoesHome() {
        RateAppActivity screen = Robolectric.buildActivity(RateAppActivity.class).setup().get();

        TextView link = screen.findViewById(R.id.inf_p_rate_this_app_lbl_rate_link);
        // The cast requires the text to be Spanned. getSpans over the whole length collects every
        // URLSpan, and exactly one is expected.
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.getText().length(), URLSpan.class);
        assertEquals(1, spans.length);
        // The store address is built from the running package name, so it changes if the
        // application id changes.
        assertEquals("market://details?id=" + screen.getPackageName(), spans[0].getURL());
        assertTrue(link.getText().toString().contains("Rate it on Google Play"));

        // The home button is looked up by the shared common_btn_home id.
        screen.findViewById(R.id.common_btn_home).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
    }
}
