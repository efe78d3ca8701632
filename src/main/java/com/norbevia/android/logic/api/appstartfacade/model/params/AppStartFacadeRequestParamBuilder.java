/*
 * Assembles an AppStartFacadeRequestParam from device details, the advertising ID, a registration
 * ID from EtRegistrationIdUtil, the package name and a channel value from configuration. build
 * reads those values fresh into fields, and then three helpers turn the fields into the request
 * parts, so the reads must come first. rffrid and trackingCodeType come from the fluent setters
 * and stay on the builder between build calls. The marketing part is produced only when both are
 * present, and the opt-in part only when a registration ID exists.
 */
package com.norbevia.android.logic.api.appstartfacade.model.params;

import android.content.Context;
import android.os.Build;

import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.cookie.CookieService;
import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.util.marketing.EtRegistrationIdUtil;
import com.norbevia.android.util.marketing.advertising.AdvertisingIdProvider;

public class AppStartFacadeRequestParamBuilder {

    private final AdvertisingIdProvider advertisingIdProvider;

    private final EtRegistrationIdUtil etRegistrationIdUtil;

    private final Context context;

    /**
     * Queried in buildDeviceParameterStoreRequest for the current third-party marketing tracking
     * setting.
     */
    private final CookieService privacyManager;

    private String osVersion;
    private String deviceTypeName;
    private String idfa;
    private String exactTargetId;
    private String bundleId;

    private String channel;
    private String rffrid;
    private String trackingCodeType;

    /**
     * Picks which configuration key supplies the channel value.
     */
    private boolean isTablet;

    public AppStartFacadeRequestParamBuilder(Context context, AdvertisingIdProvider advertisingIdProvider, EtRegistrationIdUtil etRegistrationIdUtil,
            CookieService privacyManager, boolean isTablet) {
        this.advertisingIdProvider = advertisingIdProvider;
        this.etRegistrationIdUtil = etRegistrationIdUtil;
        this.context = context;
        this.privacyManager = privacyManager;
        this.isTablet = isTablet;
    }

    private DeviceParameterStoreRequest buildDeviceParameterStoreRequest(){
        DeviceParameterStoreRequest deviceParameterStoreRequest = new DeviceParameterStoreRequest();
        deviceParameterStoreRequest.setBundleId(bundleId);
        deviceParameterStoreRequest.setDeviceTypeName(deviceTypeName);
        deviceParameterStoreRequest.setExactTargetId(exactTargetId);
        deviceParameterStoreRequest.setIdfa(idfa);
        deviceParameterStoreRequest.setOsVersion(osVersion);
        // The tracking flag is read at build time, so each build reflects the setting in force at
        // that moment.
        deviceParameterStoreRequest.setMarketing3rdPartyTrackingEnabled(privacyManager.isMarketing3rdPartyTrackingEnabled());
        return deviceParameterStoreRequest;
    }

    private MarketingCodeUpdateRequest buildMarketingCodeUpdateRequest(){
        MarketingCodeUpdateRequest marketingCodeUpdateRequest = null;
        // Channel is not checked; the part stays null unless both rffrid and trackingCodeType pass
        // CollectionUtils.isNotEmpty, so an rffrid with no tracking code type yields null.
        if(CollectionUtils.isNotEmpty(rffrid) && CollectionUtils.isNotEmpty(trackingCodeType)) {
            marketingCodeUpdateRequest = new MarketingCodeUpdateRequest();
            marketingCodeUpdateRequest.setChannel(channel);
            marketingCodeUpdateRequest.setRffrid(rffrid);
            marketingCodeUpdateRequest.setTrackingCodeType(trackingCodeType);
        }
        return marketingCodeUpdateRequest;
    }

    private OptinRequest buildOptinRequest(){
        OptinRequest optinRequest = null;
        // Without a registration ID no opt-in part is built, and the param's optinRequest stays
        // null.
        if(CollectionUtils.isNotEmpty(exactTargetId)) {
            optinRequest = new OptinRequest();
            optinRequest.setExactTargetDeviceId(exactTargetId);
        }
        return optinRequest;
    }

    private ConfigKey getChannelUrlParam() {
        return isTablet ? ConfigKey.TABLET_CHANNEL_URL_PARAM : ConfigKey.PHONE_CHANNEL_URL_PARAM;
    }

    public AppStartFacadeRequestParam build() {
        // These assignments feed the build helpers below, which read the fields instead of taking
        // arguments.
        osVersion = Build.VERSION.RELEASE;
        deviceTypeName = Build.MODEL;
        idfa = advertisingIdProvider.getClient().getAdvertisingId(context);
        exactTargetId = etRegistrationIdUtil.getRegistrationId(context);
        bundleId = context.getPackageName();
        channel = ConfigService.getValue(getChannelUrlParam());

        AppStartFacadeRequestParam appStartFacadeRequestParam = new AppStartFacadeRequestParam();
        // The device part is always set, unlike the other two, which may be null.
        appStartFacadeRequestParam.setDeviceParameterStoreRequest(buildDeviceParameterStoreRequest());
        appStartFacadeRequestParam.setMarketingCodeUpdateRequest(buildMarketingCodeUpdateRequest());
        appStartFacadeRequestParam.setOptinRequest(buildOptinRequest());

        return appStartFacadeRequestParam;
    }

    public AppStartFacadeRequestParamBuilder setRffrid(final String rffrid) {
        this.rffrid = rffrid;
        return this;
    }

    public AppStartFacadeRequestParamBuilder setTrackingCodeType(final String trackingCodeType) {
        this.trackingCodeType = trackingCodeType;
        return this;
    }
}
