package errormessagelinkselected

import com.google.gson.annotations.SerializedName

/**
 * The text of the chosen link (none when it has none).
 */
data class ErrorMessageLinkSelectedElementText(
    @SerializedName("name")
    val name: String?,
)
