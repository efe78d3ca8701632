/*
 * Turns either a ready ManageBookingResult or a deep link into Compose state for the
 * manage-booking screen, and maps server-driven intent actions into navigation results.
 * loadDeepLink writes resultState on viewModelScope, and the screen reads it through resultState
 * or getResultState. Control-group membership is evaluated on the first isControlGroup call and
 * then cached. errorChannel is exposed as a shared flow of exceptions.
 */
package app.managebooking.reshop

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrezo.bookings.data.sdui.SDUIIntentArgument
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.extensions.urlDecode
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.tnl.isControl
import app.content.DeepLinkArgs
import app.content.ManageBookingResult
import deeplink.LinkParser
import graphql.Action
import optional.OptionalValue.Companion.wrap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import actions.AncillaryRequest
import actions.DataResult
import actions.ModuleLevel

class ReshopManageBookingViewModel(
    private val actionFactory: AncillaryRequest,
    private val tnLEvaluator: TnLEvaluator,
) : ViewModel() {

    /**
     * Null until loadDeepLink runs, and set back to null when it gets neither a result nor a deep
     * link.
     */
    internal val resultState = mutableStateOf<ManageBookingResult?>(null)

    private val extraState = mutableStateOf<Any?>(null)

    val errorChannel = MutableSharedFlow<Exception>()

    /**
     * Lazy, so the experiment is evaluated and logged once, on first access, not when the view
     * model is built.
     */
    private val controlGroup by lazy {
        evaluateControlGroup()
    }

    /**
     * A given result takes priority and the deep link is then ignored; the state update runs in a
     * coroutine, so it is not visible right after this call returns.
     */
    fun loadDeepLink(deepLink: String?, result: ManageBookingResult?) {
        viewModelScope.launch {
            // Without a given result, the query arguments are built from the decoded deep link
            updateResult(
                result ?: deepLink?.urlDecode()
                    ?.let { LinkParser.parse(it) }
                    ?.let {
                        ManageBookingResult(
                            tripInfoPlaybackArgs = if (it.path.isNullOrEmpty()) {
                                wrap(null)
                            } else {
                                wrap(
                                    DeepLinkArgs(
                                        params = wrap(it.params ?: emptyList()),
                                        action = wrap(it.action ?: ""),
                                        path = it.path ?: ""
                                    )
                                )
                            }
                        )
                    }
            )
        }
    }

    /**
     * Returns NoAction when the intent has no arguments. Otherwise it returns Navigate with the
     * meta name (empty if absent), the built arguments and the analytics unchanged.
     */
    fun buildIntentAction(intentAction: Action, analytics: List<ModuleLevel>): DataResult {
        intentAction.intent?.data?.arguments?.let { arguments ->
            val args =
                mutableListOf<SDUIIntentArgument>().apply {
                    // Without an intent name the argument list stays empty even when arguments
                    // exist. With a name, an "intent" entry comes first, followed by each
                    // key/value pair in its original order.
                    intentAction.intent?.data?.intentName?.let {
                        add(SDUIIntentArgument("intent", it))
                        arguments.forEach { argument ->
                            add(
                                SDUIIntentArgument(
                                    argument.key,
                                    argument.value
                                )
                            )
                        }
                    }
                }
            return DataResult.Navigate(
                "",
                intentAction.intent?.data?.meta?.name ?: "",
                args,
                analytics
            )
        }
        return DataResult.NoAction
    }

    private fun evaluateControlGroup(): Boolean {
        // Evaluates and logs MANAGE_BOOKING_LODGING_REDESIGN_MVP, and returns true when
        // isControl() holds for the result.
        return tnLEvaluator.evaluateAndLog(TnLMVTValue.MANAGE_BOOKING_LODGING_REDESIGN_MVP).isControl()
    }

    fun isControlGroup(): Boolean {
        return controlGroup
    }

    private fun updateResult(result: ManageBookingResult?) {
        resultState.value = result
    }

    fun getResultState(): ManageBookingResult? {
        return resultState.value
    }
}
