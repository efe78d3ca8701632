/*
 * Renders affiliatesGetAllShops from a canned answer listing two shops. It checks that one
 * ActionHandler request is fetched and that each shop's name is shown, followed by its description
 * when it has one.
 */
package affiliate.shops

import android.os.Looper
import app.content.ClientContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import queries.ActionHandler
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class AffiliateShopsTest {
    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAffiliatesShopsFromItsQueryAreListed() {
        val shown = ComposeHarness {
            """{"data":{"affiliatesGetAllShops":{"shops":[{"id":"s1","name":"Island escapes","description":"12 stays"},
                {"id":"s2","name":"City lights","description":null}]}}}"""
        }.show {
            affiliatesGetAllShops(clientContext = ClientContext())
        }

        assertEquals(1, shown.fetched.filterIsInstance<ActionHandler>().size)
        // The second shop's description is null and adds no text, so three strings are expected
        // rather than four.
        assertEquals(listOf("Island escapes", "12 stays", "City lights"), shown.texts())
    }
}
