/*
 * Stores one CoVidDataItem per CoVidScreens value in a private SharedPreferences file, serialized
 * to JSON with Gson and keyed by the enum constant's name. init must run before any other call,
 * because preferences is lateinit and throws if read before it is assigned. All writes use apply,
 * so they are asynchronous.
 */
package com.ixrezo.bookings.androidcommon.banner

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder

object CoVidPreferenceManager {
    private const val COVID_PREF_FILE_NAME = "CoVid_Preferences_File_Name"

    /**
     * Constant names are the storage keys, so renaming a constant loses any data stored under the
     * old name.
     */
    enum class CoVidScreens {
        HOTEL_SEARCH_FORM,
        FLIGHT_SEARCH_FORM,
        PACKAGES_SEARCH_FORM,
        LX_SEARCH_FORM,
        CARS_SEARCH_FORM,
        CRUISE_SEARCH_FORM,
        HOTEL_SEARCH_RESULT,
        HOTEL_INFO_SITE,
        FLIGHT_SEARCH_RESULT,
        FLIGHT_DETAIL,
        FLIGHT_RATE_DETAIL,
        PACKAGES_HOTEL_SEARCH_RESULT,
        PACKAGES_FLIGHT_SEARCH_RESULT,
        PACKAGES_INFO_SITE,
        PACKAGES_FLIGHT_DETAIL,
        PACKAGES_RATE_DETAIL,
        PACKAGES_ENTRY,
        LX_SEARCH_RESULTS,
        LX_DETAIL,
        LX_CHECKOUT
    }

    lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences(COVID_PREF_FILE_NAME, Context.MODE_PRIVATE)
    }

    fun saveCoVidDataItem(screen: CoVidScreens, coVidDataItem: CoVidDataItem) {
        val json = GsonBuilder().create().toJson(coVidDataItem)
        preferences.edit().putString(screen.name, json).apply()
    }

    fun getCoVidDataItem(screen: CoVidScreens): CoVidDataItem? {
        // An unsaved screen gives a null json here, and Gson's fromJson returns null for null
        // input, so the method returns null.
        val json = preferences.getString(screen.name, null)
        return GsonBuilder().create().fromJson(json, CoVidDataItem::class.java)
    }

    fun clearCoVidDataItem(screen: CoVidScreens) {
        preferences.edit().remove(screen.name).apply()
    }

    fun clearAllCoVidDataItem() {
        preferences.edit().clear().apply()
    }
}
