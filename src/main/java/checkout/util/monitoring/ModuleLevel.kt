package checkout.util.monitoring

/**
 * How much a checkout module matters to the page: a critical module's failure can't be recovered
 * from, any other module's can.
 */
enum class ModuleLevel {
    CRITICAL,
    NON_CRITICAL,
}
