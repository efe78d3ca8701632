package pageevent

/**
 * The name of the page a [PageEvent] is sent for.
 */
class PageName private constructor(val name: String) {

    class Builder internal constructor(private val name: String) {
        fun build(): PageName = PageName(name)
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)
    }
}
