/*
 * Checks the repository that loads a query through the network source, parses it, and lets later
 * refreshes through when the rate limiter allows or the caller forces one. A fake network returns
 * whatever response is set in next and counts fetches. A parser reduces the response data to its
 * title. Collection runs on the Unconfined dispatcher, so each emission is in results by the time
 * the call that caused it returns. A response without data becomes an Error holding an IOException
 * with the first GraphQL error's message.
 */
package com.ixrezo.bookings.services.repo

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.ixrezo.bookings.cache.RateLimiter
import com.ixrezo.platformfeatures.result.EGResult
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import queries.DestinationExpertTipsData

// Under Robolectric: a cancelled collector makes kotlinx.coroutines probe android.os.Build, which
// outside the sandbox fails and leaves the class broken for every later Robolectric test of the run.
@RunWith(RobolectricTestRunner::class)
class GraphSourceRepoTest {

    private val query = DestinationExpertTipsData("paris", null)

    /**
     * next is mutable so a test can change what the following fetch returns. fetches counts the
     * calls to fetch.
     */
    private class Network(var next: ApolloResponse<DestinationExpertTipsData.Data>) :
        EGNetworkDataSource<String, ApolloResponse<DestinationExpertTipsData.Data>> {
        var fetches = 0
        override suspend fun fetch(params: String): ApolloResponse<DestinationExpertTipsData.Data> {
            fetches++
            return next
        }
    }

    private val titleParser = object : GraphDataParser<DestinationExpertTipsData.Data, String> {
        override fun parse(data: DestinationExpertTipsData.Data): String = data.expertTips?.title.orEmpty()
    }

    /**
     * Builds a successful response whose data carries the given title, with empty tips and a fixed
     * impression. A random UUID serves as the request id.
     */
    private fun titled(title: String) = ApolloResponse.Builder(
        query,
        UUID.randomUUID(),
        DestinationExpertTipsData.Data(
            DestinationExpertTipsData.ExpertTips(
                title,
                emptyList(),
                DestinationExpertTipsData.ImpressionWrapper("Impression", ClientSideAnalytics("Tips", "tips.shown", null)),
            )
        ),
    ).build()

    @Test
    fun loadFetchesSavesAndFollowsRefreshesThatTheLimiterLetsThrough() = runBlocking {
        val network = Network(titled("Where to eat"))
        // With a one-hour limiter, the non-forced refresh right after the first load does not
        // fetch.
        val repo = GraphSourceRepo(
            Dispatchers.Unconfined,
            EGCacheDataSource(),
            network,
            titleParser,
            RateLimiter(1, TimeUnit.HOURS),
        )
        val results = mutableListOf<EGResult<String>>()
        val job = launch(Dispatchers.Unconfined) { repo.load("paris").collect { results += it } }

        // load emits Loading with no value first, then Success with the parsed title.
        assertEquals(listOf(EGResult.Loading(null), EGResult.Success("Where to eat")), results)

        network.next = titled("Museums")
        // fetches stays at 1 and the last result is still the first title, so this refresh was
        // turned away.
        repo.refresh("paris", false)
        assertEquals(1, network.fetches)
        assertEquals(EGResult.Success("Where to eat"), results.last())

        // Forcing bypasses the limiter. The second fetch returns Museums, and the still-open load
        // flow emits it.
        repo.refresh("paris", true)
        assertEquals(2, network.fetches)
        assertEquals(EGResult.Success("Museums"), results.last())
        // runBlocking waits for its launched children, so the collector is cancelled to let the
        // test finish.
        job.cancel()
    }

    @Test
    fun anAnswerWithoutDataIsAnErrorWithTheFirstErrorsMessage() = runBlocking {
        val failed = ApolloResponse.Builder(query, UUID.randomUUID(), null)
            .errors(listOf(Error("Tips are unavailable", null, null, null, null)))
            .build()
        // Built without a rate limiter argument, so the constructor's default is used.
        val repo = GraphSourceRepo(Dispatchers.Unconfined, EGCacheDataSource(), Network(failed), titleParser)
        val results = mutableListOf<EGResult<String>>()
        val job = launch(Dispatchers.Unconfined) { repo.load("paris").collect { results += it } }

        // Exactly Loading then Error; nothing follows the error.
        assertEquals(2, results.size)
        assertEquals(EGResult.Loading(null), results[0])
        val error = results[1] as EGResult.Error
        // The error message is the first GraphQL error's message.
        assertTrue(error.throwable is IOException)
        assertEquals("Tips are unavailable", error.throwable.message)
        job.cancel()
    }
}
