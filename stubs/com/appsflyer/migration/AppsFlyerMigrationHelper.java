// Stand-in for AppsFlyer's migration helper (com.appsflyer.migration), which the served AppsFlyer
// SDK lacks and which can't be had here. It keeps the Branch data that it is handed; the AppsFlyer
// SDK on the class path has no hook that reads it.
package com.appsflyer.migration;

import org.json.JSONObject;

/** Hands the data of a Branch install or deep link to the AppsFlyer start that follows. */
public class AppsFlyerMigrationHelper {

    private static volatile JSONObject deepLinkingData;
    private static volatile JSONObject attributionData;

    /** The Branch deep link the app was opened with. */
    public static void setDeepLinkingData(JSONObject data) {
        deepLinkingData = data;
    }

    /** The Branch attribution of a deferred deep link (first install). */
    public static void setAttributionData(JSONObject data) {
        attributionData = data;
    }
}
