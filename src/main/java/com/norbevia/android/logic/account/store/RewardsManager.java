package com.norbevia.android.logic.account.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's rewards membership (whether she collects rewards, and her rewards account number),
 * changed in memory and written to the app's preferences by save.
 */
public class RewardsManager {

    static final String PREFERENCES = "rewards";
    static final String KEY_ENABLED = "rewards_enabled";
    static final String KEY_ACCOUNT_NUMBER = "rewards_account_number";

    private final SharedPreferences preferences;
    private boolean enabled;
    private String accountNumber;

    public RewardsManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        enabled = preferences.getBoolean(KEY_ENABLED, false);
        accountNumber = preferences.getString(KEY_ACCOUNT_NUMBER, null);
    }

    /**
     * Reads the membership again from the preferences, where another screen (the sign-in) may have
     * saved it since.
     */
    public void refresh() {
        enabled = preferences.getBoolean(KEY_ENABLED, false);
        accountNumber = preferences.getString(KEY_ACCOUNT_NUMBER, null);
    }

    /**
     * Forgets the membership in memory (a signed-out user's), until it is saved or read again.
     */
    public void reset() {
        enabled = false;
        accountNumber = null;
    }

    public void enableRewards() {
        enabled = true;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void save() {
        preferences.edit().putBoolean(KEY_ENABLED, enabled).putString(KEY_ACCOUNT_NUMBER, accountNumber).apply();
    }
}
