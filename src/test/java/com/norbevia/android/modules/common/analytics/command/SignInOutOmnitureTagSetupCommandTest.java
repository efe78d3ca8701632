/*
 * Checks that SignInOutOmnitureTagSetupCommand appends the sign-in event to events already on the
 * tag for a SIGN_IN_SUCCESS page.
 */
package com.norbevia.android.modules.common.analytics.command;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.omniture.AppMeasurement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-in success adds its event to the ones already on the tag. */
@RunWith(RobolectricTestRunner.class)
public class SignInOutOmnitureTagSetupCommandTest {

    @Test
    public void signInSuccessAddsTheSignedInEvent() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppMeasurement s = new AppMeasurement(application);
        // An event set beforehand shows that the command appends rather than overwrites.
        s.events = "event1";

        new SignInOutOmnitureTagSetupCommand().execute(s, application,
                new OmnitureTagCommandContext(SiteCatalystPagename.SIGN_IN_SUCCESS, null, null, false, false));

        // The new event follows the existing one after a comma: "event1" becomes "event1,event37".
        assertEquals("event1,event37", s.events);
    }
}
