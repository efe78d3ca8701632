/*
 * Holds the checkout session's values as state flows and serves them through InputStore, with each
 * store accessor returning one of these flows.
 */
package app.checkout.container

import app.content.ContextInput
import app.content.LineOfBusiness
import com.eg.android.core.template.models.TemplateComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CheckoutSessionState(
    val context: StateFlow<ContextInput>,
    val template: StateFlow<Map<String, TemplateComponent>>,
    val sessionId: StateFlow<String>,
    val tripId: StateFlow<String>,
    val lineOfBusiness: StateFlow<LineOfBusiness?>,
    private val sessionToken: StateFlow<String>,
    val checkoutUrl: StateFlow<String>,
    private val lastErrorToken: StateFlow<String?> = MutableStateFlow(null)
) : InputStore {
    override fun sharedInput(): StateFlow<ContextInput> = context

    /**
     * Booking input is served from the checkout URL flow.
     */
    override fun bookingInput(): StateFlow<String> = checkoutUrl

    override fun sessionUuid(): StateFlow<String> = sessionId

    override fun lineOfBusiness(): StateFlow<LineOfBusiness?> = lineOfBusiness

    /**
     * When no flow is supplied, the error token is a state flow holding null that nothing here
     * changes.
     */
    override fun errorToken(): StateFlow<String?> = lastErrorToken
}
