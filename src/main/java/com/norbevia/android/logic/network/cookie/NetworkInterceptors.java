/*
 * Holds a process-wide list of interceptors that any code may add to; the copy-on-write list lets
 * clients iterate it while another thread adds.
 */
package com.norbevia.android.logic.network.cookie;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;

/**
 * The interceptors that the app's OkHttp clients add.
 */
public final class NetworkInterceptors {

    private static final List<Interceptor> INTERCEPTORS = new CopyOnWriteArrayList<>();

    private NetworkInterceptors() {
    }

    public static void addInterceptor(Interceptor interceptor) {
        INTERCEPTORS.add(interceptor);
    }

    public static List<Interceptor> getInterceptors() {
        // Returns the live list, not a copy, so later adds show through it.
        return INTERCEPTORS;
    }
}
