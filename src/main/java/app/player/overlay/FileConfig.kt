/*
 * Describes a file by optional name, MIME type and URL, with plain text as the fallback type.
 */
package app.player.overlay

data class FileConfig(
                      val fileName: String?,
                      val mimeType: String,
                      val url: String,
) {
    /**
     * The [mimeType], or plain text when it is empty.
     */
    val mimeTypeOrDefault: String
        get() = mimeType.ifEmpty { TEXT_PLAIN }

    /**
     * Fixed label; renaming the class leaves this text unchanged.
     */
    override fun toString(): String =
        "EGDSTeamFileConfig(fileName=$fileName, mimeType=$mimeType, url=$url)"

    private companion object {
        const val TEXT_PLAIN = "text/plain"
    }
}
