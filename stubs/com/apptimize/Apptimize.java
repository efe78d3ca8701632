// Stand-in for the Apptimize A/B testing SDK (com.apptimize), which can't be had here.
// The experiments come from Apptimize's servers, which can't be reached: setup finishes with no
// experiment metadata, so the user takes part in no test and no test ever runs.
package com.apptimize;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Apptimize {

    /** Whether a test run is the first one of that test for this user. */
    public enum IsFirstTestRun {
        YES, NO
    }

    public interface OnApptimizeInitializedListener {
        void onApptimizeInitialized();
    }

    public interface OnTestRunListener {
        void onTestRun(ApptimizeTestInfo testInfo, IsFirstTestRun isFirstTestRun);
    }

    private static final Map<String, ApptimizeTestInfo> TESTS = new HashMap<String, ApptimizeTestInfo>();
    private static OnApptimizeInitializedListener initializedListener;
    private static OnTestRunListener testRunListener;
    private static String appKey;
    private static String pilotTargetingId;
    private static final java.util.List<String> TRACKED = new java.util.ArrayList<String>();

    private Apptimize() {
    }

    /**
     * Starts Apptimize with the app's key. Once set up, the initialized listener is called on the
     * main thread.
     *
     * @throws IllegalArgumentException when the key is null or empty
     */
    public static void setup(Context context, String appKey, ApptimizeOptions options) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (appKey == null || appKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Apptimize app key must not be empty");
        }
        synchronized (Apptimize.class) {
            Apptimize.appKey = appKey;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnApptimizeInitializedListener listener;
                synchronized (Apptimize.class) {
                    listener = initializedListener;
                }
                if (listener != null) {
                    listener.onApptimizeInitialized();
                }
            }
        });
    }

    /** The tests the user takes part in, by test name. */
    public static synchronized Map<String, ApptimizeTestInfo> getTestInfo() {
        return Collections.unmodifiableMap(new HashMap<String, ApptimizeTestInfo>(TESTS));
    }

    public static synchronized void setOnApptimizeInitializedListener(OnApptimizeInitializedListener listener) {
        initializedListener = listener;
    }

    public static synchronized void setOnTestRunListener(OnTestRunListener listener) {
        testRunListener = listener;
    }

    /** The id that pilot groups target this user by. */
    public static synchronized void setPilotTargetingId(String id) {
        pilotTargetingId = id;
    }

    /** A goal event; the servers can't be reached, so it is only kept (tracked()). */
    public static synchronized void track(String eventName) {
        TRACKED.add(eventName);
    }

    /** The goal events tracked so far, oldest first. */
    public static synchronized java.util.List<String> tracked() {
        return new java.util.ArrayList<String>(TRACKED);
    }
}
