package checkout.util.monitoring

/**
 * How much a checkout module matters to the page: a critical module's failure can't be recovered
 * from (the only level its callers give).
 */
enum class ModuleLevel {
    CRITICAL,
}
