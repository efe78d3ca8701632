/*
 * Keeps a "nativeApp" cookie in the WebView cookie store for the host of the configured base URL.
 * Setup adds the cookie only when the host's current cookie string does not already contain that
 * name. Its value is built from the app version code, the service API version and the device id,
 * and is URL-encoded. Removal overwrites the cookie with an empty value that expires at the epoch,
 * then asks CookieManager to drop expired cookies. Both public entry points create the
 * CookieSyncManager instance before touching CookieManager.
 */
package com.norbevia.android.modules.init.util;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.norbevia.android.common.service.ApplicationInfoService;
import com.norbevia.logic.common.util.URLStringUtil;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Date;

public final class DefaultCookieUtil {

    private static final String NATIVE_APPLICATION_COOKIE_NAME = "nativeApp";

    /**
     * The fields are separated by pipes. The whole formatted string is URL-encoded before use, so
     * the '|' and '=' characters inside it are escaped in the stored cookie.
     */
    private static final String NATIVE_APPLICATION_COOKIE_VALUE = "os=Android|cv=%s|sv=%s|id=%s";

    private static final String NATIVE_APPLICATION_COOKIE_STRING = "%s=%s; domain=%s";

    /**
     * An expiry date in the past makes the cookie store treat the entry as expired, which is how
     * the cookie gets deleted.
     */
    private static final String EXPIRED_NATIVE_APP_COOKIE_VALUE = "%s=; expires=%s; domain=%s";

    private DefaultCookieUtil() {

    }

    public static void setupDefaultCookies(Context context) throws IOException, URISyntaxException {
        CookieSyncManager.createInstance(context);
        setupNativeAppCookie(context, new URI(URLStringUtil.getBaseURL()));
    }

    public static void removeDefaultCookies(Context context) throws IOException, URISyntaxException {
        CookieSyncManager.createInstance(context);
        removeNativeAppCookie(context, new URI(URLStringUtil.getBaseURL()));
        CookieManager.getInstance().removeExpiredCookie();
    }

    private static void setupNativeAppCookie(Context context, URI... uris) {
        for (URI uri : uris) {
            String currentCookie = CookieManager.getInstance().getCookie(uri.getHost());
            // This is a substring test on the whole cookie header. Any cookie whose name or value
            // contains "nativeApp" also skips setup.
            if (currentCookie == null || !currentCookie.contains(NATIVE_APPLICATION_COOKIE_NAME)) {
                String cookieString = String.format(NATIVE_APPLICATION_COOKIE_STRING, NATIVE_APPLICATION_COOKIE_NAME, createNativeAppCookieValue(context), URLStringUtil.buildCookieDomain(uri.getHost()));
                String cookeiUrl = URLStringUtil.buildCookieDomain(uri.getHost());
                if (Build.VERSION.SDK_INT == 8) {
                    // for android 2.2 add dot to cookie url
                    cookeiUrl += ".";
                }
                CookieManager.getInstance().setCookie(cookeiUrl, cookieString);
            }
        }
    }

    /**
     * Example: version code 42, API version 3 and id abc give "os=Android|cv=42|sv=3|id=abc"
     * before encoding.
     */
    private static String createNativeAppCookieValue(Context context) {
        final ApplicationInfoService applicationInfoService = ApplicationInfoService.getInstance();
        String appVersion = applicationInfoService.getAppVersionCode(context);
        String apiVersion = applicationInfoService.getServiceApiVersion();
        String deviceId = applicationInfoService.getDeviceId(context);

        return URLEncoder.encode(String.format(NATIVE_APPLICATION_COOKIE_VALUE, appVersion, apiVersion, deviceId));
    }

    private static void removeNativeAppCookie(Context context, URI... uris) {
        for (URI uri : uris) {
            String currentCookie = CookieManager.getInstance().getCookie(uri.getHost());
            if (currentCookie != null && currentCookie.contains(NATIVE_APPLICATION_COOKIE_NAME)) {
                String expiredCookieString = String.format(EXPIRED_NATIVE_APP_COOKIE_VALUE, NATIVE_APPLICATION_COOKIE_NAME, createExpiredDate().toGMTString(),
                        URLStringUtil.buildCookieDomain(uri.getHost()));
                CookieManager.getInstance().setCookie(URLStringUtil.buildCookieDomain(uri.getHost()), expiredCookieString);
            }
        }
    }

    private static Date createExpiredDate() {
        Date expireDate = new Date();
        // Time 0 is the epoch, 1 January 1970 GMT, which is always in the past.
        expireDate.setTime(0);
        return expireDate;
    }
}
