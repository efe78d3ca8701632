package optionals

/**
 * A named GraphQL attribute description, made through its [Builder].
 */
class Attribute(val name: String) {
    class Builder(private val name: String) {
        fun build(): Attribute = Attribute(name)
    }
}
