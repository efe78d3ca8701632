/*
 * Fixed set of four conversation properties for the cancel flow, all assigned by the no-argument
 * constructor and exposed only through getters.
 */
package com.norbevia.android.logic.api.renvonix.model;

import java.io.Serializable;

/**
 * The fields are final and set only by the single constructor, so every instance holds the same
 * four values; Serializable lets it go wherever a Serializable is required.
 */
public final class RenvoNixCancelConversationProperties implements Serializable {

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

    public RenvoNixCancelConversationProperties() {
        // These literals match PAGE_NAME, CANCEL_LAUNCH_POINT, APP_TYPE and DEVICE_TYPE in
        // RenvoNixConversationConstants, so change them together.
        this.pageName = "App.Page.View.Reservation";
        this.launchPoint = "cancelButton";
        this.appType = "Mobile App";
        this.deviceType = "Android";
    }
}
