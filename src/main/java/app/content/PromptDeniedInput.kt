package app.content

import com.apollographql.apollo3.api.Optional

/**
 * When a prompt was last denied and how many times, as an operation's input. Each field is sent
 * only when present.
 */
data class PromptDeniedInput(
    val promptDeniedDate: Optional<String?> = Optional.Absent,
    val promptDeniedTimes: Optional<Int?> = Optional.Absent,
)
