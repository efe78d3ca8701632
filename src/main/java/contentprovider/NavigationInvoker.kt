package contentprovider

/** Navigates where a content component leads, with its [data]. */
interface NavigationInvoker<T> {
    fun performNavigation(data: T)
}
