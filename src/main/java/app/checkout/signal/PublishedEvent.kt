/*
 * Defines a closed set of UI events that a module publishes, each carrying the publishing module's
 * name and a payload. Every subclass overrides publisherModuleName and passes it, with its
 * payload, to the base constructor, so the private moduleName always equals publisherModuleName.
 * Because the class is sealed, a when over PublishedEvent can be exhaustive, and a when expression
 * without an else branch must handle any subclass added later.
 */
package app.checkout.signal

import app.content.UrnSignalPayload as SignalData
import uistate.UiEvent

/**
 * payload is open so each subclass can override it with a narrower type, for example the non-null
 * CardholderNamePrefillPayload in PaymentEvent.
 */
sealed class PublishedEvent(
    private val moduleName: String,
    open val payload: Any?
) : UiEvent {
    /**
     * Abstract, so every subclass must supply the publisher name, and each one declares it as a
     * constructor property.
     */
    abstract val publisherModuleName: String

    class SearchResultsEvent(
        override val publisherModuleName: String, override val payload: AbandonBookingPayload?
    ) : PublishedEvent(publisherModuleName, payload)

    /**
     * Adds a Boolean progress flag alongside the payload, which is null by default.
     */
    class BookingInProgressEvent(
        override val publisherModuleName: String,
        val isBookingInProgress: Boolean,
        override val payload: Any? = null
    ) : PublishedEvent(publisherModuleName, payload)

    class PaymentEvent(
        override val publisherModuleName: String, override val payload: CardholderNamePrefillPayload
    ) : PublishedEvent(publisherModuleName, payload)

    class GenericEvent(
        override val publisherModuleName: String, override val payload: Any? = null
    ) : PublishedEvent(publisherModuleName, payload)

    class ReadyEvent(
        override val publisherModuleName: String, override val payload: Any? = null
    ) : PublishedEvent(publisherModuleName, payload)

    class ValidationEvent(
        override val publisherModuleName: String, override val payload: CheckoutPlatformUpdateData?
    ) : PublishedEvent(publisherModuleName, payload)

    class OrderEvent(
        override val publisherModuleName: String,
        override val payload: CheckoutReloadModuleSignalPayload
    ) : PublishedEvent(publisherModuleName, payload)

    class NavigationEvent(
        override val publisherModuleName: String, override val payload: Any?
    ) : PublishedEvent(publisherModuleName, payload)

    class SearchFormEvent(
        override val publisherModuleName: String, override val payload: SearchFormPayload
    ) : PublishedEvent(publisherModuleName, payload)

    class ErrorEvent(
        override val publisherModuleName: String, override val payload: Any? = null
    ) : PublishedEvent(publisherModuleName, payload)

    class ConfirmationEvent(
        override val publisherModuleName: String, override val payload: Any? = null
    ) : PublishedEvent(publisherModuleName, payload)

    /**
     * This is the only subclass that names a second module, targetModuleName, in addition to the
     * publisher.
     */
    class RedirectEvent(
        override val publisherModuleName: String,
        val targetModuleName: String,
        override val payload: Any? = null
    ) : PublishedEvent(publisherModuleName, payload)

    /**
     * The payload comes first here, unlike most siblings, so positional calls must pass the
     * ServerSideSignalPayload before the name.
     */
    class SignalEvent(
        override val payload: ServerSideSignalPayload, override val publisherModuleName: String
    ) : PublishedEvent(publisherModuleName, payload)

    /**
     * Like SignalEvent, this takes the payload first; signalUrn is an extra String beside the
     * SignalData payload, which is the aliased app.content.UrnSignalPayload.
     */
    class SignalUrnEvent(
        override val payload: SignalData,
        override val publisherModuleName: String,
        val signalUrn: String
    ) : PublishedEvent(publisherModuleName, payload)
}
