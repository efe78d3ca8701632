package packagemodels

/**
 * A package offer that the trip's search triggered: whether the traveller selected it, and its
 * type code ("fh", "fc", "fhc", "hc", in any case; null when the server sends none).
 */
interface TriggeredPackage {
    fun isSelected(): Boolean

    fun typeCode(): String?
}
