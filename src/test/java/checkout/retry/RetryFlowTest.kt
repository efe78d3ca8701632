/*
 * Checks the retry operator on flows of responses. With a limit of two and a predicate that always
 * retries, a source that loads and then fails is collected three times. Every loading response
 * passes downstream, and each retry logs a telemetry event with its count, error type and
 * component id. When the predicate refuses the error, the single error passes straight through and
 * nothing is logged. The fake telemetry records only logEvent calls.
 */
package checkout.retry

import app.content.ContextInput2
import app.content.LineOfBusiness
import app.graphql.Response
import com.eg.calnovan.providers.TelemetryProvider
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.ContextInputProvider
import providers.ExperienceApiProvider
import sharedui.SharedUI
import telemetry.TelemetryEvent
import vallato.CheckoutComponentData
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class RetryFlowTest {

    /**
     * Each test gets a fresh list, because JUnit creates a new instance of the class for every
     * test method.
     */
    private val logged = mutableListOf<Pair<String, Map<String, String?>>>()

    /**
     * Called at the start of each test so that the telemetry fake writing into this instance's
     * logged list is the one installed.
     */
    private fun initSharedUI() {
        SharedUI.initialize(
            contextInputProvider = object : ContextInputProvider {
                override fun contextInput() = ContextInput2()
            },
            experienceApiProvider = object : ExperienceApiProvider {
                override fun serverUrl() = "http://127.0.0.1:1/graphql"
            },
            telemetryProvider = object : TelemetryProvider {
                override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) {}
                override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) {
                    logged += event.name to data
                }
            },
            applicationContext = RuntimeEnvironment.getApplication(),
        )
    }

    @Test
    fun errorsAreRetriedUpToTheLimitEachRetryLoggedThenTheLastErrorGoesDownstream() = runBlocking {
        initSharedUI()
        var collections = 0
        val source = flow<Response<String?>> {
            // Counts collections of the source, so the first run and each retry each add one.
            collections++
            emit(Response.LoadingResponse(null))
            emit(Response.ErrorResponse(null, IOException("offline")))
        }
        val config = RetryConfig(maxRetryCount = 2, shouldRetry = { _, _ -> true }, moduleName = "GetSessionQuery")
        val component = CheckoutComponentData("GetSessionQuery", "booking-1", "session-1", LineOfBusiness.values().first())

        val emitted = source.retry(config, component).toList()

        // Worked numbers: one first collection plus two retries gives 3 collections and 3 loading
        // responses. The third run's error is past the limit and goes downstream as the last item.
        assertEquals(3, collections)
        assertTrue(emitted.last() is Response.ErrorResponse)
        assertEquals(3, emitted.count { it is Response.LoadingResponse })
        assertEquals(listOf("checkout_operation_retry", "checkout_operation_retry"), logged.map { it.first })
        // Retry counts are logged as strings, starting from 1 for the first retry.
        assertEquals(listOf("1", "2"), logged.map { it.second["retry_count"] })
        // The error type is the simple class name of the thrown cause, and the component id is the
        // first value of the component data.
        assertEquals("IOException", logged[0].second["error_type"])
        assertEquals("GetSessionQuery", logged[0].second["component_id"])
    }

    @Test
    fun anErrorThatShouldNotBeRetriedGoesStraightDownstream() = runBlocking {
        initSharedUI()
        val source = flow<Response<String?>> { emit(Response.ErrorResponse(null, IllegalStateException("bad input"))) }
        val config = RetryConfig(maxRetryCount = 2, shouldRetry = { cause, _ -> cause is IOException }, moduleName = "m")
        val component = CheckoutComponentData("c", "b", "s", LineOfBusiness.values().first())

        val emitted = source.retry(config, component).toList()

        // The error is the only item emitted, and because shouldRetry returns false for it,
        // nothing is logged.
        assertEquals(1, emitted.size)
        assertTrue(logged.isEmpty())
    }
}
