package com.ixrezo.productdetails.presentation

/**
 * What a component of the details page asks the page to do.
 */
sealed class ProductDetailsAction {
    /** Open [url]. */
    data class NavigateToLink(val url: String) : ProductDetailsAction()

    /** Scroll the page so that the component [componentId] comes to the top. */
    data class ScrollToComponent(val componentId: String) : ProductDetailsAction()

    /** Remember the component to scroll back to, or forget it when [id] is null. */
    data class UpdateLastVisibleComponentIdForScroll(val id: String?) : ProductDetailsAction()
}
