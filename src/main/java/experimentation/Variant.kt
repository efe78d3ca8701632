package experimentation

/**
 * The bucket an experiment resolves to: control, or its variant.
 */
enum class Variant(private val bucket: Int) {
    CONTROL(0),
    VARIANT1(1),
    VARIANT2(2);

    /** The bucket's number, as it is reported. */
    fun value(): Int = bucket
}
