/*
 * Adds a Cookie header holding pos and the mapper's config value to every request when POS is
 * enabled; otherwise passes the request on unchanged.
 */
package com.norbevia.android.logic.network.cookie;

import android.content.Context;

import com.norbevia.android.logic.application.CountryMapper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the POS cookie to the OkHttp calls, when POS is enabled.
 */
public class NetworkCookieInterceptor implements Interceptor {

    private final CountryMapper posConfig;
    private final boolean posEnabled;

    public NetworkCookieInterceptor(Context context, CountryMapper posConfig, boolean posEnabled) {
        this.posConfig = posConfig;
        this.posEnabled = posEnabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!posEnabled) {
            return chain.proceed(chain.request());
        }
        // getConfig is read for each request, so the header follows the mapper's current value.
        return chain.proceed(chain.request().newBuilder().addHeader("Cookie", "pos=" + posConfig.getConfig()).build());
    }
}
