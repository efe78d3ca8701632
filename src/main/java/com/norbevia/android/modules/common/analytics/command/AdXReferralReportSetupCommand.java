/*
 * Fills eVar62 of the AdX referral report tag with the referral id saved in preferences, and does
 * so only for that page; any other page name leaves the tag untouched. When an id exists it also
 * records in preferences that the report was sent. A missing id is reported as "Unknown" without
 * setting that flag.
 */
package com.norbevia.android.modules.common.analytics.command;

import android.app.Application;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.analytics.exception.OmnitureTagSetupException;
import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.common.util.Validation;
import com.omniture.AppMeasurement;

public class AdXReferralReportSetupCommand implements OmnitureTagSetupCommand {

    @Override
    public void execute(AppMeasurement s, Application application, OmnitureTagCommandContext context) throws OmnitureTagSetupException {
        // The == test compares the page name by identity with the AD_X_REPORT constant.
        if (context.getPagename() == SiteCatalystPagename.AD_X_REPORT) {
            final String referralId = getRefId(application);
            if (Validation.empty(referralId)) {
                setProp61(s, "Unknown");
            } else {
                PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.ADX_REFERER_ID_OMNITURE_REPORT_SENT, Boolean.valueOf(true), application);
                setProp61(s, referralId);
            }
        }
    }

    private String getRefId(Application application) {
        return PreferenceService.getInstance().getStringPreference(PreferenceService.PreferenceKey.ADX_REFERRAL_ID, application);
    }

    /**
     * Despite its name, writes the given value to eVar62.
     */
    private void setProp61(AppMeasurement s, String referralId) {
        s.eVar62 = referralId;
    }
}
