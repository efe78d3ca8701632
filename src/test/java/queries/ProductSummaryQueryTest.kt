/*
 * Runs ProductSummaryQuery end to end against a local stub server. The request goes through an
 * Apollo client, the repository and store layers, and a QueryControllerImpl whose state is polled
 * until it leaves loading. A known checkout session must come back as a success with its heading
 * and detail lines. An unknown one must come back as an error response carrying the server's
 * message.
 */
package queries

import app.content.ContextInput2
import app.content.ProductSummaryInput
import app.graphql.ApolloGraphQlStore
import app.graphql.ApolloQueryStore
import app.graphql.GraphQlRepository
import app.graphql.Response2
import cachepolicy.QueryOptions
import calnovan.viewmodel.QueryController
import calnovan.viewmodel.QueryControllerImpl
import com.apollographql.apollo3.ApolloClient
import com.norbevia.android.stubserver.StartServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import providers.ExperienceApiProvider

@RunWith(RobolectricTestRunner::class)
class ProductSummaryQueryTest {

    @Test
    fun theSessionsSummaryComesFromTheServerAndAnUnknownSessionIsAnError() {
        // The server is stopped in the finally block, so a failed assertion does not leave it
        // running for later tests.
        val server = StartServer(0).start()
        try {
            val api = object : ExperienceApiProvider { override fun serverUrl() = server.url + "/graphql" }
            val client = ApolloClient.Builder().serverUrl(api.serverUrl()).build()
            val controller = QueryControllerImpl<ProductSummaryQuery.Data>(ApolloGraphQlStore(ApolloQueryStore(GraphQlRepository(client, api))), QueryOptions.BatchingDefault, false, true)

            controller.fetchQueryWithMetadata(ProductSummaryQuery(ContextInput2(), ProductSummaryInput("checkout-2")))
            awaitAnswer(controller)
            // The cast fails if the state is still loading or is an error, which is how a timeout
            // in awaitAnswer shows up.
            val summary = (controller.state.value as Response2.SuccessResponse).data.summary!!
            assertEquals("Gran Via Palace", summary.heading)
            assertEquals(listOf("Check-in 2030-07-20", "Check-out 2030-07-24", "4 nights", "2 rooms"), summary.details)

            controller.fetchQueryWithMetadata(ProductSummaryQuery(ContextInput2(), ProductSummaryInput("checkout-9")))
            awaitAnswer(controller)
            assertEquals("Unknown checkout session checkout-9", (controller.state.value as Response2.ErrorResponse).errors!!.single().message)
        } finally {
            server.stop()
        }
    }

    /**
     * Polls up to 500 times with a 10 ms sleep between tries, about five seconds in all, idling
     * the main looper each time so that posted state updates are delivered. On timeout it returns
     * quietly and leaves the caller's cast to fail.
     */
    private fun awaitAnswer(controller: QueryController<*>) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (controller.state.value !is Response2.LoadingResponse) return
            Thread.sleep(10)
        }
    }
}
