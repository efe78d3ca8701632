package provider

/**
 * Hands out a service when it is first needed, so a reporter can be built before the service is.
 */
fun interface ServiceProvider<T> {
    fun get(): T
}
