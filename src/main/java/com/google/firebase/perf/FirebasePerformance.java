/*
 * Holds the performance-monitoring singleton for the default FirebaseApp, which b() fetches lazily
 * from the app's component registry using double-checked locking. With a non-null app, the private
 * constructor reads the app's manifest metadata through f() and stores the result in c. It also
 * passes that result and the context to the object kept in b, gives the remote config to
 * RemoteConfigManager and the context to GaugeManager, then reads d from b. With a null app, all
 * of that setup is skipped: d is false and c wraps an empty Bundle.
 */
package com.google.firebase.perf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.internal.firebase_perf.zzal;
import com.google.android.gms.internal.firebase_perf.zzbn;
import com.google.android.gms.internal.firebase_perf.zzbt;
import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.internal.GaugeManager;
import com.google.firebase.perf.internal.RemoteConfigManager;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebasePerformance {
    /**
     * Volatile so that the unsynchronized first null check in b() sees a fully published instance
     * once another thread has assigned it.
     */
    private static volatile FirebasePerformance e;
    private final com.google.android.gms.internal.firebase_perf.zzbt c;
    private final zzal b;
    /**
     * Null means no explicit value, so c() falls back to the app-level flag; both constructor
     * branches replace it with a value from the config or with false.
     */
    private Boolean d;
    /**
     * Concurrent so it can be read and written from several threads; a() hands out copies rather
     * than this map.
     */
    private final Map<String, String> a = new ConcurrentHashMap<>();

    FirebasePerformance(FirebaseApp app, FirebaseRemoteConfig remoteConfig) {
        this(app, remoteConfig, RemoteConfigManager.zzck(), zzal.x(), GaugeManager.zzca());
    }

    public static FirebasePerformance b() {
        if (e == null) {
            synchronized (FirebasePerformance.class) {
                // Checked again under the class lock so that two threads racing past the first
                // check do not both fetch and assign the instance.
                if (e == null) {
                    e = FirebaseApp.getInstance().get(FirebasePerformance.class);
                }
            }
        }

        return e;
    }

    public static Trace e(String name) {
        com.google.firebase.perf.metrics.Trace trace = com.google.firebase.perf.metrics.Trace.j(name);
        // Unlike d(name), which returns the trace without calling start, this calls start before
        // returning it.
        trace.start();
        return trace;
    }

    private static zzbt f(Context context) {
        Bundle metaData = null;

        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
        } catch (PackageManager.NameNotFoundException | NullPointerException exception) {
            String message = String.valueOf(exception.getMessage());
            if (message.length() != 0) {
                "No perf enable meta data found ".concat(message);
            } else {
                new String("No perf enable meta data found ");
            }
        }

        return metaData != null ? new zzbt(metaData) : new zzbt();
    }

    public final Map<String, String> a() {
        // Returns a snapshot, so callers can change their copy freely while the shared map stays
        // untouched.
        return new HashMap(this.a);
    }

    public boolean c() {
        return this.d != null ? this.d : FirebaseApp.getInstance().q();
    }

    public Trace d(String name) {
        return com.google.firebase.perf.metrics.Trace.j(name);
    }

    private FirebasePerformance(FirebaseApp app, FirebaseRemoteConfig remoteConfig, RemoteConfigManager remoteConfigManager, zzal configManager, GaugeManager gaugeManager) {
        zzbn.a();
        this.d = null;
        if (app == null) {
            this.d = Boolean.FALSE;
            this.b = configManager;
            this.c = new zzbt(new Bundle());
        } else {
            Context context = app.getApplicationContext();
            zzbt metaDataConfig = f(context);
            this.c = metaDataConfig;
            remoteConfigManager.zza(remoteConfig);
            this.b = configManager;
            configManager.b(metaDataConfig);
            configManager.o(context);
            gaugeManager.zzc(context);
            // Reads d only after the metadata and context have already been handed to the config
            // object.
            this.d = configManager.z();
        }
    }

    /**
     * Has source retention, so the annotation is discarded at compile time and exists only for
     * source-level checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HttpMethod {
    }
}
