package com.norbevia.android.util;

import io.reactivex.Completable;
import io.reactivex.subjects.CompletableSubject;

/**
 * Whether the launch screen has let the app start; awaitReady completes once it has.
 */
public final class AppState {

    private static final CompletableSubject READY = CompletableSubject.create();

    private static volatile boolean initialized;

    private AppState() {
    }

    /**
     * Marks the experiments (Apptimize) as set up: from now on the tests the user is in are known.
     */
    public static void setInitialized() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void markStarted() {
        READY.onComplete();
    }

    public static boolean isStarted() {
        return READY.hasComplete();
    }

    public static Completable awaitReady() {
        return READY;
    }
}
