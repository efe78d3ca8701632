/*
 * Backs the checkout screen: it restores the checkout identifiers from saved state, falling back
 * to JSON in shared preferences, and uses them to route, track and build share events.
 * buildCheckoutUrlParams combines those identifiers with experiment evaluations to pick either an
 * empty route or a route carrying the session parameters. Activity results, intents and dialog
 * requests are relayed to collectors through coroutines in viewModelScope. Kotlin runs init blocks
 * and property initializers in declaration order, so the init block runs before
 * checkoutIdentifiers exists.
 */
package app.checkout.viewmodel

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.LineOfBusiness2
import app.session.ActivityResultEmitter
import com.eg.zenlatro.common.checkout.CheckoutIdentifiers
import com.ixrezo.analytics.legacy.AppAnalytics
import com.ixrezo.android.foundation.remotelogger.model.Log
import com.ixrezo.bookings.androidcommon.checkout.CheckoutLoggingEvent
import com.ixrezo.bookings.androidcommon.checkout.CheckoutTrackingEvent
import com.ixrezo.bookings.androidcommon.socialshare.ShareBannerProvider
import com.ixrezo.bookings.androidcommon.socialshare.ShareParams
import com.ixrezo.bookings.androidcommon.socialshare.utils.IShareUtils
import com.ixrezo.bookings.androidcommon.utils.BrandNameSource
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.tnl.isVariant
import com.ixrezo.performance.tracker.model.ScreenId
import com.ixrezo.platformfeatures.user.IBaseUserStateManager
import com.google.gson.Gson
import evaluation.DataResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import performance.EventType2
import performance.PerformanceTrackable
import performance.ScreenViewEvent
import performance.TrackingEvent
import performance.TrackingEventAttributes
import routing.CheckoutUrlBuilder
import telemetry.AncillaryCardContent
import telemetry.ModuleLevel

