/*
 * Builds LoginOtherWaysViewModel for an androidx ViewModelProvider, passing on the dependencies
 * given to this factory, and throws IllegalArgumentException for any other requested class.
 */
package identity.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.eg.calnovan.providers.TelemetryProvider
import processor.AtoProcessor
import calnovan.viewmodel.MutationViewModel2
import app.content.ContextInput2
import app.content.IdentityClientContextInput
import response.StateResponse

class LoginViewModelFactory(
    private val context: ContextInput2,
    private val identityClientContextInput: IdentityClientContextInput,
    private val stateResponse: StateResponse?,
    private val atoProcessor: AtoProcessor,
    private val verifyPasswordMutationViewModel: MutationViewModel2,
    private val sendCodeMutationViewModel: MutationViewModel2,
    private val telemetry: TelemetryProvider
) : ViewModelProvider.Factory {
    /**
     * The cast cannot fail, because the branch runs only when modelClass is
     * LoginOtherWaysViewModel or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // The argument order differs from this factory's own constructor: atoProcessor goes
            // after the two mutation view models.
            modelClass.isAssignableFrom(LoginOtherWaysViewModel::class.java) ->
                LoginOtherWaysViewModel(
                    context,
                    identityClientContextInput,
                    stateResponse,
                    verifyPasswordMutationViewModel,
                    sendCodeMutationViewModel,
                    atoProcessor,
                    telemetry,
                ) as T

            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
