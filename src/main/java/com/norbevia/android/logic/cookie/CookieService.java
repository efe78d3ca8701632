package com.norbevia.android.logic.cookie;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;

/**
 * The session cookies: synced into the default cookie handler, which sends them with each call.
 * Also the privacy manager: the user's ad tracking choice and advertising id.
 */
public class CookieService {

    private final CookieManager cookieStore;
    private final Context context;
    private volatile boolean loginHandled;

    public CookieService(CookieManager cookieStore, Context context) {
        this.cookieStore = cookieStore;
        this.context = context;
    }

    public void sync() {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(cookieStore);
        }
    }

    public Completable syncCookies() {
        return Completable.fromAction(this::sync);
    }

    /**
     * This build configures no forced login, so the launch screen never asks for one.
     */
    public boolean isLoginRequired() {
        return false;
    }

    public void setLoginHandled(boolean loginHandled) {
        this.loginHandled = loginHandled;
    }

    public boolean isLoginHandled() {
        return loginHandled;
    }

    public HttpCookie getCookie(String name) {
        for (HttpCookie cookie : cookieStore.getCookieStore().getCookies()) {
            if (cookie.getName().equals(name)) {
                return cookie;
            }
        }
        return null;
    }

    /**
     * Whether the user opted out of ad tracking: the device's "limit ad tracking" choice, kept by
     * Google Play services; false where Play services can't tell.
     */
    public boolean isOptedOut() {
        AdvertisingIdClient.Info info = getAdvertisingInfo();
        return info != null && info.isLimitAdTrackingEnabled();
    }

    public boolean isMarketing3rdPartyTrackingEnabled() {
        return !isOptedOut();
    }

    /**
     * The device's advertising id from Google Play services; null where it can't be read.
     */
    public String getAdvertisingId() {
        AdvertisingIdClient.Info info = getAdvertisingInfo();
        return info == null ? null : info.getId();
    }

    /**
     * The client refuses to block the main thread, so it is asked on a thread of its own, waited
     * for two seconds at most.
     */
    private AdvertisingIdClient.Info getAdvertisingInfo() {
        FutureTask<AdvertisingIdClient.Info> task = new FutureTask<>(() -> AdvertisingIdClient.getAdvertisingIdInfo(context));
        new Thread(task, "advertising-id").start();
        try {
            return task.get(2, TimeUnit.SECONDS);
        } catch (Exception e) {
            timber.log.Timber.d(e, "No advertising id");
            return null;
        }
    }
}
