/*
 * Backs the conversation details screen by turning login-state changes and refresh requests into
 * events on two shared flows. Construction records one screen-tracking event and starts collecting
 * login changes in viewModelScope. Each login change emits a refresh action, while
 * refreshConversationDetailsScreen emits the given id. Neither flow has replay, so only collectors
 * active at emission time see an event.
 */
package com.ixrezo.communications.vm

import androidx.lifecycle.viewModelScope
import com.ixrezo.communications.performance.getVrboInboxConversationDetailComponentsIds
import com.ixrezo.communications.tracking.FenroNixTracking
import com.ixrezo.performance.tracker.model.ScreenId
import com.ixrezo.platformfeatures.user.UserLoginStateChangeListener
import g75.t
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import l75.b
import rum.PerformanceTrackable
import rum.ScreenTrackingEvent
import tracking.TrackingProvider

class CommCenterConversationDetailsViewModelImpl(
    private val userLoginStateChangedModel: UserLoginStateChangeListener,
    private val fenroNixTracking: FenroNixTracking,
    rumTrackerProvider: PerformanceTrackable
) : CommCenterConversationDetailsViewModel() {
    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and
     * the value is dropped when none are subscribed.
     */
    private val _conversationDetailsState = MutableSharedFlow<ConversationDetailsActions>()
    private val _conversationIdState = MutableSharedFlow<String>()

    override val localTracking: TrackingProvider
        get() = fenroNixTracking

    override val conversationDetailsState: SharedFlow<ConversationDetailsActions>
        get() = _conversationDetailsState

    override val conversationIdState: SharedFlow<String>
        get() = _conversationIdState

    init {
        rumTrackerProvider.trackEvent(
            ScreenTrackingEvent(
                ScreenId.VRBO_INBOX_CONVERSATION_DETAIL.id,
                ScreenId.VRBO_INBOX_CONVERSATION_DETAIL.id,
                getVrboInboxConversationDetailComponentsIds()
            )
        )
        // Ask the screen to refresh whenever the login state changes
        viewModelScope.launch {
            userLoginStateChangedModel.userLoginStateChanged.b().t().collectLatest {
                // Launching separately keeps the emit from being cancelled when collectLatest
                // cancels this block on the next login change.
                viewModelScope.launch {
                    _conversationDetailsState.emit(ConversationDetailsActions.RefreshScreenOnLoginChange)
                }
            }
        }
    }

    override fun refreshConversationDetailsScreen(conversationId: String) {
        viewModelScope.launch {
            _conversationIdState.emit(conversationId)
        }
    }
}
