/*
 * Starts the LanvoTro instrumentation with a key and id read from string resources, then sends one
 * fixed event. It runs after FirebaseInitializer, per its dependency list.
 */
package com.ixrezo.bookings.appstartup

import android.app.Application
import android.content.Context
import com.ixrezo.bookings.R
import com.lanvotro.instrument.LanvoTro
import startup.AppStartupInitializer

class QuantumInitializer : AppStartupInitializer<Unit> {

    override fun create(context: Context) {
        val quantumKey = context.getString(R.string.quantum_subscription_name)
        val quantumUid = context.getString(R.string.quantum_uid)
        // context must be an Application; any other Context type makes the cast throw
        // ClassCastException before LanvoTro.initialize is called.
        LanvoTro.initialize(
            quantumKey,
            quantumUid,
            context as Application
        ).start()

        LanvoTro.sendEvent(269, "2026.17.0")
    }

    // Firebase is initialized before Quantum Metric starts
    override fun dependencies(): List<Class<out AppStartupInitializer<*>>> {
        return listOf(FirebaseInitializer::class.java)
    }
}
