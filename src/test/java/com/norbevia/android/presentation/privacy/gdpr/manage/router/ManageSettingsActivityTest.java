/*
 * Opens the manage settings screen as if from the More menu, with marketing cookies off, and
 * checks what it reports and returns. Both tests read the reporting service's values map from the
 * app component, under the keys Page and Event. The first test leaves with back and checks that
 * the cancelled result keeps the original choice. The second switches marketing on and confirms,
 * then checks the consent event, the OK result, and that the screen finishes.
 */
package com.norbevia.android.presentation.privacy.gdpr.manage.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The manage settings screen opened from the More menu reports its page; back hands the marketing
 * choice it was opened with back, cancelled; confirming the choice switched there reports the
 * consent and closes it with success.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageSettingsActivityTest {

    @Test
    public void fromMoreReportsConsentAndBackReturnsChoice() {
        // Both extras are booleans; FromMoreActivityIntentKey set to true marks the More menu as
        // the caller.
        Intent intent = new Intent().putExtra("MARKETING_COOKIES_ENABLED", false).putExtra("FromMoreActivityIntentKey", true);
        intent.setClassName("com.norbevia.android", ManageSettingsActivity.class.getName());
        ManageSettingsActivity activity = Robolectric.buildActivity(ManageSettingsActivity.class, intent).setup().get();
        // Read after setup, so the Page value set while the screen was being created is already
        // there.
        java.util.Map<String, String> reported = AppComponent.AppComponentHelper.get(activity).reportingService().getValues();
        assertEquals("gdpr manage settings", reported.get("Page"));
        assertEquals("Manage settings", activity.getSupportActionBar().getTitle());

        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The default of true makes this check meaningful: false can come only from the result
        // intent itself.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("MARKETING_COOKIES_ENABLED", true));
    }

    @Test
    public void confirmingTheSwitchedChoiceReportsConsent() {
        Intent intent = new Intent().putExtra("MARKETING_COOKIES_ENABLED", false).putExtra("FromMoreActivityIntentKey", true);
        intent.setClassName("com.norbevia.android", ManageSettingsActivity.class.getName());
        ManageSettingsActivity activity = Robolectric.buildActivity(ManageSettingsActivity.class, intent).setup().get();
        java.util.Map<String, String> reported = AppComponent.AppComponentHelper.get(activity).reportingService().getValues();
        // The strict cookies switch is disabled, so only the marketing switch can be changed.
        assertFalse(activity.findViewById(R.id.manageSettingsStrictCookies).isEnabled());

        // Clicking the marketing switch turns it from off to on before the confirm click.
        activity.findViewById(R.id.manageSettingsMarketingCookies).performClick();
        activity.findViewById(R.id.manageSettingsConfirm).performClick();

        // Confirming the switched choice reports the consent as accepted, sets RESULT_OK, and
        // finishes the screen.
        assertEquals("gdpr consent: accepted", reported.get("Event"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
