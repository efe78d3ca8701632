/*
 * Fills one SessionStorageParamBean through chained with-calls, each setting a single field and
 * returning the same builder, then hands the bean out from build.
 */
package com.norbevia.android.modules.common.session.adx.model;

/**
 * Session storage params builder.
 */
public class SessionStorageParamBeanBuilder {

	/**
	 * Created once per builder, and build returns this same instance every time, so with-calls
	 * made after build still change a bean already handed out.
	 */
	private SessionStorageParamBean bean;

	public SessionStorageParamBeanBuilder() {
		bean = new SessionStorageParamBean();
	}
	
	public SessionStorageParamBean build() {
		return bean;
	}

	public SessionStorageParamBeanBuilder withImei(String imei) {
		bean.setImei(imei);
		return this;
	}

	public SessionStorageParamBeanBuilder withDeviceId(String deviceId) {
		bean.setDeviceId(deviceId);
		return this;
	}

	public SessionStorageParamBeanBuilder withMacAddress(String macAddress) {
		bean.setMacAddress(macAddress);
		return this;
	}

	public SessionStorageParamBeanBuilder withDeviceName(String deviceName) {
		bean.setDeviceName(deviceName);
		return this;
	}

	public SessionStorageParamBeanBuilder withOsVersion(String osVersion) {
		bean.setOsVersion(osVersion);
		return this;
	}

	public SessionStorageParamBeanBuilder withFacebookAttributionId(String facebookAttributionId) {
		bean.setFacebookAttributionId(facebookAttributionId);
		return this;
	}

	public SessionStorageParamBeanBuilder withAdvertisingId(String advertisingId) {
		bean.setAdvertisingId(advertisingId);
		return this;
	}

	public SessionStorageParamBeanBuilder withGcmRegistrationId(String gcmRegistrationId) {
		bean.setGcmRegistrationId(gcmRegistrationId);
		return this;
	}
}
