package syverex.banner

/**
 * Takes the navigations that a banner's links ask for.
 */
interface DataResult<T> {
    fun performNavigation(data: T)
}
