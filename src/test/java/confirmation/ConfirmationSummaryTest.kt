/*
 * Exercises the ConfirmationSummary overload that fetches its own data by order id. A fake
 * GraphQlStore answers query by parsing the canned JSON through the requested ConfirmationQuery.
 * An ApiService exposing that store through QueryControllerFactoryImpl reaches the composable via
 * SharedProviders.commonComponent. The test expects these calls in order: the fetch for order-9,
 * the loaded callback, clickHandler with purchase id p-1, and onCtaClick with trip-7.
 */
package confirmation

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import api.ApiService
import app.checkout.signal.AuthenticationState
import app.checkout.signal.CheckoutNavigator
import app.checkout.signal.CheckoutSession
import app.checkout.signal.ListingsHeaderArgs
import app.checkout.signal.LocalCheckoutContext
import app.content.ContextInput2
import app.content.LineOfBusiness
import app.graphql.GraphQlStore
import app.graphql.QueryConfig
import app.graphql.Response2
import app.providers.SharedProviders
import app.socialshare.SocialShareActionArgument
import cachepolicy.QueryOptions
import calnovan.viewmodel.QueryControllerFactoryImpl
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.parseJsonResponse
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import provider.ContextInputProvider
import queries.ConfirmationQuery
import scopes.Navigator
import sharebanner.AncillaryRequest
import sharebanner.ErrorRenderers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConfirmationSummaryTest {

    /**
     * Purchase id p-1 feeds clickHandler, and tripId trip-7 feeds onCtaClick in the final
     * assertion. The section values 7A-12 and € 120 are what the node search looks for.
     */
    private val answer = """{"data":{"summary":{"image":{"imageData":{"url":"https://cdn.example/c.png","description":"Booked"}},
        "heading":"You're booked","sections":[{"title":"Itinerary","value":"7A-12","label":null},{"title":"Paid","value":"€ 120","label":"Amount paid"}],
        "button":{"buttonData":{"text":"View trip","enabled":true}},"tripId":"trip-7","purchase":{"id":"p-1"}}}}"""

    private val session = object : CheckoutSession {
        override val checkoutSessionId: String? = "cs-1"
        override val lineOfBusiness = LineOfBusiness.LODGING
        override val domainUrl = "https://www.example.com"
        override val isSessionActive = true
        override val checkoutFlow = object : ListingsHeaderArgs {}
        override var sessionToken: String? = null
        override fun observeState(): StateFlow<AuthenticationState?> = MutableStateFlow(null)
        override val navigator = object : CheckoutNavigator {}
        override val sessionId: String? = null
        override fun startSession(sessionId: String?, sessionToken: String?, tripId: String?, lineOfBusinessDomain: LineOfBusiness, legacyUrl: String?) = Unit
        override val tripId: String? = null
    }

    @Test
    fun theOrdersSummaryIsFetchedAndShownItsPurchaseTrackedAndViewTripOpensTheTrip() {
        val calls = mutableListOf<String>()
        // Only query is served. The other store methods call error, so any path that reached
        // getData or putData would fail the test at once.
        val store = object : GraphQlStore {
            @Suppress("UNCHECKED_CAST")
            override suspend fun <D : Query.Data> query(query: Query<D>, queryConfig: QueryConfig): Flow<Response2<D>> {
                calls += "fetch ${(query as ConfirmationQuery).orderId}"
                // flowOf carries a single Success and then completes, so the screen receives
                // exactly one response from the store.
                return flowOf(Response2.Success(query.parseJsonResponse(answer).data!!) as Response2<D>)
            }

            override suspend fun <D : Query.Data> getData(query: Query<D>, batching: QueryOptions, cacheStrategy: CacheStrategy, fetchStrategy: FetchStrategy, allowPartialSuccess: Boolean, enableAutoPersistedQueries: Boolean): Flow<Response2<D>> = error("unused")

            override suspend fun <D : Mutation.Data> putData(mutation: Mutation<D>, refetchQueries: List<Query<*>>): Flow<Response2<D>> = error("unused")

            override suspend fun <D : Mutation.Data> putData(mutation: Mutation<D>, refetchQueries: List<Query<*>>, viewMetadata: Navigator?): Flow<Response2<D>> = error("unused")
        }
        // Only viewModelFactory and sharedUIRepo return real objects, and both are built on the
        // fake store. The other factories throw if called.
        val apiService = object : ApiService {
            override fun <D : Mutation.Data> mutationHandlerFactory() = error("unused")
            override fun mutationViewModelFactory() = error("unused")
            override fun resultViewModelFactory() = error("unused")
            // QueryControllerFactoryImpl wraps the store, so the query controllers the composable
            // builds end up calling the fake query above.
            override fun viewModelFactory() = QueryControllerFactoryImpl(store)
            override fun contextInputProvider() = error("unused")
            override fun sharedUIRepo() = store
        }
        val roots = mutableListOf<ViewRootForTest>()
        // Compose view roots are gathered as they are created, and the static callback is cleared
        // in finally.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(
                    LocalCheckoutContext provides session,
                    SharedProviders.commonComponent provides object : ApiService.CommonComponent {
                        override fun create() = apiService
                    },
                    SharedProviders.contextInput provides object : ContextInputProvider {
                        // An empty ContextInput2 is enough because the fake store ignores the
                        // query config it receives.
                        override fun contextInput() = ContextInput2()
                    },
                ) {
                    // lineOfBusiness is passed explicitly here as LineOfBusiness2. The session in
                    // the composition local still supplies its own LineOfBusiness.
                    ConfirmationSummary(
                        orderId = "order-9",
                        modifier = Modifier,
                        checkoutSessionId = "cs-1",
                        onCtaClick = { calls += "cta $it" },
                        onConfirmationScreenLoaded = { calls += "loaded" },
                        lineOfBusiness = app.content.LineOfBusiness2.LODGING,
                        hideTripViews = false,
                        screenshotDetector = object : AncillaryRequest { override val screenshots = emptyFlow<Unit>() },
                        shareBannerProvider = object : ErrorRenderers {
                            override fun isBannerEnabled(experimentId: String) = false
                            override fun share(action: SocialShareActionArgument) = Unit
                        },
                        clickHandler = { calls += "purchase ${it.purchaseId}" },
                    )
                }
            }
            idle()
            // With mergingEnabled = true, child texts are folded into their merged parent nodes,
            // so the search matches what a merged tree exposes.
            val nodes = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            assertTrue(nodes.any { it.hasText("7A-12") } && nodes.any { it.hasText("€ 120") })
            // Tapping View trip invokes the button's OnClick semantics action directly.
            nodes.first { it.hasText("View trip") }.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
        // One list checks both the calls and their order: the fetch must come before loaded, and
        // the purchase handler must run before the CTA.
        assertEquals(listOf("fetch order-9", "loaded", "purchase p-1", "cta trip-7"), calls)
    }

    private fun SemanticsNode.hasText(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    private fun idle() {
        // The looper is advanced in ten 100 ms steps so that the query flow's collection and the
        // recomposition finish before the nodes are read.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
}
