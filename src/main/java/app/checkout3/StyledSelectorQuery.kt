/*
 * Builds the input for a styled selector query from the session id, the context input and a fixed
 * selector style string. Each rebuild re-reads the two map sources, while the style stays as it
 * was at construction.
 */
package app.checkout3

import kotlinx.coroutines.CoroutineScope
import app.content.ContextInput2
import notificationmodel.SelectorStyleInput
import optionals.AttachRecInputMapper
import queries.BaseQuery
import registry.MapSource
import styledselector.StyledSelectorInput

class StyledSelectorQuery(
    override val scope: CoroutineScope,
    val contextInput: MapSource<ContextInput2>,
    val sessionId: MapSource<String>,
    val selectorStyle: String,
    query: StyledSelectorInput =
        StyledSelectorInput(
            AttachRecInputMapper.present(sessionId.value),
            contextInput.value,
            AttachRecInputMapper.present(SelectorStyleInput(
                AttachRecInputMapper.present(selectorStyle)
            ))
        )
) : BaseQuery<StyledSelectorInput>(query) {

    /**
     * Discards the previous input and rebuilds it with the same wrapping, using the sources'
     * current values.
     */
    private fun withContext(it: StyledSelectorInput) =
        StyledSelectorInput(
            AttachRecInputMapper.present(sessionId.value),
            contextInput.value,
            AttachRecInputMapper.present(SelectorStyleInput(
                AttachRecInputMapper.present(selectorStyle)))
        )

    override fun onStart() {
        // On start, this rebuild is handed to the state manager as its query mapping.
        stateManager.mapQuery { withContext(it) }
    }
}
