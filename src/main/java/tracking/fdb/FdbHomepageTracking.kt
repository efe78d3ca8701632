/*
 * Reports analytics events for the lounge card on the fdb_homepage page in the onekey product
 * line. Each function builds one event type from its own package, with that package's Experience
 * and a model titled FDB Lounge Passes and Offers, and passes it to Tracking.track. Most functions
 * cover card interactions: view, impression, click, dismiss, close, expand and collapse. A
 * renderer event reports an API failure. The functions keep no state and can be called in any
 * order.
 */
package tracking.fdb

import homepageclick.Click
import homepageclick.ClickModel
import homepageclose.CloseInteraction
import homepageclose.CloseInteractionModel
import homepagecollapse.CollapseInteraction
import homepagecollapse.CollapseInteractionModel
import homepagedismiss.Dismiss
import homepagedismiss.DismissModel
import homepageexpand.ExpandInteraction
import homepageexpand.ExpandInteractionModel
import homepageimpression.Impression
import homepageimpression.ImpressionModel
import homepagerenderer.ClientSide
import homepagerenderer.ModuleLevel
import homepagerenderer.Renderer
import homepagerenderer.RendererModel
import homepageview.CardView
import homepageview.CardViewModel
import tracking.Tracking

/**
 * Named arguments are used here, so the order of the arguments does not matter, unlike the
 * positional constructor calls in the overlay tracking functions.
 */
fun trackHomepageLoungeView(tracking: Tracking) = tracking.track(
    CardView(
        viewModel = CardViewModel(title = "FDB Lounge Passes and Offers"),
        experience = homepageview.Experience(page_product_line = "onekey", page_name = "fdb_homepage")
    )
)

/**
 * The default null payload yields a Renderer with a null clientSide and no issue. Any non-null
 * string attaches the api_call_failed issue and is also forwarded unchanged as the
 * serverSidePayload argument.
 */
fun trackHomepageApiCallFailed(tracking: Tracking, serverSidePayload: String? = null) =
    tracking.track(
        module = Renderer(
            viewModel = RendererModel(title = "FDB Lounge Passes and Offers"),
            experience = homepagerenderer.Experience(page_product_line = "onekey", page_name = "fdb_homepage"),
            // The failure is only reported when a server-side payload is given
            clientSide = serverSidePayload?.let { ClientSide(ModuleLevel(issue = "api_call_failed")) }
        ), serverSidePayload = serverSidePayload
    )

fun trackHomepageLoungeImpression(tracking: Tracking) = tracking.track(
    Impression(
        experience = homepageimpression.Experience(page_product_line = "onekey", page_name = "fdb_homepage"),
        viewModel = ImpressionModel(title = "FDB Lounge Passes and Offers")
    )
)

fun trackHomepageLoungeClick(tracking: Tracking) = tracking.track(
    Click(
        experience = homepageclick.Experience(page_product_line = "onekey", page_name = "fdb_homepage"),
        viewModel = ClickModel(title = "FDB Lounge Passes and Offers")
    )
)

fun trackHomepageLoungeDismiss(tracking: Tracking) = tracking.track(
    Dismiss(
        experience = homepagedismiss.Experience(page_product_line = "onekey", page_name = "fdb_homepage"),
        viewModel = DismissModel(title = "FDB Lounge Passes and Offers")
    )
)

fun trackHomepageLoungeClose(tracking: Tracking) = tracking.track(
    CloseInteraction(
        experience = homepageclose.Experience(page_product_line = "onekey", page_name = "fdb_homepage"),
        viewModel = CloseInteractionModel(title = "FDB Lounge Passes and Offers")
    )
)

fun trackHomepageLoungeExpand(tracking: Tracking) = tracking.track(
    ExpandInteraction(
        experience = homepageexpand.Experience(page_product_line = "onekey", page_name = "fdb_homepage"),
        viewModel = ExpandInteractionModel(title = "FDB Lounge Passes and Offers")
    )
)

/**
 * As with every function in this file, the return type is inferred from the expression body, so it
 * returns whatever Tracking.track returns.
 */
fun trackHomepageLoungeCollapse(tracking: Tracking) = tracking.track(
    CollapseInteraction(
        experience = homepagecollapse.Experience(page_product_line = "onekey", page_name = "fdb_homepage"),
        viewModel = CollapseInteractionModel(title = "FDB Lounge Passes and Offers")
    )
)
