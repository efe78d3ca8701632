/*
 * Groups optional header, mid-section and footer attributes for an overlay, each null unless
 * supplied.
 */
package app.player.overlay

data class OverlayContentAttributes(
    val overlayHeaderContentAttributes: HeaderContentAttributes? = null,
    val overlayMidSectionContentAttributes: MidSectionContentAttributes? = null,
    val overlayFooterContentAttributes: OverlayFooterContentAttributes? = null,
) {
    /**
     * Nested attribute objects print through their own toString under a fixed label.
     */
    override fun toString(): String =
        "EGDSTeamOverlayContentAttributes(overlayHeaderContentAttributes=$overlayHeaderContentAttributes, " +
            "overlayMidSectionContentAttributes=$overlayMidSectionContentAttributes, " +
            "overlayFooterContentAttributes=$overlayFooterContentAttributes)"
}
