package app.providers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.graphql.QueryConfig
import cachepolicy.QueryOptions
import api.ApiService
import provider.ContextInputProvider
import experiments.ExperimentProvider
import notificationmodel.Abacus
import notificationmodel.AbacusContainer
import app.content.ContextInput2
import optionals.map
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import calnovan.viewmodel.Component2
import calnovan.viewmodel.MutationHandler
import calnovan.viewmodel.MutationViewModel2
import calnovan.viewmodel.QueryController
import calnovan.viewmodel.ResultViewModel
import sharedui.SharedUI
import tracking.PerformanceTrackable
import java.util.UUID

@Composable
inline fun <reified D: Mutation.Data> sharedUIMutationViewModel(): MutationHandler<D> {
    // rememberSaveable keeps this UUID across recomposition and saved-state restore, so
    // viewModel() returns the same instance. A fresh key on every composition would create a new
    // ViewModel each time, and each call site gets its own instance.
    val key = rememberSaveable { newMutationViewModelKey() }
    // This runs on every recomposition, but the factory lambda only uses it when no ViewModel
    // exists yet for the key.
    val apiService = SharedProviders.commonComponent.current.create()
    // The handler is a ViewModel under its interface: the store keeps it as one.
    @Suppress("UNCHECKED_CAST")
    return viewModel<ViewModel>(key = key, factory = FactoryMutation { createMutationViewModel<D>(apiService) }) as MutationHandler<D>
}

fun newMutationViewModelKey(): String {
    return UUID.randomUUID().toString()
}

inline fun <reified D : Mutation.Data> createMutationViewModel(apiService: ApiService): MutationHandler<D> {
    // The factory knows the handler's data type only as a Mutation.Data; the caller names it.
    @Suppress("UNCHECKED_CAST")
    return apiService.mutationHandlerFactory<D>().create() as MutationHandler<D>
}

@Composable
inline fun sharedUIMutationsViewModel(): MutationViewModel2 {
    val key = rememberSaveable { newMutationsViewModelKey() }
    val apiService = SharedProviders.commonComponent.current.create()
    return viewModel(key = key, factory = FactoryMutations { createMutationsViewModel(apiService) })
}

fun newMutationsViewModelKey(): String {
    return UUID.randomUUID().toString()
}

inline fun createMutationsViewModel(apiService: ApiService): MutationViewModel2 {
    return apiService.mutationViewModelFactory().create()
}

@Composable
inline fun <reified D: Query.Data> sharedUIViewModel(queryConfig: QueryConfig, key: String = rememberSaveable { newQueryViewModelKey() }, prefetchQuery: Query<D>? = null): QueryController<D> {
    val experimentProvider = SharedProviders.experimentProvider.current
    val performanceTrackable = SharedProviders.performanceTrackable.current
    val apiService = SharedProviders.commonComponent.current.create()
    // Passing the same non-empty key from two call sites in one ViewModelStore gives both the same
    // controller, built with the first caller's config.
    @Suppress("UNCHECKED_CAST")
    return viewModel<ViewModel>(
        // An empty key is replaced by a generated one
        key = key.ifEmpty { rememberSaveable { newQueryViewModelFallbackKey() } },
        factory = Factory { createQueryViewModel<D>(apiService, queryConfig, experimentProvider, performanceTrackable, prefetchQuery) }
    ) as QueryController<D>
}

@Deprecated("", ReplaceWith("sharedUIViewModel(options, allowPartialSuccess)"))
@Composable
inline fun <reified D : Query.Data> sharedUIViewModel(@Suppress("unused") query: Query<D>, options: QueryOptions = QueryOptions.BatchingDefault, allowPartialSuccess: Boolean = false, enableAutoPersistedQueries: Boolean = true): QueryController<D> {
    // Only the type parameter of query is used. Its value is never read.
    return sharedUIViewModel(options, allowPartialSuccess, enableAutoPersistedQueries)
}

@Deprecated("")
@Composable
inline fun <reified D : Query.Data> sharedUIViewModel(options: QueryOptions = QueryOptions.BatchingDefault, allowPartialSuccess: Boolean = false, enableAutoPersistedQueries: Boolean = true): QueryController<D> {
    // The key is generated here and passed on, so this overload behaves like the non-deprecated
    // one with its default key.
    val key = rememberSaveable { newBatchingViewModelKey() }
    return sharedUIViewModel(options, allowPartialSuccess, enableAutoPersistedQueries, key)
}

