/*
 * Clicks a StartSettingsActivityListener that was constructed with the activity, then reads the
 * launch from the shadow's record of for-result starts and checks both the target class and the
 * request code.
 */
package com.norbevia.android.modules.common.navigation.listener;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.norbevia.android.modules.settings.common.presenter.util.SettingsResultCode;
import com.norbevia.android.presentation.settings.common.presenter.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** A click opens the settings screen of the manifest for the country-change result. */
@RunWith(RobolectricTestRunner.class)
public class StartSettingsActivityListenerTest {

    @Test
    public void clickOpensSettingsForTheCountryChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The activity goes to the constructor as well as behind the view, because a for-result
        // launch is made through an Activity and the result returns to it.
        new StartSettingsActivityListener(activity).onClick(new View(activity));

        // IntentForResult pairs the started intent with the request code it was launched with.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code must equal the code of COUNTRY_CHANGE_RESULT_CODE, so that the caller's
        // result handling can tell this return apart.
        assertEquals(SettingsResultCode.COUNTRY_CHANGE_RESULT_CODE.getCode(), started.requestCode);
    }
}
