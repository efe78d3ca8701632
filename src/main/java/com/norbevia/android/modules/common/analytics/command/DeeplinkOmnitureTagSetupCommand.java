/*
 * Copies a deeplink referrer id stored in preferences into eVar29, then clears the stored id, so
 * it appears on only the first tag built after it was saved.
 */
package com.norbevia.android.modules.common.analytics.command;

import android.app.Application;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.analytics.exception.OmnitureTagSetupException;
import com.norbevia.android.modules.common.analytics.model.OmnitureTagCommandContext;
import com.norbevia.common.util.Validation;
import com.omniture.AppMeasurement;

public class DeeplinkOmnitureTagSetupCommand implements OmnitureTagSetupCommand{

    @Override
    public void execute(AppMeasurement s, Application application, OmnitureTagCommandContext context) throws OmnitureTagSetupException {
        String deeplinkReferrerId = PreferenceService.getInstance().getStringPreference(PreferenceService.PreferenceKey.DEEPLINK_REFERRER_ID, application);
        // Cleared before the empty check, so the preference is reset on every run, even when it
        // held nothing.
        PreferenceService.getInstance().clearPreference(PreferenceService.PreferenceKey.DEEPLINK_REFERRER_ID, application);
        // With no id, eVar29 keeps whatever value it already had.
        if (Validation.notEmpty(deeplinkReferrerId)) {
            s.eVar29 = deeplinkReferrerId;
        }
    }
}