@Composable
inline fun <reified D: Query.Data> sharedUIViewModel(
    options: QueryOptions = QueryOptions.BatchingDefault,
    allowPartialSuccess: Boolean = false,
    enableAutoPersistedQueries: Boolean = true,
    key: String = rememberSaveable { newBatchingViewModelStateKey() }
): QueryController<D> {
    val apiService = SharedProviders.commonComponent.current.create()
    // An empty key is replaced by a generated one
    val resultKey = key.ifEmpty { rememberSaveable { newBatchingViewModelFallbackKey() } }
    @Suppress("UNCHECKED_CAST")
    return viewModel<ViewModel>(
        key = resultKey,
        factory = Factory { createBatchingViewModel<D>(apiService, options, allowPartialSuccess, enableAutoPersistedQueries) }
    ) as QueryController<D>
}

fun newBatchingViewModelKey(): String {
    return UUID.randomUUID().toString()
}

fun newBatchingViewModelStateKey(): String {
    return UUID.randomUUID().toString()
}

fun newBatchingViewModelFallbackKey(): String {
    return UUID.randomUUID().toString()
}

inline fun <reified D : Query.Data> createBatchingViewModel(apiService: ApiService, options: QueryOptions, allowPartialSuccess: Boolean, enableAutoPersistedQueries: Boolean): QueryController<D> {
    return apiService.viewModelFactory().createQueryController<D>(options, allowPartialSuccess, enableAutoPersistedQueries)
}

fun newQueryViewModelKey(): String {
    return UUID.randomUUID().toString()
}

fun newQueryViewModelFallbackKey(): String {
    return UUID.randomUUID().toString()
}

inline fun <reified D: Query.Data> createQueryViewModel(
    apiService: ApiService,
    queryConfig: QueryConfig,
    experimentProvider: ExperimentProvider,
    performanceTrackable: PerformanceTrackable,
    prefetchQuery: Query<D>?
): QueryController<D> {
    return apiService.viewModelFactory().createConfiguredController(queryConfig, experimentProvider, performanceTrackable, prefetchQuery)
}

@Composable
fun useContext(): ContextInput2 {
    val contextInputProvider = SharedProviders.contextInput.current
    // requireNotNull throws IllegalArgumentException when no context input is set.
    return requireNotNull(contextInputProvider.contextInput())
}

@Composable
fun useContext(appendedAbacus: List<Abacus>): ContextInput2 {
    val context = useContext()
    // appendAbacus leaves a null container null. A list [a] with [b] appended becomes [a, b],
    // while a container with a null list gets the appended items as its list.
    return context.copy(
        attachRecInputMapper = context.attachRecInputMapper.map { appendAbacus(appendedAbacus, it) }
    )
}

// A container without a list gets the appended items as its list
fun appendAbacus(appendedAbacus: List<Abacus>, abacusContainer: AbacusContainer?) =
    abacusContainer?.copy(list = abacusContainer.list?.plus(appendedAbacus) ?: appendedAbacus)

/**
 * This is not tied to a ViewModelStore, so each call builds a new instance from the SharedUI
 * config.
 */
fun createDefaultMutations(): MutationViewModel2 {
    return SharedUI
        .sharedUIConfig
        .create()
        .mutationViewModelFactory()
        .create()
}

fun<D: Query.Data> createBatchingViewModelDefault(options: QueryOptions = QueryOptions.BatchingDefault, allowPartialSuccess: Boolean = false, enableAutoPersistedQueries: Boolean = true): QueryController<D> {
    return SharedUI
        .sharedUIConfig
        .create()
        .viewModelFactory()
        .createQueryController(options, allowPartialSuccess, enableAutoPersistedQueries)
}

fun createContextInputProvider(): ContextInputProvider {
    return SharedUI
        .sharedUIConfig
        .create()
        .contextInputProvider()
}

@Composable
inline fun <reified D : Query.Data> sharedUIComponentV2Compat(options: QueryOptions = QueryOptions.BatchingDefault, allowPartialSuccess: Boolean = false, enableAutoPersistedQueries: Boolean = true, key: String? = rememberSaveable { newComponentViewModelKey() }): Component2<D> {
    val apiService = SharedProviders.commonComponent.current.create()
    // A null key falls back to a key named after the data type, so null-key callers of one data
    // type in one store share an instance. The same key is also handed to the component.
    @Suppress("UNCHECKED_CAST")
    return viewModel<ViewModel>(
        key = key ?: D::class.java.name,
        factory = Factory { createComponentV2Compat<D>(apiService, key, options, allowPartialSuccess, enableAutoPersistedQueries) }) as Component2<D>
}

fun newComponentViewModelKey(): String {
    return UUID.randomUUID().toString()
}

inline fun <reified D : Query.Data> createComponentV2Compat(apiService: ApiService, key: String?, options: QueryOptions, allowPartialSuccess: Boolean, enableAutoPersistedQueries: Boolean): Component2<D> {
    return apiService.viewModelFactory().createCompatController(key.orEmpty(), options, allowPartialSuccess, enableAutoPersistedQueries)
}

