package com.norbevia.android.logic.account.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbevia.common.model.authentication.signin.local.SignInModel;

/**
 * Remembers the e-mail address of the account last made on the embedded sign-in page (never its
 * password), in the app's preferences.
 */
public class AccountStore {

    static final String PREFERENCES = "account_store";
    static final String KEY_EMAIL = "sign_in_email";

    private final SharedPreferences preferences;

    public AccountStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void saveSignInData(SignInModel signInData) {
        if (signInData != null) {
            preferences.edit().putString(KEY_EMAIL, signInData.getEmail()).apply();
        }
    }

    public void clearSignInData() {
        preferences.edit().remove(KEY_EMAIL).apply();
    }
}
