package mappers

import app.graphql.Response2
import uistate.ContentState
import uistate.ModuleState

/**
 * The module state of a query response: loading, success or error, with the response's data (an
 * error or loading response keeps the data it carries) and extensions as the content.
 */
fun <D> Response2<D>.toModuleState(): ModuleState<ContentState<out D, Any>> {
    val content = ContentState<D, Any>(data, extensions)
    return when (this) {
        is Response2.Loading -> ModuleState(ModuleState.UiStateLoading, content)
        is Response2.Success -> ModuleState(ModuleState.UiStateSuccess, content)
        is Response2.Error -> ModuleState(ModuleState.UiStateError(throwable), content)
    }
}
