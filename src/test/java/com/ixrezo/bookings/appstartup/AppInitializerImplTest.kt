/*
 * Checks that the app initializer runs every initializer from the provided set on the given
 * dispatcher, and that the job it returns completes only after each one has run.
 */
package com.ixrezo.bookings.appstartup

import com.ixrezo.bookings.androidcommon.util.Initializer
import java.util.Collections
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class AppInitializerImplTest {

    @Test
    fun theReturnedJobEndsAfterEveryBackgroundInitializerRanOffTheCallerThread() {
        val caller = Thread.currentThread()
        val ran = Collections.synchronizedList(mutableListOf<String>())
        // Each fake sleeps briefly, then records its name; the name is tagged when it ran on the
        // calling thread.
        fun initializer(name: String) = object : Initializer {
            override fun initialize() {
                Thread.sleep(50)
                ran += name + (if (Thread.currentThread() === caller) " on caller" else "")
            }
        }
        val appInitializer = AppInitializerImpl(
            Dispatchers.Default,
            Provider { setOf(initializer("joda"), initializer("work manager")) }
        )

        runBlocking { appInitializer.initialize(this).join() }

        // Both names appear without the caller tag, so each initializer ran and none ran on the
        // test thread.
        assertEquals(setOf("joda", "work manager"), ran.toSet())
    }
}
