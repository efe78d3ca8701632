package componenttags

/**
 * Where a component's test tags come from; each source's tags start with its [tagPrefix].
 */
enum class ComponentTagSource {
    Default;

    fun tagPrefix(): String = name
}
