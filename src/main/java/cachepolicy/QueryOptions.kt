package cachepolicy

/**
 * How a query is batched with others: the default batch, a batch of its own key, or the timed-only
 * batch. app.graphql.GraphQlRepository turns it into the request's batchKey header.
 */
sealed class QueryOptions {

    object BatchingDefault : QueryOptions()

    abstract class CustomBatch : QueryOptions() {
        abstract fun key(): String
    }

    object TimedOnlyBatch : QueryOptions()
}
