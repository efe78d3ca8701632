package app.content

import com.apollographql.apollo3.api.Optional

/**
 * Both fields default to Optional.Absent, so callers may pass either, both or neither.
 */
data class InterestInput(
  val desmetId: Optional<String> = Optional.Absent,
    val name: Optional<String> = Optional.Absent
)
