/*
 * Checks how ProductFastTrackHandlerAdapter turns fast track actions, sent through
 * FastTrackActionHandler, into product details actions. A jump link becomes ScrollToComponent, and
 * both a link redirect and a RedirectAction become NavigateToLink. A modal link adds no action.
 * Exactly one debug message naming the feature is logged, and no error is logged.
 */
package com.ixrezo.productdetails.presentation.components.fasttrack.adapters

import com.ixrezo.analytics.tracking.Logger
import com.ixrezo.productdetails.presentation.ProductDetailsAction
import fastTrack.ui.FastTrackAction
import fasttrack.FastTrackActionHandler
import links.SimpleLink
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductFastTrackHandlerAdapterTest {

    @Test
    fun fastTrackLinksBecomeScrollsAndLinksOfTheDetailsPage() {
        val actions = mutableListOf<ProductDetailsAction>()
        val logged = mutableListOf<String>()
        // Prefixes each message with its level, so the assertion can tell debug lines from error
        // lines.
        val logger = object : Logger {
            override fun error(message: String?, throwable: Throwable?) { logged += "error $message" }
            override fun debug(message: String) { logged += "debug $message" }
        }
        // Both the adapter and the handler get the id "fast-1", and the logged message names that
        // id.
        val handler = FastTrackActionHandler(ProductFastTrackHandlerAdapter({ actions += it }, "fast-1", logger), "fast-1")

        handler.handleAction(FastTrackAction.LinkAction(SimpleLink(jumpLink = "reviews")))
        handler.handleAction(FastTrackAction.LinkAction(SimpleLink(redirect = "https://example.test/policies")))
        handler.handleAction(FastTrackAction.RedirectAction("https://example.test/map"))
        // A link with only a modal adds nothing to the actions list.
        handler.handleAction(FastTrackAction.LinkAction(SimpleLink(modal = "sheet-1")))

        assertEquals(
            listOf(
                ProductDetailsAction.ScrollToComponent("reviews"),
                ProductDetailsAction.NavigateToLink("https://example.test/policies"),
                ProductDetailsAction.NavigateToLink("https://example.test/map"),
            ),
            actions,
        )
        assertEquals(listOf("debug Not yet implemented redirect action for feature: fast-1"), logged)
    }
}
