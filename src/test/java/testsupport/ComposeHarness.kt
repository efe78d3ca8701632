package testsupport

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import api.ApiService
import app.content.ContextInput2
import app.graphql.GraphQlStore
import app.graphql.QueryConfig
import app.graphql.Response2
import app.providers.SharedProviders
import cachepolicy.QueryOptions
import calnovan.viewmodel.QueryControllerFactoryImpl
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.parseJsonResponse
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import provider.ContextInputProvider
import scopes.Navigator
import signals.DefaultEgSignalProvider
import signals.DefaultSignalProvider
import com.eg.clickstream.Event
import tracking.Tracking
import tracking.TrackingProvider
import java.time.Duration

/**
 * Shows a composable in an activity under Robolectric with the shared UI's providers: each query
 * that its sections fetch is answered by [answer] (the JSON answer for the query, parsed by the
 * query's own adapter; null fails it). The fetched queries are kept in [fetched], the named events
 * that the screen tracks in [events] ("name linkName eventType"). Each test ends with [close] (or
 * [closeAll] in `@After`), so that it leaves no composition running and no work queued.
 */
class ComposeHarness(private val answer: (Query<*>) -> String? = { null }) {
    val fetched = mutableListOf<Query<*>>()
    val events = mutableListOf<String>()
    val tracking = object : Tracking {
        override fun track(event: Event, serverPayload: String?) = Unit

        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
            events += "$eventName $linkName $eventType"
        }
    }
    private val roots = mutableListOf<ViewRootForTest>()

    private val store = object : GraphQlStore {
        override suspend fun <D : Query.Data> query(query: Query<D>, queryConfig: QueryConfig): Flow<Response2<D>> = answer(query)

        override suspend fun <D : Query.Data> getData(query: Query<D>, batching: QueryOptions, cacheStrategy: CacheStrategy, fetchStrategy: FetchStrategy, allowPartialSuccess: Boolean, enableAutoPersistedQueries: Boolean) = answer(query)

        override suspend fun <D : Mutation.Data> putData(mutation: Mutation<D>, refetchQueries: List<Query<*>>): Flow<Response2<D>> = error("no mutation here")

        override suspend fun <D : Mutation.Data> putData(mutation: Mutation<D>, refetchQueries: List<Query<*>>, viewMetadata: Navigator?): Flow<Response2<D>> = error("no mutation here")
    }

    private fun <D : Query.Data> answer(query: Query<D>): Flow<Response2<D>> {
        fetched += query
        val json = answer.invoke(query) ?: return flowOf(Response2.Error<D>(null, IllegalStateException("no answer")))
        return flowOf(Response2.Success(query.parseJsonResponse(json).data!!))
    }

    private val apiService = object : ApiService {
        override fun <D : Mutation.Data> mutationHandlerFactory() = error("unused")
        override fun mutationViewModelFactory() = error("unused")
        override fun resultViewModelFactory() = error("unused")
        override fun viewModelFactory() = QueryControllerFactoryImpl(store)
        override fun contextInputProvider() = contextProvider
        override fun sharedUIRepo() = store
    }

    /** The signal bus of the screen (its modules publish and subscribe on it). */
    val signals = DefaultEgSignalProvider()
    val signalProvider = DefaultSignalProvider()

    private val contextProvider = object : ContextInputProvider {
        override fun contextInput() = ContextInput2()
    }

    /** The activity that shows the content, to move it through its lifecycle. */
    lateinit var activity: ActivityController<ComponentActivity>

    /** Shows [content] and lets it settle; the roots of windows that open later (a dialog's) are read too, until [close]. */
    fun show(content: @Composable () -> Unit): ComposeHarness {
        // Work that an earlier test left queued runs first.
        idle()
        ComposeDispatcherReset.release(post = true)
        idle()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        shown += this
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            CompositionLocalProvider(
                SharedProviders.commonComponent provides object : ApiService.CommonComponent {
                    override fun create() = apiService
                },
                SharedProviders.contextInput provides contextProvider,
                SharedProviders.trackingProvider provides TrackingProvider { tracking },
                SharedProviders.signalSource provides signals,
                SharedProviders.signalProvider provides signalProvider,
                content = content,
            )
        }
        idle()
        return this
    }

    /** The nodes shown now, merged as a screen reader reads them, or each on its own. */
    fun nodes(merged: Boolean = true): List<SemanticsNode> = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }

    /** The test tags shown now. */
    fun tags(): List<String> = nodes(merged = false).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    /** The texts shown now. */
    fun texts(): List<String> = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Whether a text shown now holds [text] (a text may carry inline content after it). */
    fun shows(text: String): Boolean = texts().any { text in it }

    /** Clicks the clickable node that shows [text], is tagged [tag] or is described as [description], and lets the screen settle. */
    fun click(text: String? = null, tag: String? = null, description: String? = null) {
        nodes().first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (text == null || node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) &&
                (tag == null || node.config.getOrNull(SemanticsProperties.TestTag) == tag) &&
                (description == null || node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true)
        }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Clicks the node tagged [tag] and lets the screen settle. */
    fun clickTag(tag: String) = click(tag = tag)

    /** Types [text] into the field tagged [tag]. */
    fun type(tag: String, text: String) {
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Runs the main looper's queued work and the frames that it asks for. */
    fun idle() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /**
     * Ends the activity, which disposes the composition and cancels its coroutines, and runs what
     * that queues. Robolectric's reset drops work left queued at a test's end; Compose's UI
     * dispatcher, which posted it, would then wait for it in every later test.
     */
    fun close() {
        ViewRootForTest.onViewCreatedCallback = null
        shown -= this
        if (!::activity.isInitialized) return
        val state = activity.get().lifecycle.currentState
        if (state.isAtLeast(Lifecycle.State.RESUMED)) activity.pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) activity.stop()
        if (state != Lifecycle.State.DESTROYED) activity.destroy()
        idle()
    }

    companion object {
        private val shown = mutableListOf<ComposeHarness>()

        /** Closes every harness still shown: call it from the test class's `@After`. */
        fun closeAll() = shown.toList().forEach { it.close() }
    }
}
