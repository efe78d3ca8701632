/*
 * Renders content from a response flow the caller supplies. With choreography on, the flow is
 * registered with the component registry once per refreshKey, and BannerRenderer.render shows
 * content using the registered load state. Otherwise content gets the flow's latest value,
 * collected with lifecycle awareness.
 */
package choreography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphql.Response2
import kotlinx.coroutines.flow.StateFlow
import locals.LocalComponentRegistry

/**
 * Non-query bound choreography wrapper that accepts generic data sources.
 */
@Composable
fun <T> NonQueryBoundChoreographyWrapper(
    choreographyConfig: ChoreographyConfig,
    getComponentState: @Composable () -> StateFlow<Response2<out T>>,
    componentTag: String? = null,
    content: @Composable (Response2<out T>) -> Unit,
) {
    // Called on every composition before the branch, so both paths use the same flow.
    val componentState = getComponentState()
    if (choreographyConfig.enableChoreography) {
        val componentRegistry = LocalComponentRegistry.current

        val mapSource = remember(choreographyConfig.refreshKey) {
            componentRegistry.register(componentState, componentTag)
        }

        BannerRenderer.render(
            state = componentState,
            clientForBatching = mapSource,
            choreographyConfig = choreographyConfig,
            content = content
        )
    } else {
        content(componentState.collectAsStateWithLifecycle().value)
    }
}
