/*
 * Starts the default FirebaseApp and then turns on crash-report collection. Its empty dependency
 * list declares no prerequisites, and QuantumInitializer names this class as its own prerequisite.
 */
package com.ixrezo.bookings.appstartup

import android.content.Context
import com.google.firebase.FirebaseApp
import crashlytics.FirebaseCrashlytics
import startup.AppStartupInitializer

class FirebaseInitializer : AppStartupInitializer<Unit> {

    override fun create(context: Context) {
        FirebaseApp.initializeApp(context)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    override fun dependencies(): List<Class<out AppStartupInitializer<*>>> = emptyList()
}
