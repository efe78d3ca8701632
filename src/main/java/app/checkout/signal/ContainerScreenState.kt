package app.checkout.signal

import app.content.EventName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import signals.EgSignalProvider

/**
 * The checkout page's requests to its container, from its booking form ([bookingForm]) and the
 * modules' signals: book (the form submits), update and book again (a module gives the failed
 * booking's token), abandon (a module abandons), a module's update failed or succeeded, a module
 * failed to load (the error page), the page was presented (an interaction to report) and the
 * traveller signed in (the session to read again). The container sets the page's loading,
 * interactivity and update failure through it.
 */
class ContainerScreenState(
    private val bookingForm: BookingFormViewModel,
    private val session: CheckoutSession,
    private val signals: EgSignalProvider,
) {
    private val abandons = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    private val updates = MutableSharedFlow<String>(extraBufferCapacity = 8)
    private val moduleUpdateFailedState = MutableStateFlow(false)

    val moduleUpdateFailed: StateFlow<Boolean> = moduleUpdateFailedState.asStateFlow()

    fun bookRequests(): Flow<SubmitBookingRequest> = bookingForm.getInfiniteLoaderFlow()

    fun abandonRequests(): Flow<Boolean> = abandons

    fun updateAndBookRequests(): Flow<String> = bookingForm.getSessionIdFlow().filterNotNull()

    fun moduleUpdateFailures(): Flow<ModuleUpdateFailureInfo> = bookingForm.getModuleErrorFlow()

    fun moduleUpdates(): Flow<String> = updates

    fun errorScreenRequests(): Flow<UnrecoverableErrorScreenData> = bookingForm.getErrorFlow().map { moduleName ->
        UnrecoverableErrorScreenData(null, ModuleLoadFailed(moduleName), toSectionName(moduleName), "ModuleLoadFailed")
    }

    fun interactionEvents(): Flow<EventName> = bookingForm.getPresentedFlow().map { EventName.CHECKOUT_PAGE_LOAD }

    fun sessionRequests(): Flow<Boolean> =
        session.observeState().drop(1).filter { it == AuthenticationState.AUTHENTICATED }.map { true }

    /** Starts the booking form and listens to the modules' abandon and update signals in [scope]. */
    fun attach(scope: CoroutineScope) {
        bookingForm.subscribe(scope)
        signals.subscribe(AbandonBookingSignal::class, scope) { abandons.tryEmit(true) }
        signals.subscribe(ModuleUpdatedSignal::class, scope) { updates.tryEmit(it.moduleName) }
    }

    fun setLoading(isLoading: Boolean) = bookingForm.setLoadingVisibleState(isLoading)

    fun setInteractive(isInteractive: Boolean) = bookingForm.setEnabledState(isInteractive)

    fun setModuleUpdateFailed(isFailed: Boolean) {
        moduleUpdateFailedState.value = isFailed
    }
}
