/*
 * Immutable set of four conversation properties, each required to be non-null. The no-argument
 * constructor passes a mask to the mask-based constructor, which swaps in defaults and then
 * delegates to the checking constructor, so the defaults pass the same null checks.
 */
package com.norbevia.android.logic.api.renvonix.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RenvoNixConversationProperties implements Serializable {

    private final String pageName;

    private final String launchPoint;

    private final String appType;

    private final String deviceType;

    public final String getPageName() {
        return this.pageName;
    }

    public final String getLaunchPoint() {
        return this.launchPoint;
    }

    public final String getAppType() {
        return this.appType;
    }

    public final String getDeviceType() {
        return this.deviceType;
    }

    public RenvoNixConversationProperties(String pageName, String launchPoint, String appType, String deviceType) {
        super();
        // Each check throws if its argument is null, naming that parameter, before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(pageName, "pageName");
        Intrinsics.checkNotNullParameter(launchPoint, "launchPoint");
        Intrinsics.checkNotNullParameter(appType, "appType");
        Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        this.pageName = pageName;
        this.launchPoint = launchPoint;
        this.appType = appType;
        this.deviceType = deviceType;
    }

    // Each set bit in defaultsMask selects the default value for the matching parameter.
    public RenvoNixConversationProperties(String pageName, String launchPoint, String appType, String deviceType,
            int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 2 (binary 0010) keeps pageName, appType and deviceType as passed and uses
        // "Chat Now" for launchPoint; a null passed for an unmasked parameter still fails the
        // checks.
        this((defaultsMask & 1) != 0 ? "App.Page.View.Reservation" : pageName,
                (defaultsMask & 2) != 0 ? "Chat Now" : launchPoint,
                (defaultsMask & 4) != 0 ? "Mobile App" : appType,
                (defaultsMask & 8) != 0 ? "Android" : deviceType);
    }

    public RenvoNixConversationProperties() {
        // Mask 15 sets all four bits, so all four null arguments are replaced by defaults: the
        // reservation page name, "Chat Now", "Mobile App" and "Android".
        this(null, null, null, null, 15, null);
    }
}
