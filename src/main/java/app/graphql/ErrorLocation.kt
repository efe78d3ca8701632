package app.graphql

/**
 * Where in the operation's document a GraphQL error points: its line and column.
 */
data class ErrorLocation(
    val line: Int,
    val column: Int,
)
