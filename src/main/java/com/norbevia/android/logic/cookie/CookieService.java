package com.norbevia.android.logic.cookie;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;

import io.reactivex.Completable;

/**
 * The session cookies: synced into the default cookie handler, which sends them with each call.
 */
public class CookieService {

    private final CookieManager cookieStore;
    private volatile boolean loginHandled;

    public CookieService(CookieManager cookieStore) {
        this.cookieStore = cookieStore;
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
}
