/*
 * Picks the campaign value for analytics reports, either a referrer id saved from a deep link
 * whose last report time is recent, or a fixed phone or tablet string. determineCampaign chooses
 * between these cases from a stored time and the current time, and getCampaign turns that choice
 * into the string. On the referrer path getCampaign also consumes a one-time preference flag, so
 * calling it changes stored state.
 */
package com.norbevia.android.modules.common.analytics.util;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.PreferenceService.PreferenceKey;
import com.norbevia.android.common.util.DateUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.analytics.util.model.Campaign;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

/**
 * Util class for handling the campaign data.
 */
public final class SiteCatalystCampaignUtil {
    /**
     * Default read when no report time is stored, so determineCampaign treats it as never
     * reported.
     */
    public static final long INVALID_DATE = 0;                                            // 1970.01.01.

    /**
     * Exclusive bound on the absolute value DateUtils.getDifference returns for the stored time
     * and now.
     */
    private static final int REFERRAL_ID_BLACKOUT_WINDOW = 30;

    private static final String PHONE_CAMPAIGN = "Mob :: aApp";
    private static final String TABLET_CAMPAIGN = "Mob :: aPad";



    private SiteCatalystCampaignUtil() { }

    public static String getCampaign() {
        String toReturn = "";

        final Campaign campaign = determineCampaign();

        switch(campaign) {
            case DEVICE_TYPE:   // Mob :: aApp (or Mob :: aPad for tablet)
                toReturn = PHONE_CAMPAIGN;
                if(ObjectUtils.isTabletLayout(HotelsAndroidApplication.getInstance())) {
                    toReturn = TABLET_CAMPAIGN;
                }
                break;
            case REFERRAL_ID:
                final HotelsAndroidApplication application = HotelsAndroidApplication.getInstance();
                // On this path the result is null, not an empty string, unless the flag is set;
                // then the saved referrer id is returned.
                toReturn = null;
                // the flag is removed once read, so the referrer id is reported only once
                final boolean newReferrerIdShouldBeAnalyzed = PreferenceService.getInstance().getBooleanPreference(PreferenceKey.DEEPLINK_REFERRER_ID_SHOULD_BE_REPORTED_IN_V0, application, false);

                if(newReferrerIdShouldBeAnalyzed) {
                    PreferenceService.getInstance().clearPreference(PreferenceKey.DEEPLINK_REFERRER_ID_SHOULD_BE_REPORTED_IN_V0, application);
                    toReturn = PreferenceService.getInstance().getStringPreference(PreferenceKey.DEEPLINK_REFERRER_ID, application);
                }

                break;
            default:    // returns an empty string
        }

        return toReturn;
    }

    public static Campaign determineCampaign() {
        final long lastReportedTimeOfDeeplinkReferrerId = PreferenceService.getInstance().getLongPreference(PreferenceKey.DEEPLINK_REFERRER_ID_LAST_REPORTED_IN_CAMPAIGN, HotelsAndroidApplication.getInstance(),
                                                                            INVALID_DATE);
        final long currentTime = DateUtils.getCurrentDate().getTime();

        Campaign campaign = Campaign.DEVICE_TYPE;
        if(lastReportedTimeOfDeeplinkReferrerId != INVALID_DATE) {

            // Example: a difference of 29 or -29 gives REFERRAL_ID, while 30 keeps DEVICE_TYPE,
            // since Math.abs treats a stored time ahead of now the same way.
            if(Math.abs(DateUtils.getDifference(lastReportedTimeOfDeeplinkReferrerId, currentTime)) < REFERRAL_ID_BLACKOUT_WINDOW) { // referral id is still valid
                campaign = Campaign.REFERRAL_ID;
            }
        }

        return campaign;
    }
}
