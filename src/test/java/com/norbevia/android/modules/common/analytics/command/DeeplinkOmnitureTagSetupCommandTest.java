/*
 * Checks that a stored deep-link referrer id is written to eVar29 by the first run of
 * DeeplinkOmnitureTagSetupCommand and not by a second run.
 */
package com.norbevia.android.modules.common.analytics.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.PreferenceService.PreferenceKey;
import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.omniture.AppMeasurement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The deep link's referrer id reaches one tag only. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkOmnitureTagSetupCommandTest {

    @Test
    public void referrerIdGoesToEVar29Once() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Stored once; nothing resets it between the two runs below.
        PreferenceService.getInstance().setPreference(PreferenceKey.DEEPLINK_REFERRER_ID, "ref-7", application);
        DeeplinkOmnitureTagSetupCommand command = new DeeplinkOmnitureTagSetupCommand();

        AppMeasurement first = new AppMeasurement(application);
        // Both runs use the same command and the same stored id on fresh tags, so any difference
        // comes from the first run consuming the id.
        command.execute(first, application, new OmnitureTagCommandContext());
        AppMeasurement second = new AppMeasurement(application);
        command.execute(second, application, new OmnitureTagCommandContext());

        assertEquals("ref-7", first.eVar29);
        // The second tag is left with no eVar29 at all.
        assertNull(second.eVar29);
    }
}
