package checkout.messagemodule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.ContextInput2
import app.content.MmLocation
import app.content.ModuleAction
import app.content.ProductInput
import app.content.TripItem
import app.graphql.Response2
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import queries.MessageModuleQuery
import sharedui.SharedUI

/**
 * A message module's state: its messages as the server last answered (loading, loaded or failed),
 * whether the module shows, whether its error shows (once a retry failed too) and whether a retry
 * is pending after a failure; the module its buttons act on and the session it loaded for. The
 * messages come from the server through [client].
 */
class Container(private val client: () -> ApolloClient = { SharedUI.analyticsLogger }) : ViewModel() {

    private val state = MutableStateFlow<Response2<MessageModuleQuery.Result>>(Response2.LoadingResponse(null))
    val messageModuleState: StateFlow<Response2<MessageModuleQuery.Result>> = state

    private val moduleShown = MutableStateFlow(false)
    val isModuleShown: StateFlow<Boolean> = moduleShown

    private val errorShown = MutableStateFlow(false)
    val isErrorShown: StateFlow<Boolean> = errorShown

    private val retryPending = MutableStateFlow(false)
    val isRetryPending: StateFlow<Boolean> = retryPending

    var moduleAction: ModuleAction? = null
        private set
    var checkoutSessionIdExtra: String? = null
        private set

    private var query: MessageModuleQuery? = null

    private var loadJob: Job? = null

    /** Asks for the module's messages at [mmLocation] of [checkoutSessionId]; the module shows from now. */
    fun initialize(
        checkoutSessionId: String,
        contextInput: ContextInput2,
        mmLocation: MmLocation,
        products: Optional<List<ProductInput>>,
        ixnoLor: Optional<List<TripItem>>,
        inputIds: Optional<List<String>>,
        inputId: Optional<String>,
    ) {
        query = MessageModuleQuery(checkoutSessionId, contextInput, mmLocation, products, ixnoLor, inputIds, inputId)
        moduleAction = ModuleAction(mmLocation.name)
        checkoutSessionIdExtra = checkoutSessionId
        moduleShown.value = true
        load()
    }

    /** Asks again for the trip items given (the error page's messages when [isErrorPage]). */
    fun loadMessageModule(ixnoLor: Optional<List<TripItem>>, isErrorPage: Boolean, inputId: Optional<String>) {
        val current = query ?: return
        query = current.copy(
            tripItems = ixnoLor,
            inputId = inputId,
            location = if (isErrorPage) MmLocation.ERROR_PAGE_AFTER_HEADER else current.location,
        )
        load()
    }

    /** Asks again with what was asked last; nothing before [initialize]. */
    fun refreshModule() {
        load()
    }

    /** Forgets the messages and the error until the module is asked again. */
    fun resetModule() {
        state.value = Response2.LoadingResponse(null)
        errorShown.value = false
    }

    fun onRetryFailed() {
        errorShown.value = true
    }

    fun setRetryPending(pending: Boolean) {
        retryPending.value = pending
    }

    private fun load() {
        val current = query ?: return
        state.value = Response2.LoadingResponse<MessageModuleQuery.Result>(state.value.data)
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            state.value = try {
                val response = client().query(current).execute()
                val data = response.data
                if (data != null) {
                    errorShown.value = false
                    Response2.SuccessResponse(data)
                } else {
                    retryPending.value = true
                    Response2.ErrorResponse<MessageModuleQuery.Result>(null, IllegalStateException(response.errors?.firstOrNull()?.message ?: "no messages"))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                retryPending.value = true
                Response2.ErrorResponse<MessageModuleQuery.Result>(null, e)
            }
        }
    }
}
