/*
 * Supplies the inbox screen with context values, its start screen and a deep-link selection. Both
 * context flows are seeded from their sources at construction and re-read on each onResume.
 * onResume then pulls at most one pending deep link from the channel and passes its conversation
 * id and tab to the selected-conversation use case. The start screen is recomputed on every read
 * from bucketing checks and the build flavor.
 */
package com.ixrezo.communications.vm

import com.ixrezo.communications.inbox.InboxBucketingUtil
import com.ixrezo.communications.navigation.InboxScreen
import com.ixrezo.communications.util.FenroNixAppContextSource
import com.ixrezo.communications.util.FenroNixChannel
import com.ixrezo.communications.util.OptionalContextInputSource
import com.ixrezo.platformfeatures.buildconfig.BuildConfigProvider
import app.card.actions.FenroNixAppContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import permissions.PermissionRequester
import types.OptionalContextInput
import usecase.SelectedConversationUseCase

class InboxViewModelImpl(
    private val fenroNixAppContextSource: FenroNixAppContextSource,
    private val optionalContextInputSource: OptionalContextInputSource,
    private val channel: FenroNixChannel,
    override val notificationPermissionRequester: PermissionRequester,
    private val bucketingUtil: InboxBucketingUtil,
    private val buildConfigProvider: BuildConfigProvider,
) : InboxViewModel() {
    private val _fenroNixAppContext = MutableStateFlow(fenroNixAppContextSource.provideAppContext())
    override val fenroNixAppContext: StateFlow<FenroNixAppContext> = _fenroNixAppContext

    private val _optionalContextInput = MutableStateFlow(optionalContextInputSource.provideOptionalContextInput())
    override val optionalContextInput: StateFlow<OptionalContextInput> = _optionalContextInput

    override val selectedConversationUseCase = SelectedConversationUseCase()

    /**
     * Flavor names are compared exactly, so any other flavor string leaves showOnlyMessages false.
     */
    private val isVrbo get() = buildConfigProvider.flavor == "vrbo"
    private val isHomeAway get() = buildConfigProvider.flavor == "homeAwayBrands"
    private val showOnlyMessages get() = isVrbo || isHomeAway

    /**
     * Checks run in order: if both tabs qualify, the inbox tab wins. With neither tab and a vrbo
     * flavor, the conversations screen is used, and with neither tab and an unmatched flavor, the
     * unknown screen is used.
     */
    override val homeScreen: InboxScreen
        get() = when {
            bucketingUtil.shouldShowInboxTab() -> InboxScreen.HomeScreen
            bucketingUtil.shouldShowNotificationsTab() -> InboxScreen.NotificationsHomeScreen
            showOnlyMessages -> InboxScreen.ConversationsHomeScreen
            else -> InboxScreen.UnknownScreen
        }

    override fun onResume() {
        _fenroNixAppContext.update {
            fenroNixAppContextSource.provideAppContext()
        }
        _optionalContextInput.update {
            optionalContextInputSource.provideOptionalContextInput()
        }
        updateDeeplink()
    }

    override fun updateDeeplink() {
        // tryReceive does not suspend, and with no pending deep link getOrNull yields null and
        // nothing changes. A deep link without a tab passes a null ordinal.
        channel.deepLink.tryReceive().getOrNull()
            ?.also { fenroNixDeepLink ->
                selectedConversationUseCase.updateSelectedConversation(
                    id = fenroNixDeepLink.conversationId,
                    tabOrdinal = fenroNixDeepLink.tabSelected?.ordinal
                )
            }
    }
}
