package checkout.util.monitoring

/**
 * How much a checkout module matters to the page: a critical module's failure can't be recovered
 * from; the page goes on without a non-critical one.
 */
enum class ModuleLevel {
    CRITICAL,
    NON_CRITICAL,
}
