package optionals

import com.apollographql.apollo3.api.Optional

/**
 * An operation's optional input value: Apollo's [Optional] under the name its 29 importers give
 * it (as [AttachRecInputMapper] is). Apollo's companion functions work under this name
 * (`ValueHolder.absent()`, `present(v)`, `presentIfNotNull(v)`, `getOrNull()` on a value).
 */
typealias ValueHolder<V> = Optional<V>
