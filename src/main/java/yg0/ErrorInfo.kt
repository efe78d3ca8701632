package yg0

/**
 * What the trip notes sheet's error view shows of a failed load: its [message], when it has one.
 */
data class ErrorInfo(
    val message: String?,
)
