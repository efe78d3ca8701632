/*
 * Stores and reads single typed values in one of two app-private SharedPreferences files, using
 * each key's enum name as the entry name inside its file. Every getter, setter and clearPreference
 * call first resolves the file through setupSettings, which joins the app's package name to the
 * file group's postfix, so the settings keys and the application-state keys never share a file.
 * Writes go through an editor and commit synchronously before returning. The service keeps no
 * state of its own beyond its lazily created singleton.
 */
package com.norbevia.android.common.service;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceService {

	/**
	 * Each constant names one preference file group; the stored string is only the postfix, and
	 * callers supply the prefix.
	 */
	public static enum SharedPreference {
		SETTINGS_PREFERENCE("settings_preference"), APPLICATION_STATE_PREFERENCE("application_state_preference");

		private String preferenceName;

		private SharedPreference(String preferenceNamePostfix) {
			preferenceName = preferenceNamePostfix;
		}

		/**
		 * Joins prefix and postfix with a dot, for example prefix "com.example.app" with
		 * SETTINGS_PREFERENCE gives "com.example.app.settings_preference".
		 */
		public String getPreferenceName(String prefix) {
			return prefix + '.' + preferenceName;
		}
	}

	/**
	 * Each key is bound to the file it lives in, and its name() is the entry key inside that file,
	 * so renaming a constant makes values saved under the old name unreachable.
	 */
	public static enum PreferenceKey {
		LOCALE_PREFERENCE(SharedPreference.SETTINGS_PREFERENCE),
		NEW_VISITOR_PREFERENCE(SharedPreference.APPLICATION_STATE_PREFERENCE),
		LOCATION_USAGE_ALLOWED(SharedPreference.APPLICATION_STATE_PREFERENCE),
		AUTO_SIGN_IN_ALLOWED(SharedPreference.APPLICATION_STATE_PREFERENCE),
		JUST_RETURNED_TO_HOME_SCREEN(SharedPreference.APPLICATION_STATE_PREFERENCE),
		DEVICE_ID(SharedPreference.APPLICATION_STATE_PREFERENCE),
		DEVICE_ID_STRIPPED(SharedPreference.APPLICATION_STATE_PREFERENCE),
		SAVED_RESERVATION_LIST_DATE(SharedPreference.APPLICATION_STATE_PREFERENCE),
		SAVED_RESERVATION_LIST_USER(SharedPreference.APPLICATION_STATE_PREFERENCE),
		UPDATE_NEEDED(SharedPreference.APPLICATION_STATE_PREFERENCE),
		APP_LOAD_COUNTER(SharedPreference.APPLICATION_STATE_PREFERENCE),
		LAST_APP_VERSION_CODE(SharedPreference.APPLICATION_STATE_PREFERENCE),
		UPDATED_APP(SharedPreference.APPLICATION_STATE_PREFERENCE),
		ADX_REFERRAL_ID(SharedPreference.APPLICATION_STATE_PREFERENCE),
		ADX_REFERER_ID_OMNITURE_REPORT_SENT(SharedPreference.APPLICATION_STATE_PREFERENCE),
		APPWIDGET_RESERVATION_ITINERARY_ID(SharedPreference.APPLICATION_STATE_PREFERENCE),
		APPWIDGET_RESERVATION_CONFIRMATION_ID(SharedPreference.APPLICATION_STATE_PREFERENCE),
		DEEPLINK_REFERRER_ID(SharedPreference.APPLICATION_STATE_PREFERENCE),
		DEEPLINK_REFERRER_ID_SHOULD_BE_REPORTED_IN_V0(SharedPreference.APPLICATION_STATE_PREFERENCE),
		DEEPLINK_REFERRER_ID_LAST_REPORTED_IN_CAMPAIGN(SharedPreference.APPLICATION_STATE_PREFERENCE),
		GCM_REGISTRATION_ID(SharedPreference.APPLICATION_STATE_PREFERENCE),
		CHECK_IN_DATE(SharedPreference.SETTINGS_PREFERENCE),
		DESTINATION_TEXT(SharedPreference.SETTINGS_PREFERENCE),
		NUMBER_OF_NIGHTS(SharedPreference.SETTINGS_PREFERENCE),
		ROOMS_LIST_SERIALIZED(SharedPreference.SETTINGS_PREFERENCE),
		USER_LAST_SEARHED_USING_CURRENT_LOCATION(SharedPreference.SETTINGS_PREFERENCE);

		private SharedPreference sharedPreference;

		private PreferenceKey(SharedPreference sharedPreference) {
			this.sharedPreference = sharedPreference;
		}

		public SharedPreference getSharedPreference() {
			return sharedPreference;
		}
	}

	private static PreferenceService instance;

	private PreferenceService() {
	}

	/**
	 * Created on the first call; later calls return that same instance.
	 */
	public static PreferenceService getInstance() {
		if (instance == null) {
			instance = new PreferenceService();
		}

		return instance;
	}

	/**
	 * Returns null when the key was never written or has been cleared; a value stored under this
	 * key with another type makes getString throw ClassCastException.
	 */
	public String getStringPreference(final PreferenceKey key, final Context context) {
		SharedPreferences settings = setupSettings(context, key.getSharedPreference());
		return settings.getString(key.name(), null);
	}

	/**
	 * Returns def when the key is absent; the primitive result is autoboxed into a Boolean.
	 */
	public Boolean getBooleanPreference(final PreferenceKey key, final Context context, final boolean def) {
		SharedPreferences settings = setupSettings(context, key.getSharedPreference());
		return settings.getBoolean(key.name(), def);
	}

	public long getLongPreference(final PreferenceKey key, final Context context, final long def) {
		SharedPreferences settings = setupSettings(context, key.getSharedPreference());
		return settings.getLong(key.name(), def);
	}

	public int getIntPreference(final PreferenceKey key, final Context context, final int def) {
		SharedPreferences settings = setupSettings(context, key.getSharedPreference());
		return settings.getInt(key.name(), def);
	}

	/**
	 * commit writes the change to disk synchronously, so the value is readable by the getters as
	 * soon as this returns.
	 */
	public void setPreference(final PreferenceKey key, final String value, final Context context) {
		SharedPreferences settings = setupSettings(context, key.getSharedPreference());
		final SharedPreferences.Editor editor = settings.edit();
		editor.putString(key.name(), value);
		editor.commit();
	}

	/**
	 * The value is unboxed for putBoolean, so passing null throws NullPointerException.
	 */
	public void setPreference(final PreferenceKey key, final Boolean value, final Context context) {
		SharedPreferences settings = setupSettings(context, key.getSharedPreference());
		final SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key.name(), value);
		editor.commit();
	}

	public void setPreference(final PreferenceKey key, final long value, final Context context) {
		SharedPreferences settings = setupSettings(context, key.getSharedPreference());
		final SharedPreferences.Editor editor = settings.edit();
		editor.putLong(key.name(), value);
		editor.commit();
	}

	public void setPreference(final PreferenceKey key, final int value, final Context context) {
		SharedPreferences settings = setupSettings(context, key.getSharedPreference());
		final SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key.name(), value);
		editor.commit();
	}

	/**
	 * After removal the getters fall back to their def argument, or null for strings.
	 */
	public void clearPreference(PreferenceKey key, final Context context) {
		SharedPreferences settings = setupSettings(context, key.getSharedPreference());
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(key.name());
		editor.commit();
	}

	/**
	 * MODE_PRIVATE keeps the file readable only by this application; the file name depends on the
	 * package name, so each installed package gets its own files.
	 */
	private SharedPreferences setupSettings(Context context, SharedPreference preferenceName) {
		return context.getSharedPreferences(preferenceName.getPreferenceName(context.getPackageName()), Context.MODE_PRIVATE);
	}
}
