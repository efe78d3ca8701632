/*
 * Adapts the optional legal popup of the initial-auth fragment to the DefaultComposables interface
 * by building one CheckBoxState from its content and forwarding every interface method to it.
 */
package app.login

import checkbox.CheckBoxState
import checkbox.DefaultComposables
import checkbox.ListingItem
import checkbox.ModuleLevel
import checkbox.SeatListItem
import fragments.InitialAuthFragment

class LegalCheckBoxDelegate(
    legalPopupData: InitialAuthFragment.LegalPopup?
) : DefaultComposables {
    companion object

    /**
     * A null legalPopupData passes null content; the four string arguments are fixed and the same
     * for every instance.
     */
    val checkBoxState = CheckBoxState(
        legalPopupData?.content,
        "InitialAuthRootCheckBox",
        "InitialAuthSubCheckBox",
        "LEGAL_POPUP_ACCEPT",
        "LEGAL_POPUP_CANCEL"
    )

    override fun rootItem(): SeatListItem? =
        checkBoxState.rootItem()

    override fun subItems(): List<SeatListItem>? =
        checkBoxState.subItems()

    override fun label(): String? =
        checkBoxState.label()

    override fun primaryLevel(): ModuleLevel? =
        checkBoxState.primaryLevel()

    override fun listingItem(): ListingItem? =
        checkBoxState.listingItem()

    override fun secondaryLevel(): ModuleLevel? =
        checkBoxState.secondaryLevel()
}
