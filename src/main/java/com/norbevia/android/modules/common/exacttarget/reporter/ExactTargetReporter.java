package com.norbevia.android.modules.common.exacttarget.reporter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's marketing profile (Salesforce Marketing Cloud, formerly ExactTarget) as the app keeps
 * it: the contact key of the signed-in user and the attributes sent with it. Changes are staged and
 * take effect on commit.
 */
public class ExactTargetReporter {

    static final String PREFERENCES = "exact_target_profile";
    static final String CONTACT_KEY = "contact_key";
    static final String ATTRIBUTE_PREFIX = "attribute.";

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public ExactTargetReporter(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /** The profile belongs to no user any more. */
    public ExactTargetReporter resetUser() {
        editor.remove(CONTACT_KEY);
        return this;
    }

    public ExactTargetReporter clearAttributes() {
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(ATTRIBUTE_PREFIX)) {
                editor.remove(key);
            }
        }
        return this;
    }

    public void commit() {
        editor.apply();
    }
}
