package telemetry

/**
 * One telemetry record of a checkout card: where it comes from ([source], [component]), what
 * happened ([eventName]) and its extra [properties].
 */
data class CardModel(
    val source: String,
    val component: String,
    val eventName: String,
    val properties: Map<String, String> = emptyMap(),
)
