package com.norbevia.android.util.marketing;

import android.content.Context;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.PreferenceService.PreferenceKey;

/**
 * The push (ExactTarget) registration id of this device: the one the push registration receiver
 * keeps when the push service hands it over; null until then.
 */
public class EtRegistrationIdUtil {

    public String getRegistrationId(Context context) {
        return PreferenceService.getInstance().getStringPreference(PreferenceKey.GCM_REGISTRATION_ID, context);
    }
}
