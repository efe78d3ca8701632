/*
 * Shows one conversation's details in a Compose screen. onCreate reads the conversation id from
 * the intent and closes the activity if it is absent. Otherwise it renders the view model's
 * conversation id, starting from that extra. onNewIntent hands later ids to the view model instead
 * of recreating the activity. A coroutine collects view model actions and, on a login change,
 * publishes refresh events through the signal provider that composition captured, so refreshes
 * only reach the screen after it has been composed.
 */
package com.ixrezo.communications.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import attachments.AttachmentViewModelFactory
import com.ixrezo.bookings.androidcommon.ui.AbstractAppCompatActivity
import com.ixrezo.communications.performance.VrboInboxConversationDetailComponentId
import com.ixrezo.communications.util.InboxActionHandler
import com.ixrezo.communications.vm.CommCenterConversationDetailsViewModel
import com.ixrezo.communications.vm.ConversationDetailsActions
import com.ixrezo.performance.tracker.model.ScreenId
import com.ixrezo.platformfeatures.user.UserState
import conversation.detail.ConversationDetails
import events.RefreshConversationEvent
import events.RefreshDetailsEvent
import items.ItemsContainer
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.providers.SharedProviders
import scopes.CoroutineScopeProvider
import scopes.ScreenInfo
import sharedui.SharedUI
import signals.SignalProvider
import uicomponents.ProductDetail

class FenroNixMessageDetailsActivity : AbstractAppCompatActivity() {

    companion object {
        /**
         * Intent extra key for the conversation id string; both onCreate and onNewIntent read it.
         */
        const val EXTRA_CONVERSATION_ID = "extra_conversation_id"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var actionHandler: InboxActionHandler

    @Inject
    lateinit var attachmentViewModelFactory: AttachmentViewModelFactory

    @Inject
    lateinit var userState: UserState

    private val activity: FragmentActivity
        get() = this as FragmentActivity

    /**
     * Created lazily with the injected factory on first access, which happens in onCreate when
     * observation starts, so the factory must already be injected by then.
     */
    private val viewModel: CommCenterConversationDetailsViewModel by activity.viewModels { viewModelFactory }
    /**
     * Set from inside composition and read by forceRefreshConversationDetailsScreen; it stays
     * uninitialized until the screen first composes.
     */
    private lateinit var signalProvider: SignalProvider

    @Composable
    private fun ConversationScreen(conversationId: String) {
        ItemsContainer.Content {
            SharedUI.provideCompositionLocals {
                // Makes the view model's tracking available to the top bar and the conversation
                // details below.
                CompositionLocalProvider(
                    SharedProviders.trackingProvider provides viewModel.localTracking,
                ) {
                    // Copies the composition-local signal source into a field so that code outside
                    // Compose can publish to it; each run of this block reassigns it.
                    signalProvider = SharedProviders.signalSource.current
                    // Remembered so the snackbar host state survives recomposition;
                    // ConversationDetails gets the same host state to show snackbars in this
                    // scaffold.
                    val scaffoldState = rememberScaffoldState()
                    Scaffold(
                        scaffoldState = scaffoldState,
                        topBar = {
                            ProductDetail(
                                conversationId = conversationId,
                                onBackPressed = activity.onBackPressedDispatcher::onBackPressed,
                                tagName = VrboInboxConversationDetailComponentId.TOP_BAR_VIEW.id(),
                                onCompositionCompleted = actionHandler::handle
                            )
                        },
                        snackbarHost = { SnackbarHost(hostState = it) },
                        content = {
                            ConversationDetails(
                                context = conversationDetailsContext(),
                                conversationId = conversationId,
                                attachmentViewModelFactory = attachmentViewModelFactory,
                                snackbarHostState = scaffoldState.snackbarHostState,
                                tagName = VrboInboxConversationDetailComponentId.MESSAGES_LIST_VIEW.id(),
                                onCompositionCompleted = actionHandler::handle
                            )
                        },
                    )
                }
            }
        }
    }

    /**
     * Asks both the conversation and the details content to reload by publishing one event for
     * each; before first composition it does nothing.
     */
    private fun forceRefreshConversationDetailsScreen() {
        // The signal provider is only set once the screen has been composed.
        if (::signalProvider.isInitialized) {
            signalProvider.publish(RefreshConversationEvent())
            signalProvider.publish(RefreshDetailsEvent())
        }
    }

    private fun observeConversationDetailScreenEvents() {
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.conversationDetailsState.collect { action ->
                when (action) {
                    is ConversationDetailsActions.RefreshScreenOnLoginChange -> {
                        forceRefreshConversationDetailsScreen()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts before the id check, so it is also launched when the activity immediately
        // finishes.
        observeConversationDetailScreenEvents()

        val conversationId = intent.extras?.getString(EXTRA_CONVERSATION_ID)
        // A missing extras bundle or a missing id both end here, before any content is set.
        if (conversationId == null) {
            finish()
            return
        }
        activity.setContent {
            // Shadows the intent value, which is shown until the view model emits; later emissions
            // recompose the screen with the new id.
            val conversationId = viewModel.conversationIdState.collectAsState(initial = conversationId)
            // Copies the current scope provider, keeping its title but setting the key to the
            // conversation detail screen id.
            CoroutineScopeProvider.rememberScopeFromHere(
                CoroutineScopeProvider.current.copy(
                    screenInfo = ScreenInfo(
                        title = CoroutineScopeProvider.current.screenInfo.title,
                        key = ScreenId.VRBO_INBOX_CONVERSATION_DETAIL.id
                    )
                )
            ) {
                ConversationScreen(conversationId.value)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // New intents without the id extra are ignored and the current conversation stays on
        // screen.
        intent.extras?.getString(EXTRA_CONVERSATION_ID)?.let {
            viewModel.refreshConversationDetailsScreen(it)
        }
    }
}
