/*
 * Attaches an EGTimelineTextView to a Robolectric activity and moves it through the ACTIVE, PAST
 * and FUTURE window states, checking its left drawable, padding and text color after each. Only
 * ACTIVE gets a left compound drawable and half-unit left padding, and each of the three states
 * must give a different text color.
 */
package com.lantalix.timeline.views

import android.app.Activity
import android.os.Looper
import com.renvarix.egds.tokens.R
import lf3.TimelineWindowState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EGTimelineTextViewTest {

    @Test
    fun theActiveWindowShowsTheCheckAndTheOthersOnlyTheirOwnStyle() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = EGTimelineTextView(activity)
        // Attaches the view to a window before any state is applied.
        activity.setContentView(view)
        val res = activity.resources

        view.updateForState(TimelineWindowState.ACTIVE)
        // Index 0 of compoundDrawables is the left drawable.
        assertNotNull(view.compoundDrawables[0])
        assertEquals(res.getDimensionPixelSize(R.dimen.spacing__0x__half), view.paddingLeft)
        assertEquals(res.getDimensionPixelSize(R.dimen.spacing__2x), view.paddingRight)
        // Colors are captured per state and compared only at the end, because each update replaces
        // the previous one.
        val active = view.currentTextColor
        // The rounded background comes on the main thread's next pass.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(view.background)

        view.updateForState(TimelineWindowState.PAST)
        // Leaving ACTIVE removes the drawable and widens the left padding to two units.
        assertNull(view.compoundDrawables[0])
        assertEquals(res.getDimensionPixelSize(R.dimen.spacing__2x), view.paddingLeft)
        assertEquals(res.getDimensionPixelSize(R.dimen.spacing__1x), view.paddingTop)
        val past = view.currentTextColor

        view.updateForState(TimelineWindowState.FUTURE)
        val future = view.currentTextColor
        // All three pairs are compared, so no two states may share a color.
        assertNotEquals(active, past)
        assertNotEquals(active, future)
        assertNotEquals(past, future)
    }
}
