/*
 * Builds a query input from the place and holder arguments, starts a fetch through a controller
 * whenever that input is rebuilt, and passes the collected state to PribeVioContent through c_2.c.
 * The isNewQuery flag is set only inside the remember block and read later in the same
 * composition. It chooses how the state is first collected and holds back onError on the pass
 * where the input changed.
 */
package pribevio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import app.providers.q0_2
import ls2.v_2
import app.graphql.d_2
import n14.e_2
import pc.w0_2
import tq.a_2
import app.content.hc0_2
import app.content.jc0_2
import sharedui.c_2
import yt0.i_2

import java.util.UUID

/**
 * Feature Name: PribeVioComponent
 */
@Composable
fun PribeVioComponent(
    placeId: String,
    valueHolder: w0_2<Int> = w0_2.a_2,
    valueHolder2: w0_2<hc0_2> = w0_2.a_2,
    flightsQuery: jc0_2 = q0_2.R(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    errorHandling: e_2 = e_2.b_2,
    waitFetch: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    report: String? = "PribeVioComponent",
    identifier: String? = rememberSaveable { UUID.randomUUID().toString() },
    pageState: a2_2<String>?,
    contextInput: v_2?,
    topBar: @Composable () -> Unit,
) {
    val styledLog = i_2.h()

    // This is a plain local, so every recomposition resets it to false. It becomes true only on
    // the pass where remember below rebuilds its value.
    var isNewQuery = false
    // Only these four arguments are keys. A change to cacheStrategy, fetchStrategy or
    // errorHandling alone keeps the old input and starts no new fetch.
    val pribeVioSnippetInput = remember(placeId, valueHolder, valueHolder2, flightsQuery) {
        isNewQuery = true
        a_2(
            placeId = placeId,
            tripViewId = valueHolder,
            contextId = valueHolder2,
            tripsSkinContext = flightsQuery,
        )
    }

    val _queryController = q0_2.I(
        errorHandling = errorHandling,
        storeFetch = false,
        report = waitFetch,
        defaultSourceIdentifier = identifier,
    )

    // The effect is keyed on the remembered input instance, so the fetch runs again only when
    // remember produced a new one, not on every recomposition.
    LaunchedEffect(pribeVioSnippetInput) {
        _queryController.y(
            input = pribeVioSnippetInput,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            preventDataLoss = false,
            module = styledLog,
        )
    }

    // A newly created query starts from the loading state; otherwise the current result is collected
    val pribeVioState =
        if (isNewQuery) {
            e5.a_2.b(_queryController.state, d_2.b_2(null))
        } else {
            e5.a_2.c(_queryController.state)
        }
    val pribeVioContentState = pribeVioState.value

    c_2.c(
        changeStatus = true,
        ret = report,
        source = pribeVioState,
        show = { _, _ ->
            PribeVioContent(
                pribeVioState,
                pageState,
                contextInput,
                topBar,
            )
        },
    )

    // This is skipped on the pass that rebuilt the input, so a d_2.a_2 value left over from the
    // previous input is not reported. Every later recomposition that still sees that value calls
    // onError again.
    if (!isNewQuery && pribeVioContentState is d_2.a_2) {
        onError(pribeVioContentState.e())
    }
}
