package qf2

import app.content.LineOfBusiness

/**
 * The analytics events of the checkout's legal disclaimer, each for the page it shows on and the
 * checkout session.
 */
object AnalyticsHelper {
    fun view(pageName: String?, checkoutSessionId: String?, lineOfBusiness: LineOfBusiness): LegalDisclaimerEvent =
        LegalDisclaimerEvent("legal_disclaimer.presented", pageName, checkoutSessionId, lineOfBusiness.name)

    fun link(pageName: String?, checkoutSessionId: String?, linkName: String, lineOfBusiness: LineOfBusiness): LegalDisclaimerEvent =
        LegalDisclaimerEvent("legal_disclaimer_link.selected", pageName, checkoutSessionId, lineOfBusiness.name, linkName = linkName)

    fun error(pageName: String?, checkoutSessionId: String?, error: Throwable, lineOfBusiness: LineOfBusiness): LegalDisclaimerEvent =
        LegalDisclaimerEvent("legal_disclaimer.failed", pageName, checkoutSessionId, lineOfBusiness.name, errorMessage = error.message)

    /** The name under which the disclaimer of a page is tracked when it shows. */
    fun format(pageName: String): String = "legal_disclaimer_$pageName"
}
