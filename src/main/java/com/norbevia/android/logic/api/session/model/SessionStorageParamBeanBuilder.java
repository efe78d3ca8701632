/*
 * Fluent builder that fills a SessionStorageParamBean with device and attribution identifiers.
 * Each setter method writes straight into one shared bean and returns the builder so calls can be
 * chained.
 */
package com.norbevia.android.logic.api.session.model;

public class SessionStorageParamBeanBuilder {

    /**
     * The bean is created once per builder and changed in place, so setter calls made after
     * build() still alter the instance already returned.
     */
    private SessionStorageParamBean bean = new SessionStorageParamBean();

    /**
     * Returns that same bean rather than a new one, so calling build twice yields one object;
     * fields never set keep whatever SessionStorageParamBean starts them with.
     */
    public SessionStorageParamBean build() {
        return bean;
    }

    public SessionStorageParamBeanBuilder deviceId(String deviceId) {
        bean.setDeviceId(deviceId);
        return this;
    }

    public SessionStorageParamBeanBuilder macAddress(String macAddress) {
        bean.setMacAddress(macAddress);
        return this;
    }

    public SessionStorageParamBeanBuilder deviceName(String deviceName) {
        bean.setDeviceName(deviceName);
        return this;
    }

    public SessionStorageParamBeanBuilder osVersion(String osVersion) {
        bean.setOsVersion(osVersion);
        return this;
    }

    public SessionStorageParamBeanBuilder facebookAttributionId(String facebookAttributionId) {
        bean.setFacebookAttributionId(facebookAttributionId);
        return this;
    }

    public SessionStorageParamBeanBuilder advertisingId(String advertisingId) {
        bean.setAdvertisingId(advertisingId);
        return this;
    }

    public SessionStorageParamBeanBuilder etRegistrationId(String etRegistrationId) {
        bean.setEtRegistrationId(etRegistrationId);
        return this;
    }

}
