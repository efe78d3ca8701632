/*
 * Checks how the consent splash screen uses the manage settings screen's result.
 * openManageSettings starts that screen for a result, and the Robolectric shadow hands results
 * back through receiveResult. A cancelled result keeps the returned marketing choice, which the
 * next visit sends on. An OK result finishes the splash with OK, and accepting on the splash
 * reports consent based on the choice it kept.
 */
package com.norbevia.android.presentation.privacy.gdpr.splash.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.privacy.gdpr.manage.router.ManageSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The consent splash screen opens the manage settings screen for its result: a cancelled visit
 * brings back the marketing choice (sent on the next visit), an accepted one gives consent; accepting
 * on the splash gives consent with the marketing choice brought back.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentActivityTest {

    @Test
    public void manageSettingsResultKeepsChoiceThenConsentFinishes() {
        PrivacyConsentActivity activity = Robolectric.buildActivity(PrivacyConsentActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.openManageSettings();
        // The shadow records each intent started for a result together with its request code.
        ShadowActivity.IntentForResult first = shadow.getNextStartedActivityForResult();
        assertEquals(ManageSettingsActivity.class.getName(), first.intent.getComponent().getClassName());
        // 6385 is the request code the screen must use; the result is handed back with the same
        // intent.
        assertEquals(6385, first.requestCode);
        // No choice has come back yet on the first visit, so the marketing extra is absent.
        assertFalse(first.intent.hasExtra("MARKETING_COOKIES_ENABLED"));

        // A cancelled result must leave the splash open and only keep the marketing choice that
        // came back.
        shadow.receiveResult(first.intent, Activity.RESULT_CANCELED, new Intent().putExtra("MARKETING_COOKIES_ENABLED", false));
        assertFalse(activity.isFinishing());
        activity.openManageSettings();
        ShadowActivity.IntentForResult second = shadow.getNextStartedActivityForResult();
        // With a default of true, reading false shows the kept choice was sent on the second
        // visit.
        assertFalse(second.intent.getBooleanExtra("MARKETING_COOKIES_ENABLED", true));

        // An OK result, even with a null data intent, finishes the splash with RESULT_OK as well.
        shadow.receiveResult(second.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void acceptingGivesConsentWithTheMarketingChoice() {
        PrivacyConsentActivity activity = Robolectric.buildActivity(PrivacyConsentActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The button click also starts manage settings for a result, which is then cancelled with
        // marketing off.
        activity.findViewById(R.id.privacyConsentManageSettings).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("MARKETING_COOKIES_ENABLED", false));

        activity.findViewById(R.id.privacyConsentAccept).performClick();

        // With marketing brought back as false, accepting on the splash reports the consent as
        // rejected, and still finishes with RESULT_OK.
        assertEquals("gdpr consent: rejected", AppComponent.AppComponentHelper.get(activity).reportingService().getValues().get("Event"));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
    }
}
