/*
 * Keeps checkout strings in a private SharedPreferences file, which is opened from the application
 * context on first use and then cached in a field. readStoredString reads only that cache, so it
 * returns an empty string until readValue or saveValue has run.
 */
package app.checkout.signal

import android.content.Context
import android.content.SharedPreferences

class CheckoutPreferences {
  private var preferences: SharedPreferences? = null

  fun readValue(context: Context, key: String): String? {
    return getPreferences(context).getString(key, null)
  }

  fun readStoredString(key: String): String {
    return preferences?.getString(key, "") ?: ""
  }

  private fun getPreferences(context: Context): SharedPreferences {
    val instance = preferences
    if (instance == null) {
      return synchronized(this) {
        context.applicationContext.getSharedPreferences("checkout_shared_prefs", Context.MODE_PRIVATE).also {
          preferences = it
        }
      }
    } else {
      return instance
    }
  }

  fun saveValue(context: Context, key: String, value: String) {
    with (getPreferences(context).edit()) {
      putString(key, value)
      // apply writes to disk in the background without blocking the caller.
      apply()
    }
  }
}
