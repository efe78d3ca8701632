package errormessagepresented

import com.google.gson.annotations.SerializedName

/**
 * The error_message.presented clickstream event: where the error message showed, the page, the
 * checkout session and its errors.
 */
data class ErrorMessagePresentedEvent(
    @SerializedName("action")
    val action: ErrorMessagePresentedAction,
    @SerializedName("page")
    val page: ErrorMessagePresentedPage,
    @SerializedName("session")
    val session: ErrorMessagePresentedSession,
    @SerializedName("error")
    val error: Array<ErrorItem>,
) : com.eg.clickstream.schema_v5.Event
