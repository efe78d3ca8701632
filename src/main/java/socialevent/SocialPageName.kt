package socialevent

/**
 * The name of the page a [SocialEvent] is sent for.
 */
class SocialPageName private constructor(val name: String) {

    class Builder internal constructor(private val name: String) {
        fun build(): SocialPageName = SocialPageName(name)
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)
    }
}
