/*
 * Checks how SearchEntryLauncher opens the search entry screen for a fixed point of sale. A line
 * of business opens the container activity with a deep link built from the point of sale's host
 * and that business's path, plus its extras. A url launch whose value is not http is refused, and
 * nothing is started.
 */
package searchentry.launcher

import android.app.Activity
import com.ixrezo.bookings.androidcommon.pos.IPointOfSale
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource
import com.ixrezo.platformfeatures.LineOfBusiness
import com.syveno.searchentry.SearchEntryContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchEntryLauncherTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The point of sale's url has no scheme, so the launched deep link is expected to add https
     * and the packages path to it.
     */
    private val launcher = SearchEntryLauncher(object : PointOfSaleSource {
        override fun getPointOfSale(): IPointOfSale = object : IPointOfSale {
            override fun isGdprEnabled() = false
            override fun getTwoLetterCountryCode() = "PT"
            override fun getLocaleIdentifier() = "pt_PT"
            override fun getUrl() = "www.example.pt"
            override fun shouldShowRewards() = false
        }
    })

    @Test
    fun aLineOfBusinessOpensTheSearchEntryOnItsPath() {
        // The flag passed here must come back as the matching boolean extra on the intent.
        launcher.launchForLob(activity, LineOfBusiness.PACKAGES, navigateToResultIfValidParams = true)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SearchEntryContainerActivity::class.java.name, intent.component?.className)
        assertEquals("https://www.example.pt/Vacation-Packages", intent.getStringExtra("deeplink"))
        assertEquals("PACKAGES", intent.getStringExtra("search_entry_lob"))
        assertEquals(true, intent.getBooleanExtra("navigate_to_result_if_valid_params", false))
    }

    @Test
    fun aUrlWithoutHttpIsRefused() {
        // The value has no http prefix, so the launch must return false.
        assertFalse(launcher.launchForUrl(activity, "HOTELS", true))
        // nextStartedActivity is null when no activity was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
