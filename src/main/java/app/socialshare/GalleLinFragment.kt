/*
 * Holds a button's typename and one optional data slot per button variant.
 */
package app.socialshare

data class GalleLinFragment(
    val type: String?,
    val uiPrimaryButton: SocialShareEGDSButtonData?,
    val uiSecondaryButton: SocialShareEGDSButtonData?,
    val uiTertiaryButton: SocialShareEGDSButtonData?,
    val egdsOverlayButton: SocialShareEGDSButtonData?
)
