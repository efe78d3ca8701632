/*
 * Loads the "overview" page template for the current user id and turns its components into trip
 * blocks, using factories supplied from outside. It also tracks loading, refresh, error and
 * deep-link state. A change in user id triggers a new repository load through flatMapLatest. That
 * result is combined with the view state and the factory map to give the exposed blocks. Blocks
 * report progress through one shared callback, which adds and removes their ids in loadingBlocks
 * and clears the loading flags once that set is empty. Until updateBlockFactories runs, the
 * factory map is empty, so every component is dropped.
 */
package com.ixrezo.trips.template

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrezo.bookings.androidcommon.navigation.TripsAction
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.androidcommon.utils.Event
import com.ixrezo.bookings.data.template.Template
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.bookings.performance.tracker.PerformanceTracker
import com.ixrezo.bookings.performance.tracker.model.ScreenId
import com.ixrezo.bookings.platformfeatures.result.EGResult
import com.ixrezo.bookings.platformfeatures.user.UserLoginStateChangeListener
import com.ixrezo.bookings.platformfeatures.user.UserState
import com.ixrezo.bookings.sdui.TripsFragmentArgs
import com.ixrezo.bookings.services.template.TemplateRepo
import com.ixrezo.bookings.tnl.TnLSdkAdapter
import com.ixrezo.performance.TripsKeyComponents
import com.ixrezo.trips.block.TripBlock
import com.ixrezo.trips.block.TripBlockFactory
import com.ixrezo.trips.block.TripBlockType
import com.ixrezo.trips.block.getTripBlockType
import fk.ay1
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class TripsTemplateViewModelImpl(
    private val templateRepo: TemplateRepo,
    userState: UserState,
    userLoginStateChangeListener: UserLoginStateChangeListener,
    private val tnlAdapter: TnLSdkAdapter,
    private val tripsComponents: TripsKeyComponents,
    private val performanceTracker: PerformanceTracker,
) : TripsTemplateViewModel() {

    /**
     * Set only when a non-empty stack arrives, so the deep-link stack launches at most once per
     * instance. An empty stack leaves it open for a later call.
     */
    private var deepLinkStackHandled = false
    /**
     * With unknown keys ignored, exposure entries may carry fields besides id.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Serializable
    data class Exposure(val id: Long)
    /**
     * Only the first top-level component's config is read. Its "exposures" value, such as
     * [{"id":12},{"id":40}], logs evaluations for 12 and 40. A missing key decodes "[]" and logs
     * nothing, as does a null template or config.
     */
    private fun logExposedTemplateExperiments(template: Template?) {
        template?.components?.firstOrNull()?.config?.let {
            // Malformed exposure data is treated as no exposures
            val array = try {
                json.decodeFromString<Array<Exposure>>(it["exposures"] ?: "[]")
            } catch (e: Exception) {
                emptyArray()
            }
            array.forEach {
                tnlAdapter.evaluator.getExperimentEvaluationAndLog(it.id)
            }
        }
    }

    /**
     * The same callback is handed to every block, and calls with isLastable false are ignored. Any
     * state other than LOADING, REFRESHING or ERROR counts as completion.
     */
    private val onLoadingStateChanged: (id: String, state: TripTemplateLoadingState, isLastable: Boolean) -> Unit =
        { id, state, isLastable ->
            if (isLastable) {
                when (state) {
                    TripTemplateLoadingState.LOADING -> onLoading(id)
                    TripTemplateLoadingState.REFRESHING -> onRefreshing(id)
                    TripTemplateLoadingState.ERROR -> onError()
                    else -> onLoadComplete(id)
                }
            }
        }

    /**
     * With pending {"a","b"}, completing "a" leaves {"b"} and the flags stay set. Completing "b"
     * empties the set and clears both flags. An unknown id arriving while the set is empty still
     * clears them.
     */
    private fun onLoadComplete(id: String) {
        if (loadingBlocks.value.contains(id)) {
            loadingBlocks.update { it - id }
        }
        if (loadingBlocks.value.isEmpty()) {
            _state.update { it.copy(isRefreshing = false, isLoading = false) }
        }
    }

    private fun onLoading(id: String) {
        _state.update { it.copy(isRefreshing = false, isLoading = true) }
        loadingBlocks.update { it + id }
    }
    /**
     * Unlike onLoading, this also clears the error flag, so a refresh hides an earlier error.
     */
    private fun onRefreshing(id: String) {
        _state.update { it.copy(isRefreshing = true, isLoading = false) }
        _error.update { false }
        loadingBlocks.update { it + id }
    }

    /**
     * Placeholder args with an empty string stay in place until updateArgs decodes the real
     * action.
     */
    private val _state = MutableStateFlow(TripsTemplateViewState(TripsViewArgs.Overview("")))
    override val state: MutableStateFlow<TripsTemplateViewState> = _state

    /**
     * An empty string is the repository key when there is no user id.
     */
    private val userId = MutableStateFlow(userState.getExpediaUserId().orEmpty())

    /**
     * Children are built first and passed as subContent. A component with no factory for its type,
     * or whose factory returns null, is dropped together with its children.
     */
    private fun List<TemplateComponent>?.toBlocks(
        state: TripsTemplateViewState,
        blockFactories: Map<TripBlockType, TripBlockFactory>,
    ): List<TripBlock> {
        return (this ?: emptyList()).map {
            blockFactories[getTripBlockType(it)]?.create(
                state = state,
                subContent = it.children.toBlocks(
                    state = state,
                    blockFactories = blockFactories,
                ),
                props = it.config ?: mapOf(),
                onLoadingStateChanged = onLoadingStateChanged,
            )
        }.filterNotNull()
    }

    init {
        viewModelScope.launch {
            // Each distinct login event re-reads the id. Setting an unchanged id does not re-emit
            // from the StateFlow, so no reload happens.
            userLoginStateChangeListener.userLoginStateChanged.asFlow().distinctUntilChanged().collect {
                userId.update { userState.getExpediaUserId().orEmpty() }
            }
        }
    }

    private val blockFactories = MutableStateFlow<Map<TripBlockType, TripBlockFactory>>(emptyMap())

    /**
     * flatMapLatest cancels a load still running for the previous user id.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val templateResult = userId.flatMapLatest { key ->
        templateRepo.load(
            siteId = "",
            pageId = "overview",
            key = key
        )
    }.distinctUntilChanged()

    /**
     * Ids of blocks that reported loading or refreshing and have not yet completed.
     */
    private val loadingBlocks = MutableStateFlow<Set<String>>(setOf())
    private val _error = MutableStateFlow(false)
    override val error: StateFlow<Boolean>
        get() = _error

    /**
     * Runs again whenever the template result, view state or factories change. A loading-flag
     * update therefore rebuilds every block and logs exposures again. An error with no data raises
     * onError and yields an empty list. Upstream runs only while collected.
     */
    override val blocks: StateFlow<List<TripBlock>> = combine(
        templateResult,
        state,
        blockFactories
    ) { result, state_, blockFactories_ ->
        if (result.isErrorAndEmpty()) {
            onError()
            listOf()
        } else {
            logExposedTemplateExperiments(result.data)
            result.data?.components.toBlocks(
                state = state_,
                blockFactories = blockFactories_
            )
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = listOf()
    )

    private val _navigate = MutableLiveData<Event<TripsAction>>()
    override val navigate: LiveData<Event<TripsAction>>
        get() = _navigate

    private val _launchDeeplink = MutableLiveData<Event<TripsAction>>()
    override val launchDeeplink: LiveData<Event<TripsAction>>
        get() = _launchDeeplink

    /**
     * The first element is the target and the rest is the extra stack: [A,B,C] gives A with [B,C],
     * and [A] gives A with an empty list.
     */
    override fun handleDeepLinkStack(stack: List<TripsViewArgs>) {
        if (!deepLinkStackHandled) {
            if (stack.isNotEmpty()) {
                deepLinkStackHandled = true
                val extraStack = if (stack.size > 1) stack.subList(1, stack.size) else listOf()
                _launchDeeplink.value = Event(
                    TripsAction.TripsViewAction(
                        stack.first(),
                        extraStack,
                        triggerBackToCaller = false,
                        ay1.UNKNOWN__
                    )
                )
            }
        }
    }

    /**
     * True only for Overview args that have skipTripHomeOnBack set.
     */
    override fun needToSkipTripHomeOnBackNavigation(): Boolean {
        val viewArgs = state.value.tripsViewArgs
        return viewArgs is TripsViewArgs.Overview && viewArgs.skipTripHomeOnBack
    }

    /**
     * Clearing the pending ids means blocks that were loading before the error do not keep the
     * loading flags set.
     */
    override fun onError() {
        _error.update { true }
        _state.update { it.copy(isRefreshing = false, isLoading = false) }
        loadingBlocks.update { setOf() }
    }

    /**
     * isLoading is left as it is. The state change re-runs the blocks combine, so the blocks are
     * rebuilt with isRefreshing true.
     */
    override fun refresh() {
        _state.update { it.copy(isRefreshing = true) }
        _error.update { false }
    }

    /**
     * Only Overview args start tracking. Segments are joined with ", ", and null segments give an
     * empty string.
     */
    fun startPerformanceTracker(args: TripsViewArgs) {
        if (args is TripsViewArgs.Overview) {
            performanceTracker.screenStart(
                type = ScreenId.TRIP_OVERVIEW,
                metaData = mapOf("segments" to args.segments?.joinToString().orEmpty()),
                componentIds = tripsComponents.overviewComponentIds
            )
        }
    }

    override fun updateArgs(args: TripsFragmentArgs) {
        // This uses the default Json, not the instance above, so unknown keys in actionJson throw
        // instead of being ignored.
        val action = Json.decodeFromString<TripsAction.TripsViewAction>(args.actionJson)
        _state.update {
            it.copy(
                tripsViewArgs = action.args,
                deepLinkStackBuilderArgs = action.deepLinkStackBuilderArgs,
                isInModalActivity = args.isInModalActivity
            )
        }
        startPerformanceTracker(action.args)
    }

    /**
     * Replaces the whole map, which makes blocks rebuild from the latest template result.
     */
    override fun updateBlockFactories(factories: Map<TripBlockType, TripBlockFactory>) {
        blockFactories.update { factories }
    }
}
