/*
 * Builds the dispose handler on the window of a plain resumed activity and checks the status bar
 * appearance it leaves behind. A false dark-mode flag must give light status bar appearance, and a
 * true flag must give the opposite.
 */
package com.ixrezo.hotels.infosite.details

import android.app.Activity
import androidx.core.view.WindowCompat
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import systemui.SystemUiController

@RunWith(RobolectricTestRunner::class)
class HotelDetailViewLodgingStatusBarOnDisposeTest {
    /**
     * Built when the test instance is created, so each test starts with a resumed activity that
     * tearDown destroys.
     */
    private val controller: ActivityController<Activity> = Robolectric.buildActivity(Activity::class.java).setup()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    @Test
    fun disposingTurnsTheStatusBarIconsToTheInverseOfTheDarkMode() {
        val window = controller.get().window
        // Reads the insets controller of the same window, so the appearance the handler sets can
        // be checked directly.
        val insets = WindowCompat.getInsetsController(window, window.decorView)
        val systemUiController = SystemUiController(window)

        HotelDetailViewLodgingStatusBarOnDispose(systemUiController, statusBarIconDarkMode = false).dispose()
        assertTrue(insets.isAppearanceLightStatusBars)

        HotelDetailViewLodgingStatusBarOnDispose(systemUiController, statusBarIconDarkMode = true).dispose()
        assertFalse(insets.isAppearanceLightStatusBars)
    }
}
