package uistate

/**
 * A module's content: the query's [data] (null until loaded) and the [extensions] the server sent
 * with it.
 */
data class ContentState<D, E>(
    val data: D?,
    val extensions: E? = null,
)