@Suppress("LongParameterList")
class CheckoutViewModel(
    savedStateHandle: SavedStateHandle,
    activityCallbackImpl: ActivityResultEmitter,
    shareBannerProvider: ShareBannerProvider,
    shareUtil: IShareUtils,
    tnLEvaluator: TnLEvaluator,
    rumTrackerProvider: PerformanceTrackable,
    baseUserStateManager: IBaseUserStateManager,
    private val brandNameProvider: BrandNameSource,
    private val appAnalytics: AppAnalytics,
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val telemetryProvider: AncillaryCardContent
) : ViewModel() {

    // region has getters /////////////////////////////////////////////////////

    private val activityCallback = activityCallbackImpl
    val shareBannerProvider = shareBannerProvider
    val shareUtils = shareUtil
    private val tnLEvaluator = tnLEvaluator
    private val rumTracker = rumTrackerProvider
    private val userStateManager = baseUserStateManager

    init {
        // Reads saved state directly because checkoutIdentifiers is declared further down and is
        // still unset while this block runs; the preference fallback only takes effect when the
        // handle has no entry for the key.
        val sessionId = savedStateHandle.getStateFlow("CHECKOUT_IDENTIFIERS", loadCheckoutIdentifiers())
            .value.checkoutSessionId
        // The screen view event is sent before the custom session event.
        trackSessionInitiated()
        rumTracker.trackEvent(
            TrackingEvent(
                ScreenId.CHECKOUT_NATIVE.id, EventType2.CUSTOM, "Checkout_Session_Initiated", attributes =
                mapOf(TrackingEventAttributes.Key.DATADOG_ATTRIBUTES to mapOf("checkoutSessionId" to sessionId))
            )
        )
    }

    var shareParams: ShareParams? = null
    private val attributes = mutableMapOf<ModuleLevel, Any?>()

    /**
     * Uses the same key as the init block, so both read one saved-state entry, and values written
     * to the handle under this key appear here.
     */
    val checkoutIdentifiers: StateFlow<CheckoutIdentifiers> =
        savedStateHandle.getStateFlow("CHECKOUT_IDENTIFIERS", loadCheckoutIdentifiers())

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped rather
     * than queued.
     */
    private val navigationEvents = MutableSharedFlow<FullScreenDialogHelper>()

    private val progressState: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    val progressStateFlow: StateFlow<Boolean> = progressState

    val checkoutSessionId: String?
        get() = checkoutIdentifiers.value.checkoutSessionId

    val navigationFlow: SharedFlow<FullScreenDialogHelper>
        get() = navigationEvents

    // region functions /////////////////////////////////////////////////////

    fun loadCheckoutIdentifiers(): CheckoutIdentifiers {
        // A missing or empty preference yields a default CheckoutIdentifiers without calling Gson.
        val persisted = sharedPreferences.getString("pref_checkout_identifiers", null)
        return if (persisted.isNullOrEmpty()) CheckoutIdentifiers() else {
            try {
                gson.fromJson(persisted, CheckoutIdentifiers::class.java)
            } catch (e: Exception) {
                CheckoutIdentifiers()
            }
        }
    }

    fun saveCheckoutIdentifiers(checkoutIdentifiers: CheckoutIdentifiers) {
        try {
            val json = gson.toJson(checkoutIdentifiers)
            // Nothing is written if serialization throws, so any previously stored JSON stays in
            // place.
            sharedPreferences.edit { putString("pref_checkout_identifiers", json) }
        } catch (e: Exception) {
            // The failure is reported from a coroutine, so this method returns without waiting for
            // the log call.
            viewModelScope.launch {
                telemetryProvider.log(
                    severityLevel = Log.Level.ERROR,
                    event = CheckoutLoggingEvent.CheckoutIdentifiersSerializationFailed(
                        isAuthenticated = true,
                        isMVTReadyForEvaluation = false,
                        checkoutSessionId = checkoutIdentifiers.checkoutSessionId.orEmpty(),
                        lob = checkoutIdentifiers.lineOfBusiness.name,
                        exceptionMessage = e.toString(),
                    )
                )
            }
        }
    }

    internal fun getLineOfBusinessCode(): String? {
        // Produces the short code passed to the share banner tracking calls; for example, FLIGHT
        // gives "FLT", and any other line of business gives null.
        return when (checkoutIdentifiers.value.lineOfBusiness) {
            LineOfBusiness2.LODGING -> "HOT"
            LineOfBusiness2.FLIGHT -> "FLT"
            LineOfBusiness2.ACTIVITIES -> "LX"
            LineOfBusiness2.PACKAGES -> "PKG"
            else -> null
        }
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value. The map lives
     * only in memory and does not survive process death.
     */
    fun getAttribute(key: ModuleLevel) = attributes[key]

    fun putAttribute(key: ModuleLevel, value: Any?) {
        attributes[key] = value
    }

    @Suppress("ReturnCount")
    fun buildCheckoutUrlParams(): String {
        val productId = checkoutIdentifiers.value.checkoutUrl
        if (!productId.isNullOrEmpty()) {
            val hybridCheckoutMVT = tnLEvaluator.getEvaluationData(TnLMVTValue.HYBRID_CHECKOUT_TRAFFIC_CONTROLLER).bucketValue
            val nativeExperienceAA = tnLEvaluator.getEvaluationData(TnLMVTValue.HYBRID_CHECKOUT_NATIVE_CHECKOUT_AA).bucketValue
            val nativeExperienceAB = tnLEvaluator.getEvaluationData(TnLMVTValue.HYBRID_CHECKOUT_NATIVE_CHECKOUT_AB).bucketValue
            val nativeCheckoutExperience = tnLEvaluator.getEvaluationData(TnLMVTValue.NATIVE_CHECKOUT_EXPERIENCE).bucketValue
        }

        // A null or empty session id blocks routing before either experiment is evaluated.
        // Otherwise the native experience is evaluated only when the traffic controller is not
        // variant one. Example: session "abc" with the traffic controller on variant one gives
        // false, so routing continues.
        val shouldNotRouteToHybrid = checkoutIdentifiers.value.checkoutSessionId.isNullOrEmpty()
            || !(
                tnLEvaluator.isVariantOne(
                    TnLMVTValue.HYBRID_CHECKOUT_TRAFFIC_CONTROLLER
                ) || tnLEvaluator.isVariantOne(TnLMVTValue.NATIVE_CHECKOUT_EXPERIENCE)
                )

        if (shouldNotRouteToHybrid) {
            return CheckoutUrlBuilder.Empty.route()
        }
        // Booking-form tracking happens only on the routed path, never for the empty route.
        trackBookingFormInitiated()
        // String templates turn a null trip id or session id into the text "null". Only the
        // checkout URL is encoded, so its slashes, question marks and ampersands cannot break the
        // route arguments.
        val params = mapOf(
            "CHECKOUT_SESSION_ID" to "${checkoutIdentifiers.value.checkoutSessionId}",
            "TRIP_ID" to "${checkoutIdentifiers.value.tripId}",
            "LINE_OF_BUSINESS" to checkoutIdentifiers.value.lineOfBusiness.name,
            "CHECKOUT_URL" to Uri.encode("${checkoutIdentifiers.value.checkoutUrl}")
        )

        return CheckoutUrlBuilder.WithParams.routeWithArgs(
            params = params
        )
    }

    fun shouldShowRecreateToast(): Boolean {
        return tnLEvaluator
            .evaluateAndLog(TnLMVTValue.SHOW_TOAST_ON_CHECKOUT_ACTIVITY_RECREATE)
            .isVariant()
    }

    fun isOneKeyBannerEligible(): Boolean {
        // An authenticated user qualifies without the experiment being evaluated or logged,
        // because of short-circuiting; an unauthenticated user qualifies only when in the variant.
        return userStateManager.isUserAuthenticated() || tnLEvaluator
            .evaluateAndLog(TnLMVTValue.MCKO_ENABLE_ONEKEYBANNER_CONFIRMATION_UNAUTHENTICATED).isVariant()
    }

    // region setters /////////////////////////////////////////////////////

    fun setProgressVisible(value: Boolean) {
        // StateFlow ignores a value equal to the current one, so repeating the same visibility
        // does not re-notify collectors.
        progressState.value = value
    }

    // region event handlers /////////////////////////////////////////////////////

    fun handleActivityResult(activityResult: ActivityResult) {
        // The emission is tied to viewModelScope and is cancelled if the ViewModel is cleared
        // before it completes.
        viewModelScope.launch {
            activityCallback.emitActivityResult(activityResult)
        }
    }

    fun emitNavigationEvent() {
        viewModelScope.launch {
            // Goes through the same drop-if-uncollected flow, so the dialog shows only if the
            // screen is collecting at that moment.
            navigationEvents.emit(FullScreenDialogHelper.Show)
        }
    }

    fun handleShareIntent(intent: Intent) {
        viewModelScope.launch {
            activityCallback.emitIntent(intent)
        }
    }

    // region share banner /////////////////////////////////////////////
    fun dismissShareBanner() {
        // Hides the progress indicator before recording the close event with the confirmation tag
        // and the line-of-business code.
        setProgressVisible(false)
        shareBannerProvider.shareBannerViewModel.trackCloseEvent("CONF", getLineOfBusinessCode(), null)
    }

    fun trackShareClickEvent() {
        shareBannerProvider.shareBannerViewModel.trackShareEvent("CONF", getLineOfBusinessCode(), null)
    }

    // region analytics /////////////////////////////////////////////////////
    fun trackSessionInitiated() {
        val screenId = ScreenId.CHECKOUT_NATIVE
        val scrId = screenId.id
        rumTracker.trackEvent(
            ScreenViewEvent(
                screenId = scrId,
                tagId = scrId,
                attributes = DataResult.evaluationAttributes(tnLEvaluator)
            )
        )
    }

    fun trackBookingFormInitiated() {
        val sessionId = checkoutIdentifiers.value.checkoutSessionId
        // Only a null session id skips tracking; an empty string is still sent.
        if (sessionId != null) {
            appAnalytics.trackCheckoutClickstream(
                sessionId,
                CheckoutTrackingEvent.BOOKING_FORM_INITIATED,
                checkoutIdentifiers.value.lineOfBusiness
            )
        }
    }
}
