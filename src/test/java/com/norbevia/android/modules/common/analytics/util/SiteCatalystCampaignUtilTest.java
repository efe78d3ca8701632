/*
 * Checks what SiteCatalystCampaignUtil.getCampaign returns, depending on when a deep-link referrer
 * id was last reported in a campaign and whether it is flagged for reporting. The window is set by
 * storing a last-reported time some days in the past.
 */
package com.norbevia.android.modules.common.analytics.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.PreferenceService.PreferenceKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** A deep link's referrer id is the campaign once within its 30-day window; after it, the device's. */
@RunWith(RobolectricTestRunner.class)
public class SiteCatalystCampaignUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both tests write preferences through this singleton before calling getCampaign.
     */
    private final PreferenceService preferences = PreferenceService.getInstance();

    @Test
    public void aReferrerIdInsideTheWindowIsReportedOnce() {
        // 10 days ago is inside the 30-day window.
        reportedDaysAgo(10);
        preferences.setPreference(PreferenceKey.DEEPLINK_REFERRER_ID, "ref-42", context);
        preferences.setPreference(PreferenceKey.DEEPLINK_REFERRER_ID_SHOULD_BE_REPORTED_IN_V0, true, context);

        assertEquals("ref-42", SiteCatalystCampaignUtil.getCampaign());
        // The second call returns null, so the id is given out only once.
        assertNull(SiteCatalystCampaignUtil.getCampaign());
    }

    @Test
    public void afterTheWindowTheDeviceIsTheCampaign() {
        // 40 days ago is past the 30-day window, so the stored id no longer counts even though it
        // is flagged for reporting.
        reportedDaysAgo(40);
        preferences.setPreference(PreferenceKey.DEEPLINK_REFERRER_ID_SHOULD_BE_REPORTED_IN_V0, true, context);

        assertEquals("Mob :: aApp", SiteCatalystCampaignUtil.getCampaign());
    }

    /**
     * Stores the last-reported time as now minus the given days in milliseconds; for example, 10
     * days is 864 000 000 ms before now.
     */
    private void reportedDaysAgo(int days) {
        preferences.setPreference(PreferenceKey.DEEPLINK_REFERRER_ID_LAST_REPORTED_IN_CAMPAIGN,
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days), context);
    }
}
