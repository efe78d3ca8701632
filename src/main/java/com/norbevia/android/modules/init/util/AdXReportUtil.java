package com.norbevia.android.modules.init.util;

import android.app.Application;
import android.content.Context;

import com.AdX.tag.AdXConnect;
import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.modules.common.service.ApplicationStatusService;
import com.norbevia.common.util.Validation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers that fetch the AdX referral, keep the first one received and report it to
 * Omniture once.
 */
public final class AdXReportUtil {

    private static final Logger LOG = LoggerFactory.getLogger(AdXReportUtil.class);

    private AdXReportUtil() {

    }

    /**
     * Gets the AdX referrall and stores it for the first time if has not been
     * set previously. Also sends the AdX report to Omniture, if omniture report
     * has not been yet sent.
     * 
     * @param timeoutInSeconds
     *            how many seconds to wait for AdX referral call. 0 or less means
     *            none (immediate return)
     * @param retryNum
     *            how many times to retry getting AdX referral after the first attempt
     */
    public static void processAdXReferrall(Context context, int timeoutInSeconds, int retryNum) {
        // The report is attempted even when no referral came back; only storing depends on a
        // non-empty value.
        String referral = connectAndGetReferral(context, timeoutInSeconds, retryNum);
        if (Validation.notEmpty(referral)) {
            storeAdXReferrall(context, referral);
        }
        sendAdXReport(context);
    }

    private static String connectAndGetReferral(Context context, int timeoutInSeconds, int retryNum) {
        String referral = null;

        // Total attempts are retryNum + 1, so retryNum 2 gives 3 calls; zero or negative retries
        // still make exactly one attempt.
        int counter = retryNum > 0 ? retryNum + 1 : 1;
        // Stops at the first non-empty referral; if every attempt comes back empty, the last empty
        // result (or null) is returned.
        while (counter > 0 && Validation.empty(referral)) {
            counter--;
            final AdXConnect adXConnect = AdXConnect.getAdXConnectInstance(context);
            try {
                // A negative timeout becomes 0, which the method contract treats as an immediate
                // return.
                referral = AdXConnect.getAdXReferral(context.getApplicationContext(), timeoutInSeconds > 0 ? timeoutInSeconds : 0);
                LOG.debug("Referral received from AdX: " + referral);
            } finally {
                // Released in finally so the instance is finalized even when the referral call
                // throws; the null check covers a failed instance lookup.
                if (adXConnect != null) {
                    adXConnect.finalize();
                }
            }
        }
        return referral;
    }


    private static void sendAdXReport(Context context) {
        final ApplicationStatusService applicationStateService = ((HotelsAndroidApplication) context.getApplicationContext()).getApplicationStateService();
        // Reports only after both POS preference and user context states are set up, with a
        // network connection, and never while UPDATED_APP is true.
        if (applicationStateService.verifyStates(ApplicationStatusService.ApplicationStatus.POS_PREFERENCE_INITIALIZED, ApplicationStatusService.ApplicationStatus.USER_CONTEXT_SERVICET_INIT_STATE)
                && NetworkConnectionService.checkNetworkConnection(context)
                && !PreferenceService.getInstance().getBooleanPreference(PreferenceService.PreferenceKey.UPDATED_APP, context, false)) {
            doSendAdXReport(context);
        }
    }

    /**
     * synchronized so concurrent callers check the sent flag one at a time.
     */
    private static synchronized void doSendAdXReport(Context context) {
        // send the AdX report to Omniture only if it has not been sent yet
        if (!PreferenceService.getInstance().getBooleanPreference(PreferenceService.PreferenceKey.ADX_REFERER_ID_OMNITURE_REPORT_SENT, context, false)) {
            SiteCatalystUtil.trackAsLink((Application) context.getApplicationContext(), SiteCatalystPagename.AD_X_REPORT);
        }
    }

    private static void storeAdXReferrall(Context context, String referral) {
        // The first stored referral wins: a non-empty stored value is never overwritten.
        final String adXReferrall = PreferenceService.getInstance().getStringPreference(PreferenceService.PreferenceKey.ADX_REFERRAL_ID, context);
        if (Validation.empty(adXReferrall)) {
            LOG.debug("Setting ADX_REFERRAL_ID shared preference to : " + referral);
            PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.ADX_REFERRAL_ID, referral, context);
        }
    }
}
