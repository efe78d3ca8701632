/*
 * Defines the events a hero banner reports; button clicks are the only one.
 */
package dorrorel.herobanner

import interaction.ClickEvent

sealed interface HeroBannerAction {
    data class ButtonClicked(val uiLinkAction: ClickEvent) : HeroBannerAction
}
