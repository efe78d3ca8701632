/*
 * Runs AdXReferralReportSetupCommand on a fresh AppMeasurement for an AD_X_REPORT page and checks
 * two things: what lands in eVar62, and whether the "report sent" flag is set in
 * PreferenceService.
 */
package com.norbevia.android.modules.common.analytics.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.PreferenceService.PreferenceKey;
import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.omniture.AppMeasurement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AdX report carries the stored referral id and marks it sent; without one it says Unknown. */
@RunWith(RobolectricTestRunner.class)
public class AdXReferralReportSetupCommandTest {

    /**
     * The Robolectric application, used both as the preference context and as the tag's context.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void storedReferralIdIsReportedAndMarkedSent() throws Exception {
        // The referral id is stored before the command runs, because the command reads it from
        // preferences.
        PreferenceService.getInstance().setPreference(PreferenceKey.ADX_REFERRAL_ID, "adx-1", application);
        AppMeasurement s = new AppMeasurement(application);

        new AdXReferralReportSetupCommand().execute(s, application, adXReport());

        assertEquals("adx-1", s.eVar62);
        // The flag defaults to false when absent, so true here means the command wrote it.
        assertTrue(PreferenceService.getInstance().getBooleanPreference(PreferenceKey.ADX_REFERER_ID_OMNITURE_REPORT_SENT, application, false));
    }

    @Test
    public void missingReferralIdIsReportedAsUnknown() throws Exception {
        AppMeasurement s = new AppMeasurement(application);

        new AdXReferralReportSetupCommand().execute(s, application, adXReport());

        assertEquals("Unknown", s.eVar62);
        // With no stored id, the fallback value is reported but the sent flag is left unset.
        assertFalse(PreferenceService.getInstance().getBooleanPreference(PreferenceKey.ADX_REFERER_ID_OMNITURE_REPORT_SENT, application, false));
    }

    private static OmnitureTagCommandContext adXReport() {
        // Only the page name matters here; the other context arguments are null or false.
        return new OmnitureTagCommandContext(SiteCatalystPagename.AD_X_REPORT, null, null, false, false);
    }
}
