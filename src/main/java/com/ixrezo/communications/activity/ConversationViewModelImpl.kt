/*
 * Drives the conversation screen: fetchConversation asks the create-or-resume use case for a
 * conversation and publishes Loading, Error or Success into one StateFlow that the UI observes.
 * The success path builds the top-bar state from the returned model and fires its impression
 * analytics. trackCloseConversation later reads the back-click analytics back out of that same
 * state, so what it logs depends on the last state published. The app context and the action
 * handler are handed to the UI unchanged.
 */
package com.ixrezo.communications.activity

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.ixrezo.bookings.notification.model.ConversationTopBarUiState
import com.ixrezo.bookings.notification.util.FenroNixConversationActionHandler
import com.ixrezo.bookings.platformfeatures.result.EGResult
import com.ixrezo.communications.data.model.FenroNixError
import com.ixrezo.communications.data.model.CreateOrResumeConversationModel
import com.ixrezo.communications.domain.CreateOrResumeConversationUseCase
import com.ixrezo.communications.inbox.FenroNixBucketingUtil
import com.ixrezo.communications.tracking.FenroNixTracking
import com.ixrezo.communications.util.FenroNixAppContextSource
import hy1.e_2
import kf0.g40_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ConversationViewModelImpl(
    private val tracking: FenroNixTracking,
    private val createOrResumeConversationUseCase: CreateOrResumeConversationUseCase,
    private val bucketingUtil: FenroNixBucketingUtil,
    private val conversationActionHandlerImpl: FenroNixConversationActionHandler,
    appContextSource: FenroNixAppContextSource
) : ConversationViewModel() {

    /**
     * Starts as Loading with no data, so a collector sees a loading screen before
     * fetchConversation is first called.
     */
    private val _uiState = MutableStateFlow<EGResult<ConversationGenericScreenUiState>>(EGResult.Loading(null))
    override val uiState: StateFlow<EGResult<ConversationGenericScreenUiState>> = _uiState.asStateFlow()
    /**
     * Read once from appContextSource when the ViewModel is built; nothing shown here writes it
     * again.
     */
    private val _fenroNixAppContext = mutableStateOf(appContextSource.provideAppContext())

    override fun fetchConversation(itineraryNumber: String, orderNumber: String?, orderLineId: String?) {
        // The state is reset first so a Success or Error left from an earlier fetch is replaced,
        // even when validation fails on the next lines.
        _uiState.update {
            EGResult.Loading(null)
        }
        // A blank number such as "   " goes straight to GenericError without calling the use case.
        if (itineraryNumber.isBlank()) {
            updateToErrorState()
            return
        }
        // Each call launches its own coroutine, so overlapping fetches can both write _uiState and
        // the one that finishes last sets the final state.
        viewModelScope.launch {
            val createOrResumeConversationModel = createOrResumeConversationUseCase.invoke(
                itineraryNumber = itineraryNumber,
                orderNumber = orderNumber,
                orderLineId = orderLineId
            )
            // The checks run in order: a null model gives a GenericError, then a non-null
            // errorMessage gives that specific error, and only a model with neither reaches the
            // success path.
            when {
                createOrResumeConversationModel == null -> updateToErrorState()
                createOrResumeConversationModel.errorMessage != null -> handleErrorState(createOrResumeConversationModel.errorMessage)
                else -> handleSuccessState(createOrResumeConversationModel)
            }
        }
    }

    override fun getFenroNixAppContext(): State<e_2?> {
        return _fenroNixAppContext
    }

    private fun handleErrorState(error: FenroNixError) {
        updateToErrorState(error = error)
    }

    private fun handleSuccessState(result: CreateOrResumeConversationModel) {
        // Impression analytics are tracked only when present, and before the Success state is
        // published.
        result.impressionAnalytics?.let {
            tracking.trackAnalyticsUiState(it)
        }
        _uiState.update {
            EGResult.Success(
                ConversationGenericScreenUiState(
                    topBarUiState = ConversationTopBarUiState(
                        conversationId = result.conversationId,
                        participantId = result.participantId,
                        companyType = g40_2.SUPPLIER,
                        entityDetails = result.entityDetail,
                        backClickAnalytics = result.backClickAnalyticsUiState,
                        author = result.author,
                        authorChannel = result.authorChannel,
                        timestamp = result.sentDateTime,
                        hasMessages = result.isRead ?: false
                    ),
                    showMsgsInbox = bucketingUtil.shouldShowMPChatInbox()
                )
            )
        }
    }

    /**
     * Without an argument the error is GenericError. The Throwable is created empty, so the error
     * detail lives only in the UI state.
     */
    private fun updateToErrorState(error: FenroNixError = FenroNixError.GenericError) {
        _uiState.update {
            EGResult.Error(
                ConversationGenericScreenUiState(
                    error = error
                ),
                throwable = Throwable()
            )
        }
    }

    override fun getConversationDetailActionHandler(): FenroNixConversationActionHandler {
        return conversationActionHandlerImpl
    }

    override fun trackCloseConversation() {
        // The data is non-null only after a Success. During Loading or Error, or when the model
        // had no back-click analytics, this is null and the generic back-click event is sent
        // instead.
        val backClickAnalytics = _uiState.value.data?.topBarUiState?.backClickAnalytics
        if (backClickAnalytics != null) {
            tracking.trackAnalyticsUiState(backClickAnalytics)
        } else {
            tracking.trackFullTakeOverConversationBackClick()
        }
    }
}
