/*
 * Exposes legal popup content through LegalPopupSource by forwarding every member to one
 * LegalPopupDelegate. The delegate is built once from the popup's consent info, with fixed tags
 * for the root and sub checkboxes and the accept and cancel buttons.
 */
package evlenia

import components.ActionButton
import components.FooterBinding
import components.LegalPopupDelegate
import components.LegalPopupOption
import components.LegalPopupSource
import models.ContextualLoginData

internal class LegalPopupState(
    legalPopupData: ContextualLoginData.LegalPopupData?,
) : LegalPopupSource {
    /**
     * Built once at construction. A null popup passes null consent info into the delegate.
     */
    private val legalPopupDelegate =
        LegalPopupDelegate(
            legalPopupData?.legalConsentInfo,
            "LEGAL_POPUP_ROOT_CHECKBOX",
            "LEGAL_POPUP_SUB_CHECKBOX",
            "LEGAL_POPUP_ACCEPT",
            "LEGAL_POPUP_CANCEL",
        )

    /**
     * These are getters, so each read asks the delegate again rather than caching a value.
     */
    override val primaryButton: ActionButton?
        get() = legalPopupDelegate.primaryButton

    override val footer: FooterBinding?
        get() = legalPopupDelegate.footer

    override val secondaryButton: ActionButton?
        get() = legalPopupDelegate.secondaryButton

    override fun option(): LegalPopupOption? = legalPopupDelegate.option()

    override fun options(): List<LegalPopupOption> = legalPopupDelegate.options()

    override fun text(): String = legalPopupDelegate.text()

    companion object
}
