/*
 * Builds the input for a context-session query from two map sources: the context input and the
 * session id.
 */
package app.checkout3

import contextsession.ContextSessionInput
import kotlinx.coroutines.CoroutineScope
import app.content.ContextInput2
import queries.BaseQuery
import registry.MapSource

class ContextSessionQuery(
    override val scope: CoroutineScope,
    val contextInput: MapSource<ContextInput2>,
    val sessionId: MapSource<String>,
    query: ContextSessionInput =
        ContextSessionInput(contextInput.value, sessionId.value.toString())
) : BaseQuery<ContextSessionInput>(query) {
    /**
     * Ignores the incoming input and rebuilds it from the sources' current values, so each call
     * reads whatever they hold at that moment.
     */
    private fun withContext(it: ContextSessionInput) =
        ContextSessionInput(contextInput.value, sessionId.value.toString())

    override fun onStart() {
        stateManager.mapQuery { withContext(it) }
    }
}
