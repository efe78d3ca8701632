/*
 * Builds a lazy Single that, on subscription, sends one GET to the settings path through
 * RemoteService, passing the installed app's version name in the query, and maps the JSON answer
 * into PceSettings. Nothing runs before subscription, and the request runs on the subscriber's
 * thread. An IOException from the request becomes the Single's error.
 */
package com.norbevia.android.logic.pce.settings;

import android.content.Context;
import android.content.pm.PackageManager;

import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONObject;

import io.reactivex.Single;

/**
 * Asks the platform server which versions it requires of this app version.
 */
public class PceSettingsSource {

    private final Context context;
    private final RemoteService remoteService;

    public PceSettingsSource(Context context, RemoteService remoteService) {
        this.context = context;
        this.remoteService = remoteService;
    }

    public Single<PceSettings> getSettings() {
        return Single.fromCallable(() -> {
            JSONObject body = remoteService.get("/pce/settings?platform=android&appVersion=" + getAppVersion());
            return new PceSettings(body.optString("requiredAppVersion"), body.optString("requiredRemoteVersion"));
        });
    }

    private String getAppVersion() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing version name, or a package the package manager does not know, falls back
            // to "0", so the query always carries a value.
            return name != null ? name : "0";
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
