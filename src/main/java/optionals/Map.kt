package optionals

import com.apollographql.apollo3.api.Optional

/**
 * A present value mapped with [transform]; an absent one stays absent.
 */
fun <V, R> Optional<V>.map(transform: (V) -> R): Optional<R> = when (this) {
    is Optional.Present -> Optional.Present(transform(value))
    is Optional.Absent -> Optional.Absent
}
