/*
 * A plain mutable holder: every field starts as null, and each setter stores its argument as
 * given, with no check for null, empty or format, so what a caller sets is exactly what a reader
 * gets back.
 */
package com.norbevia.android.logic.api.session.model;

/**
 * Device and marketing identifiers sent when the session is stored.
 */
public class SessionStorageParamBean {
    /**
     * There are seven independent string fields, each with one getter and one setter; none is
     * derived from another, so setting one never changes the rest.
     */
    private String deviceId;
    private String macAddress;
    private String deviceName;
    private String osVersion;
    private String facebookAttributionId;
    private String advertisingId;
    private String etRegistrationId;

    public SessionStorageParamBean() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getFacebookAttributionId() {
        return facebookAttributionId;
    }

    public void setFacebookAttributionId(String facebookAttributionId) {
        this.facebookAttributionId = facebookAttributionId;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getEtRegistrationId() {
        return etRegistrationId;
    }

    public void setEtRegistrationId(String etRegistrationId) {
        this.etRegistrationId = etRegistrationId;
    }
}
