/*
 * Keeps the state of the conversation list screen, fed by the shared query controller whose state
 * is collected from construction on. An Error response clears the selection and gives an
 * ErrorState. A Success gives a populated or empty state. Loading is shown only while no list has
 * been cached yet. The private conversations field holds the list that is in the current populated
 * state, and selection and mark-as-read work on it. The selected id lives in
 * SelectedConversationUseCase.
 */
package app.conversation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cards.ConversationItem
import cards.ConversationStatus
import app.cards.ErrorModel
import conversations.ConversationsUiState
import conversations.ConversationsUiState.EmptyState
import conversations.ConversationsUiState.ErrorState
import conversations.ConversationsUiState.LoadingState
import conversations.ConversationsUiState.PopulatedState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapping.getFilterResult
import mapping.toBanner
import mapping.toError
import navigation.Navigator
import calnovan.viewmodel.QueryController
import recommendations.RecommendationQuery
import responses.Response
import usecases.SelectedConversationUseCase

class ConversationListViewModel(
    private val selectedConversationUseCase: SelectedConversationUseCase,
    private val sharedUIViewModel: QueryController<RecommendationQuery.Result>,
    private val isExpanded: Boolean,
    private val isContainers: Boolean
) : ViewModel() {

    companion object {
        class ConversationListViewModelFactory(
            private val selectedConversationUseCase: SelectedConversationUseCase,
            private val sharedUIViewModel: QueryController<RecommendationQuery.Result>,
            private val isExpanded: Boolean,
            private val isContainers: Boolean
        ) : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ConversationListViewModel(
                    selectedConversationUseCase,
                    sharedUIViewModel,
                    isExpanded,
                    isContainers
                ) as T
            }
        }
    }

    /**
     * Last mapped list shown in a PopulatedState. It stays empty until a success with items, which
     * is why buildEmptyListState checks it.
     */
    private var conversations: List<ConversationItem> = emptyList()
    private val mutableUiState = MutableStateFlow<ConversationsUiState>(LoadingState())
    val uiState = mutableUiState.asStateFlow()

    fun getSelectedConversationIdFlow(): StateFlow<String?> =
        selectedConversationUseCase.idFlow()

    // Loading is only shown while nothing has been loaded yet
    private fun buildEmptyListState(): LoadingState? =
        if (conversations.isEmpty()) LoadingState() else null

    /**
     * Error state with no model, used when a success has no items and no banner.
     */
    private fun buildEmptyState(): ErrorState = ErrorState(null)

    /**
     * Collection runs until viewModelScope is cancelled, so every controller state after
     * construction reaches applySharedState.
     */
    init {
        viewModelScope.launch {
            sharedUIViewModel.state.collect { state ->
                applySharedState(state)
            }
        }
    }

    fun updateSharedQuery(query: RecommendationQuery, viewMetadata: Navigator?) {
        sharedUIViewModel.updateQuery(query, viewMetadata = viewMetadata)
    }

    /**
     * A null nextState (Loading while a list is cached) leaves uiState untouched, so a refresh
     * keeps showing the old list.
     */
    private fun applySharedState(state: Response<RecommendationQuery.Result>) {
        val nextState: ConversationsUiState? = when (state) {
            is Response.Error<RecommendationQuery.Result> -> {
                selectedConversationUseCase.clear()
                ErrorState(error = state.toError()?.let(::ErrorModel))
            }

            is Response.Success<RecommendationQuery.Result> -> buildSuccessState(state)
            is Response.Loading<RecommendationQuery.Result> -> buildEmptyListState()
        }
        if (nextState != null) {
            mutableUiState.update { nextState }
        }
    }

    private fun buildSuccessState(
        result: Response.Success<RecommendationQuery.Result>
    ): ConversationsUiState {
        val currentState = mutableUiState.value
        // A missing filter result is treated as an empty item list.
        val items = result.getFilterResult()?.items.orEmpty()
        val banner = result.data.toBanner()

        // With no items the selection is cleared. A banner gives an EmptyState that carries
        // currentState.banner() as prevBanner; without one, the bare ErrorState is used.
        if (items.isEmpty()) {
            selectedConversationUseCase.clear()
            return banner?.let {
                EmptyState(model = it, prevBanner = currentState.banner())
            } ?: buildEmptyState()
        }

        val mapped = items.map { ConversationItem(it) }

        // Once populated, only the list is replaced. The old state's data and hasUnread stay, and
        // the persisted selection is not applied again.
        if (currentState is PopulatedState) {
            conversations = mapped
            return currentState.copy(conversations = mapped)
        }

        // Only on the first population is the stored selection looked up, with isExpanded passed
        // as isMetro.
        val persistedSelection = selectedConversationUseCase.findSelected(
            conversations = mapped,
            isMetro = isExpanded
        )
        // Example: if the stored selection is item "a" and it is unread, "a" is set to READ in the
        // list and hasUnread becomes true.
        val hasUnread = persistedSelection?.isUnread == true
        val updated = if (hasUnread) {
            mapped.map { item ->
                if (item.id == persistedSelection?.id) {
                    item.copy(status = ConversationStatus.READ)
                } else {
                    item
                }
            }
        } else {
            mapped
        }

        conversations = updated
        return PopulatedState(
            result.data,
            conversations = updated,
            hasUnread = hasUnread
        )
    }

    /**
     * Does nothing unless the list is populated and the id differs from the one already selected.
     */
    fun selectConversation(conversationId: String) {
        val currentState = mutableUiState.value
        if (currentState !is PopulatedState) return

        if (getSelectedConversationIdFlow().value == conversationId) return

        // Computed before marking read, so if the chosen conversation was the only unread one,
        // hasUnread stays true.
        val prevHasUnread = currentState.conversations.any { it.isUnread }

        // Update conversations list by marking read
        val updatedConversations = markConversationRead(conversationId)
        // The conversations field is reassigned inside the update so it matches the emitted list.
        mutableUiState.update {
            if (updatedConversations != null) {
                conversations = updatedConversations
                currentState.copy(conversations = updatedConversations, hasUnread = prevHasUnread)
            } else {
                currentState
            }
        }

        // The use case records the selection only after the list state has been updated.
        selectedConversationUseCase.select(conversationId)
    }

    private fun markConversationRead(conversationId: String): List<ConversationItem>? {
        val currentConversation = conversations.find { it.id == conversationId }
        // Null means no change: this happens when neither isExpanded nor isContainers is set, or
        // the id is not in the list or is already read.
        if ((!isExpanded && !isContainers) || currentConversation?.isUnread != true) return null

        return conversations.map {
            if (it.id == conversationId) {
                it.copy(status = ConversationStatus.READ)
            } else {
                it
            }
        }
    }
}
