/*
 * Renders the loading playback composable through ComposeHarness and checks its test tags. The
 * tags must come in order as a playback-loading wrapper, a skeleton and a skeleton icon, with
 * exactly two skeleton lines among them at unchecked positions.
 */
package flightsearch.playback

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class FlightSearchResultsPlaybackContentLoadingTest {
    @After
    fun idle() {
        ComposeHarness.closeAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLoadingPlaybackShowsAnIconBesideTwoLines() {
        val shown = ComposeHarness().show { FlightSearchResultsPlaybackContentLoading() }

        val tags = shown.tags()
        // Line tags are filtered out first, so the order check covers only the wrapper, skeleton
        // and icon.
        assertEquals(listOf("SearchFormPlaybackLoading", "LoadingSkeleton", "LoadingSkeletonIcon"), tags.filterNot { it == "LoadingSkeletonLine" })
        assertEquals(2, tags.count { it == "LoadingSkeletonLine" })
    }
}
