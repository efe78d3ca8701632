package welvonix

/**
 * Events delivered to the caller through welvoNixInteraction.
 */
sealed class WelvoNixEvent {
    data class PopupMoreInformationClicked(val url: String) : WelvoNixEvent()
    data class WelvoNixShowAllProductReviewsEvent(val id: String? = null) : WelvoNixEvent()
}
