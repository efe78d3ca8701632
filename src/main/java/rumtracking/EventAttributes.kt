package rumtracking

/**
 * The attributes a performance tracking event carries, by their [Key].
 */
object EventAttributes {
    enum class Key {
        /** The client's own metrics, as a map of their names to their values. */
        UIS_PRIME_ATTRIBUTES
    }
}
