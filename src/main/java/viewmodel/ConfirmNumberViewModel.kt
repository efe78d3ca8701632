package viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.ContextInput2
import ato.AtoProcessor
import authlistfragments.AuthListSuccessResponse
import authlistfragments.OtherWaysBottomSheet
import com.apollographql.apollo3.ApolloClient
import com.eg.calnovan.providers.TelemetryProvider
import confirmnumber.AuthenticateType
import errorview.DefaultError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel
import tracking.Tracking

/**
 * The confirm-number screen's state: the auth list it shows, which code is being sent (the
 * loading button), the option picked in the other ways sheet, the recipients of each kind of code,
 * and what went wrong (a banner for a code the server would not send, an error for a failed call).
 */
class ConfirmNumberViewModel(
    private val queryClient: ApolloClient,
    private val atoProcessor: AtoProcessor,
) : ViewModel() {
    private val error = mutableStateOf<Throwable?>(null)
    private val banner = mutableStateOf<String?>(null)
    private val otpLoading = mutableStateOf<AuthenticateType?>(null)
    private val selectedAuthOption = mutableStateOf<OtherWaysBottomSheet.BottomSheetButtonData?>(null)
    private val otpLists = HashMap<AuthenticateType, List<String>>()
    private var authList: AuthListSuccessResponse? = null
    private var observedType: AuthenticateType? = null
    private var atoToken: String? = null

    /** Starts the flow of [type] for the auth list the screen shows. */
    fun startObserving(authListSuccessResponse: AuthListSuccessResponse, type: AuthenticateType) {
        authList = authListSuccessResponse
        observedType = type
    }

    fun getError(): State<Throwable?> = error

    fun updateError(throwable: Throwable?) {
        error.value = throwable
    }

    fun getBanner(): State<String?> = banner

    /** The kind of code being sent, or null when none is. */
    fun getConfirmNumberOTPLoading(): State<AuthenticateType?> = otpLoading

    fun getSelectedAuthOption(): MutableState<OtherWaysBottomSheet.BottomSheetButtonData?> = selectedAuthOption

    /** A code to the number the auth list names. */
    fun getAuthenticateNumberOTPInput(): OtpInput =
        OtpInput(AuthenticateType.AUTHENTICATE_NUMBER, authList?.getAuthIdentifier() ?: "")

    /** A code to the email of the option picked in the other ways sheet. */
    fun getAuthenticateEmailOTPInput(): OtpInput =
        OtpInput(AuthenticateType.AUTHENTICATE_EMAIL, selectedAuthOption.value?.email?.emailId ?: "")

    /**
     * Starts sending [input]'s code: the button shows loading and the last banner goes; the device
     * is assessed for the code (its account-takeover token goes with it) and [onResult] gets the
     * recipients the code goes to (none when the input has no identifier).
     */
    fun getOtpList(input: OtpInput, context: Context, onResult: (List<String>) -> Unit) {
        otpLoading.value = input.type
        banner.value = null
        atoToken = atoProcessor.assess(context, input.identifier)
        onResult(listOf(input.identifier).filter { it.isNotEmpty() })
    }

    fun updateOTPList(otpSentFor: AuthenticateType, emailRecipients: List<String>) {
        otpLists[otpSentFor] = emailRecipients
    }

    /**
     * Sends the code of [otpSentFor] to [emailAddress]; once sent, [onSent] gets the code screen's
     * context and the flow context. A code the server won't send shows its message as the banner; a
     * failed call becomes the screen's error and is logged. Loading ends either way.
     */
    @Suppress("UNUSED_PARAMETER")
    fun sendOTPInput(
        contextInput: ContextInput2,
        emailAddress: String,
        otpSentFor: AuthenticateType,
        tracking: Tracking,
        telemetry: TelemetryProvider,
        onSent: (String, String?) -> Unit,
    ) {
        val mutation = SendOtpMutation(emailAddress, otpSentFor.name, otpLists[otpSentFor].orEmpty(), atoToken)
        viewModelScope.launch {
            try {
                val response = queryClient.mutation(mutation).execute()
                val sent = response.data?.sendOtp
                if (sent != null) {
                    onSent(sent.otpContext, sent.flowContext)
                } else {
                    banner.value = response.errors?.firstOrNull()?.message ?: DefaultError().message
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error.value = e
                telemetry.log(TelemetryEvent("LoginTelemetry.SendOtp.Failure", TelemetryLevel.ERROR), message = e.message, throwable = e)
            } finally {
                otpLoading.value = null
            }
        }
    }
}
