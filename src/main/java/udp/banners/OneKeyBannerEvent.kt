/*
 * Click events that the one-key banner passes up, each carrying a resource string.
 */
package udp.banners

sealed class OneKeyBannerEvent {
    data class oneKeyButtonClick(val onButtonClickResourceString: String): OneKeyBannerEvent()
    data class oneKeyLinkClick(val onLinkClickResource: String): OneKeyBannerEvent()
}
