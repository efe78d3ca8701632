/*
 * Handles the car results feedback dialog: it sends the user's feedback text to a server and
 * exposes Compose state for the loading flag and the feedback status. shareFeedBack is the entry
 * point. It reads the submit URL from FeedbackData and starts the upload. It builds the request
 * from the saved search page URL, user and device ids, point of sale and a lazily resolved page
 * identity. It then collects the use case flow in viewModelScope to update the state. Click
 * analytics are tracked separately and do not depend on the upload.
 */
package com.ixrezo.cars.carfeedback

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.analytics.tracking.uisPrime.Component
import com.ixrezo.analytics.tracking.uisPrime.ExtensionProvider
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource
import com.ixrezo.bookings.platformfeatures.duaid.DeviceUserAgentIdProvider
import com.ixrezo.bookings.platformfeatures.user.UserState
import com.ixrezo.bookings.utils.InvokeError
import com.ixrezo.bookings.utils.InvokeStarted
import com.ixrezo.bookings.utils.InvokeSuccess
import com.ixrezo.cars.analytics.CarsTracking
import com.ixrezo.cars.common.CarsPageIdentityProvider
import com.ixrezo.cars.data.feedback.CarFeedBackRequest
import com.ixrezo.cars.domain.CarApiUseCase
import com.ixrezo.cars.shared.CarSearchResultsSharedViewModel
import kotlinx.coroutines.launch
import models.ClickAnalytics
import models.FeedbackData

class CarFeedBackDialogViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userStateManager: UserState,
    private val deviceUserAgentIdProvider: DeviceUserAgentIdProvider,
    private val carApiUseCase: CarApiUseCase,
    private val carsTracking: CarsTracking,
    private val extensionProvider: ExtensionProvider,
    private val pageIdentityProvider: CarsPageIdentityProvider,
    private val pointOfSaleSource: PointOfSaleSource,
    internal val carSearchResultsSharedViewModel: CarSearchResultsSharedViewModel
) : ViewModel() {

    val loading = mutableStateOf(false)
    /**
     * Seeded once from the shared view model's current feedback state, so the dialog starts with
     * whatever status the results screen already holds.
     */
    val feedBack = mutableStateOf(carSearchResultsSharedViewModel.viewState.value.feedBackResponseState)

    private val extensions: Map<String, Any?> by lazy {
        extensionProvider.getExtension(Component.Results)
    }

    /**
     * Resolving this also forces extensions, so both are computed on the first request build and
     * reused afterwards.
     */
    private val pageIdentity: UISPrimeData.PageIdentity by lazy {
        pageIdentityProvider.getResultsPageIdentity(extensions)
    }

    /**
     * Returns null when "carSearchPageUrl" is absent from saved state; domain falls back to an
     * empty string when the URL has no host.
     */
    private fun getCarFeedBackRequest(feedBack: String): CarFeedBackRequest? {
        val searchPageUrl: String? = savedStateHandle["carSearchPageUrl"]
        return searchPageUrl?.let {
            CarFeedBackRequest(
                feedback = feedBack,
                searchPageUrl = it,
                domain = Uri.parse(searchPageUrl)?.host.orEmpty(),
                posIdentifier = pointOfSaleSource.pointOfSale.localeIdentifier,
                tuid = userStateManager.getTuidString().orEmpty(),
                visitId = deviceUserAgentIdProvider.getDuaid(),
                pageViewId = deviceUserAgentIdProvider.getGuid(),
                pageIdentifier = pageIdentity.pageIdentifier
            )
        }
    }

    private fun shareFeedbackToServer(url: String, feedBackString: String) {
        // Set synchronously before the coroutine starts, so the UI shows PENDING even when no
        // request can be built.
        feedBack.value = FeedbackResponseStatus.PENDING
        viewModelScope.launch {
            val feedBackReq = getCarFeedBackRequest(feedBackString)
            feedBackReq?.let {
                carApiUseCase.invoke(CarApiUseCase.Params(
                    url, feedBackReq
                )).collect {
                    // Loading is true only while the latest emission is InvokeStarted; any later
                    // emission clears it.
                    loading.value = it is InvokeStarted
                    if (it is InvokeSuccess) {
                        feedBack.value =  FeedbackResponseStatus.SUCCESS
                        carSearchResultsSharedViewModel.updateCSRFeedbackState(FeedbackResponseStatus.SUCCESS)
                    } else if (it is InvokeError) {
                        // Failure stays local to this dialog; only SUCCESS is written back to the
                        // shared view model.
                        feedBack.value = FeedbackResponseStatus.FAILURE
                    }
                }
            } ?: run { feedBack.value = FeedbackResponseStatus.FAILURE }
        }
    }

    fun sendAnalytics(analytics: ClickAnalytics) {
        carsTracking.trackClick(analytics)
    }

    fun shareFeedBack(data: FeedbackData, feedBack: String) {
        // Without a submit URL nothing is uploaded and feedBack keeps its value, but the message
        // analytics below still fire.
        data.submitAction()?.url()?.let { url ->
            shareFeedbackToServer(url, feedBack)
        }
        data.feedback().content().form().message()?.let { message ->
            message.analytics()?.clickAnalytics()?.let { sendAnalytics(it) }
        }
    }
}
