package com.norbevia.android.common.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.norbevia.android.common.service.PreferenceService.PreferenceKey;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import java.util.UUID;

/**
 * Provides device and application specific information.
 * 
 */
public final class ApplicationInfoService {

    /** Default application version in case {@link PackageInfo} is not available. */
    private static final String DEFAULT_VERSION_NAME = "-1";

    /** Default application version in case {@link PackageInfo} is not available. */
    private static final int DEFAULT_VERSION = -1;

    /** Default value that means just started session. */
    private static final int APP_LOAD_COUNTER_DEFAULT = 0;

    /** Value that means the counter was canceled. */
    private static final int APP_LOAD_COUNTER_CANCELED = -1;

    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static final ApplicationInfoService INSTANCE = new ApplicationInfoService();

    private static final String LOG_TAG = "AppInfoService";

    private ApplicationInfoService() {
    }

    /**
     * Singleton accessor method.
     * 
     * @return the one and only instance
     */
    public static ApplicationInfoService getInstance() {
        return INSTANCE;
    }

    /**
     * Return a unique device identifier String. In case the internal value was not initialized or reset yet a new one is generated and saved to the
     * PreferenceKey.DEVICE_ID_STRIPPED so next calls will return the persisted value. The app will have the same "device identifier" as long as the
     * App stays installed. After a reinstallation a new will be generated.
     * 
     * 
     * @return a globally unique device identifier.
     */
    public String getDeviceId(Context context) {
        // Null means no id is stored yet. The generated id is persisted so later calls return the
        // same value.
        String deviceId = PreferenceService.getInstance().getStringPreference(PreferenceKey.DEVICE_ID_STRIPPED, context);
        if (deviceId == null) {
            UUID uuid = UUID.randomUUID();
            // Removing the dashes turns the 36-character UUID text into 32 hex characters.
            deviceId = uuid.toString().replace("-", "");
            PreferenceService.getInstance().setPreference(PreferenceKey.DEVICE_ID_STRIPPED, deviceId, context);
        }
        return deviceId;
    }

    /**
     * Returns the application version code or <code>-1</code> in case it was not available from the {@link PackageInfo}.
     * 
     * @param context
     *            from the hosting {@link Activity}
     * @return the application version code or <code>-1</code>
     */
    public String getAppVersionCode(final Context context) {
        int version = DEFAULT_VERSION;
        try {
            // Flag 0 requests no extra package data, since only versionCode is read.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "Could not determine application version", e);
        }
        // The fallback is returned as the string "-1".
        return String.valueOf(version);
    }

    /**
     * Returns the application version code as integer or <code>-1</code> in case it was not available from the {@link PackageInfo}.
     * 
     * @param context
     *            from the hosting {@link Activity}
     * @return the application version code or <code>-1</code>
     */
    public int getAppVersionCodeInt(final Context context) {
        int version = DEFAULT_VERSION;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "Could not determine application version", e);
        }
        return version;
    }

    /**
     * Returns the application version name or <code>-1</code> in case it was not available from the {@link PackageInfo}.
     * 
     * @param context
     *            from the hosting {@link Activity}
     * @return the application version name or <code>-1</code>
     */

    public String getAppVersionName(final Context context) {
        String versionName = DEFAULT_VERSION_NAME;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "Could not determine application version name", e);
        }
        return versionName;
    }

    /**
     * @return the webapp version to which the nativeapp is compatible to
     */
    public String getServiceApiVersion() {
        return ConfigurationProvider.getConfigValue(ConfigurationKey.SERVICE_API_VERSION);
    }

    /**
     * Returns how many times was the app started in a row. If the app was started ever used, then it retuns <code>0</code>.
     * 
     * @param context
     *            of the main activity
     * @return the app load times in a row since last use.
     */
    public int getAppLoadCounter(Context context) {
        // Stored values mean: -1 canceled, 0 fresh or nothing stored, and a positive number counts
        // loads.
        return PreferenceService.getInstance().getIntPreference(PreferenceKey.APP_LOAD_COUNTER, context, APP_LOAD_COUNTER_DEFAULT);
    }

    public boolean isAppLoadCounterCanceled(Context context) {
        return getAppLoadCounter(context) == APP_LOAD_COUNTER_CANCELED;
    }

    /**
     * Increments the app load counter if it is not in a canceled state.
     * 
     * @param context
     *            from an {@link Activity}
     */
    public void incrementAppLoadCounter(Context context) {
        int loadCounter = PreferenceService.getInstance().getIntPreference(PreferenceKey.APP_LOAD_COUNTER, context, APP_LOAD_COUNTER_DEFAULT);
        // Once canceled, the value stays -1 until resetAppLoadCounter writes 0. For example 0
        // becomes 1 and 1 becomes 2, while -1 is left alone.
        if (loadCounter != APP_LOAD_COUNTER_CANCELED) {
            // Pre-increment so the stored value is the new count.
            PreferenceService.getInstance().setPreference(PreferenceKey.APP_LOAD_COUNTER, ++loadCounter, context);
        }
    }

    /**
     * Repeat-session will not be set any more during the current session.
     * 
     * @param context
     *            from an {@link Activity}
     */
    public void cancelAppLoadCounter(Context context) {
        // Writing -1 stops incrementAppLoadCounter from changing the value until a reset.
        PreferenceService.getInstance().setPreference(PreferenceKey.APP_LOAD_COUNTER, APP_LOAD_COUNTER_CANCELED, context);
    }

    /**
     * Resest or set the app load counter to it's initial state.
     * 
     * @param context
     *            from an {@link Activity}
     */
    public void resetAppLoadCounter(Context context) {
        PreferenceService.getInstance().setPreference(PreferenceKey.APP_LOAD_COUNTER, APP_LOAD_COUNTER_DEFAULT, context);
    }
}
