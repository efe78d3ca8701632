package com.norbevia.android.logic.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The id of this app installation that analytics events carry; made once and kept.
 */
public class AppInstanceIdService {

    private volatile String appInstanceId;

    public void init(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_instance", Context.MODE_PRIVATE);
        appInstanceId = preferences.getString("id", null);
        if (appInstanceId == null) {
            appInstanceId = UUID.randomUUID().toString();
            preferences.edit().putString("id", appInstanceId).apply();
        }
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    /**
     * The id, made first when the app has not made it yet.
     */
    public String getAppInstanceId(Context context) {
        if (appInstanceId == null) {
            init(context);
        }
        return appInstanceId;
    }
}
