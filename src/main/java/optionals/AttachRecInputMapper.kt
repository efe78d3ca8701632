package optionals

import com.apollographql.apollo3.api.Optional

/**
 * An operation's optional input value: Apollo's [Optional] (present with a value, or absent), the
 * name its 109 importers give it. Apollo's companion functions work under this name
 * (`AttachRecInputMapper.absent()`, `present(v)`, `presentIfNotNull(v)`); its nested `Absent` does
 * not, so an absent value is written `absent()`.
 */
typealias AttachRecInputMapper<V> = Optional<V>
