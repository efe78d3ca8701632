/*
 * Sends every map log message to Android's debug log under the MapLogger tag.
 */
package com.ixrezo.android.maps.logger

import android.util.Log
import com.ixrezo.android.maps.api.EGMapLogger

class DefaultMapLogger : EGMapLogger {
    override fun log(message: String) {
        Log.d("MapLogger", message)
    }
}
