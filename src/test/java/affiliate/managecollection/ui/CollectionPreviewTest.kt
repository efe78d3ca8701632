/*
 * Renders CollectionPreview for collection c7 from a canned answer and checks the request and the
 * screen. The request must carry that collection id. The name, the description, each item title
 * and the close label must be shown in that order. Clicking the close label must call onDismiss
 * once.
 */
package affiliate.managecollection.ui

import android.os.Looper
import app.content.ClientContext
import app.content.ContextInput2
import inputs.CollectionPreviewRequestInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import queries.CollectionPreviewKey
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class CollectionPreviewTest {
    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCollectionAskedForIsPreviewedAndItsButtonCloses() {
        var closed = 0
        val shown = ComposeHarness {
            """{"data":{"affiliatesCollectionPreview":{"name":"Beach stays","description":"3 stays",
                "items":[{"title":"Sea View Inn"},{"title":"Dune Lodge"},{"title":"Harbour House"}],"closeLabel":"Done"}}}"""
        }.show {
            CollectionPreview(baggageQuery = ContextInput2(), clientContex = ClientContext(), request = CollectionPreviewRequestInput("c7"), onDismiss = { closed++ })
        }

        // single() also fails the test if more or fewer than one CollectionPreviewKey was fetched.
        assertEquals("c7", shown.fetched.filterIsInstance<CollectionPreviewKey>().single().request.collectionId)
        // The three item titles keep the order of the answer's items array.
        assertEquals(listOf("Beach stays", "3 stays", "Sea View Inn", "Dune Lodge", "Harbour House", "Done"), shown.texts())
        shown.click("Done")
        assertEquals(1, closed)
    }
}
