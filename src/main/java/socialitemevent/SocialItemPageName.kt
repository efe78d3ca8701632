package socialitemevent

/**
 * The name of the page a [SocialItemEvent] is sent for.
 */
class SocialItemPageName private constructor(val name: String) {

    class Builder internal constructor(private val name: String) {
        fun build(): SocialItemPageName = SocialItemPageName(name)
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)
    }
}
