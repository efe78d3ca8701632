package scopes

/**
 * Turns the view metadata that a query or mutation carries into the headers sent with it. The
 * view metadata ([Navigator]) holds no field in the build, so it gives no header.
 */
object ViewMetadataMapper {
    @Suppress("UNUSED_PARAMETER")
    fun toMap(metadata: Navigator): Map<String, String?> = emptyMap()
}