@Composable
@PublishedApi
internal inline fun <T, S> sharedUIInternalViewModel(modelClass: Class<T>, key: String? = null): ResultViewModel<T, S> {
    // An anonymous or local class has no canonical name, so only the key or the random suffix
    // identifies it.
    val canonicalName = modelClass.canonicalName ?: ""
    // This is computed once per saved state, so a later change to key is ignored. For example,
    // "a.B" with key "x" gives "a.Bx".
    val keyName = rememberSaveable { newInternalViewModelKey(key, canonicalName) }
    val apiService = SharedProviders.commonComponent.current.create()
    return viewModel(
        key = keyName,
        factory = FactoryShared { createInternalViewModel<T, S>(apiService) })
}

// Without a key, the class name gets a random suffix
@PublishedApi
internal fun newInternalViewModelKey(key: String?, canonicalName: String) = canonicalName + (key ?: UUID.randomUUID())

@PublishedApi
internal inline fun <T, S> createInternalViewModel(apiService: ApiService): ResultViewModel<T, S> {
    return apiService.resultViewModelFactory().create()
}

/**
 * The shared UI's view models and context input under the names its query components call them by
 * as members of one object; each member hands the work to the top-level function of this package
 * that does it (qualified, so that a member never calls itself).
 */
object SharedUIUtils {

    /**
     * The batching controller of a query component, called as (options, allowPartialSuccess,
     * enableAutoPersistedQueries, key): the same controller as [app.providers.sharedUIViewModel].
     * Null options are the batching default; a null key is passed on empty, so the controller is
     * kept under a generated, saved key.
     */
    @Composable
    inline fun <reified D : Query.Data> sharedUIBatchingStateViewModel(
        queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
        allowPartialSuccess: Boolean = false,
        enableAutoPersistedQueries: Boolean = true,
        key: String? = rememberSaveable { newBatchingViewModelStateKey() }
    ): QueryController<D> = app.providers.sharedUIViewModel(queryOptions ?: QueryOptions.BatchingDefault, allowPartialSuccess, enableAutoPersistedQueries, key.orEmpty())

    /** The batching controller kept in the store under the caller's [viewModelKey]. */
    @Composable
    inline fun <reified D : Query.Data> sharedUIBatchingStateViewModel(
        batching: QueryOptions = QueryOptions.BatchingDefault,
        viewModelKey: String
    ): QueryController<D> = app.providers.sharedUIViewModel(batching, key = viewModelKey)

    /** The same controller as [sharedUIBatchingStateViewModel], under the name some components use. */
    @Composable
    inline fun <reified D : Query.Data> sharedUIQueryViewModel(
        queryOptions: QueryOptions = QueryOptions.BatchingDefault,
        allowPartialSuccess: Boolean = false,
        enableAutoPersistedQueries: Boolean = true,
        key: String = rememberSaveable { newBatchingViewModelStateKey() }
    ): QueryController<D> = app.providers.sharedUIViewModel(queryOptions, allowPartialSuccess, enableAutoPersistedQueries, key)

    /** A controller outside any ViewModelStore, built from the SharedUI config on each call. */
    fun <D : Query.Data> createBatchingViewModelDefault(batching: QueryOptions = QueryOptions.BatchingDefault): QueryController<D> =
        app.providers.createBatchingViewModelDefault(batching)

    @Composable
    fun sharedUIMutationsViewModel(): MutationViewModel2 = app.providers.sharedUIMutationsViewModel()

    /** The mutation handler of one data type, kept in the store under a saved key. */
    @Composable
    inline fun <reified D : Mutation.Data> sharedUIMutationViewModel(): MutationHandler<D> = app.providers.sharedUIMutationViewModel()

    /** A mutations view model outside any ViewModelStore, built from the SharedUI config. */
    fun createDefaultMutations(): MutationViewModel2 = app.providers.createDefaultMutations()

    /** The context input provider of the SharedUI config, readable outside composition. */
    fun createContextInputProvider(): ContextInputProvider = app.providers.createContextInputProvider()

    /** The composition's context input; throws when no context input provider is set. */
    @Composable
    fun contextInput(): ContextInput2 = useContext()

    /** The context input that the composition's provider gives now. */
    @Composable
    fun defaultContextInput(): ContextInput2 = app.providers.currentContextInput()

    @Composable
    fun currentContextInput(): ContextInput2 = app.providers.currentContextInput()

    @Composable
    fun localContextInput(): ContextInput2 = app.providers.currentContextInput()

    @Composable
    fun sharedUIContextInput(): ContextInput2 = app.providers.currentContextInput()

    @Composable
    fun defaultBaggageQuery(): ContextInput2 = app.providers.currentContextInput()

    /** The context input taken once per provider and kept across recompositions. */
    @Composable
    fun rememberContextInput(): ContextInput2 = app.providers.rememberContextInput()

    @Composable
    fun rememberBaggageQuery(): ContextInput2 = app.providers.rememberContextInput()
}
