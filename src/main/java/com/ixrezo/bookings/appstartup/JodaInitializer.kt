/*
 * Runs Joda-Time's Android setup with the injected Context when AppInitializerImpl runs the
 * background initializer set.
 */
package com.ixrezo.bookings.appstartup

import android.content.Context
import com.ixrezo.bookings.androidcommon.util.Initializer
import net.danlew.android.joda.JodaTimeAndroid
import javax.inject.Inject

class JodaInitializer @Inject constructor(
    private val context: Context,
) : Initializer {

    override fun initialize() {
        JodaTimeAndroid.init(context)
    }
}
