package com.norbevia.android.logic.referral;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The referral (affiliate) id that a link brought the user with. Processing moves a newly
 * received id into place and notes that it changed.
 */
public class ReferralIdStorage {

    private final SharedPreferences preferences;

    public ReferralIdStorage(Context context) {
        preferences = context.getSharedPreferences("referral", Context.MODE_PRIVATE);
    }

    public void receive(String referralId) {
        preferences.edit().putString("pending", referralId).apply();
    }

    public void process() {
        String pending = preferences.getString("pending", null);
        if (pending != null) {
            boolean changed = !pending.equals(getReferralData());
            preferences.edit().putString("current", pending).remove("pending").putBoolean("updated", changed).apply();
        }
    }

    public String getReferralData() {
        return preferences.getString("current", null);
    }
}
