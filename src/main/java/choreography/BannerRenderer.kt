package choreography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphql.Response2
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows a choreographed component according to its place in the [ComponentRegistry] queue.
 */
object BannerRenderer {

    /**
     * Once [clientForBatching] is [ComponentLoadState.READY], [content] gets the component's
     * response. Before that it gets a loading response (with the data so far), or nothing at all
     * when [ChoreographyConfig.hideLoading] is set.
     */
    @Composable
    fun <T> render(
        state: StateFlow<Response2<out T>>,
        clientForBatching: StateFlow<ComponentLoadState>,
        choreographyConfig: ChoreographyConfig,
        content: @Composable (Response2<out T>) -> Unit,
    ) {
        val loadState by clientForBatching.collectAsStateWithLifecycle()
        val response by state.collectAsStateWithLifecycle()
        when {
            loadState == ComponentLoadState.READY -> content(response)
            choreographyConfig.hideLoading -> Unit
            else -> content(Response2.Loading(response.data))
        }
    }
}
