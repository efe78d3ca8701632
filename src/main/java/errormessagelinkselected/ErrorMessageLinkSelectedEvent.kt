package errormessagelinkselected

import com.google.gson.annotations.SerializedName

/**
 * The error_message_link.selected clickstream event: where the link of an error message was
 * chosen, the page, its errors, the link's text and the checkout session.
 */
data class ErrorMessageLinkSelectedEvent(
    @SerializedName("action")
    val action: ErrorMessageLinkSelectedAction,
    @SerializedName("page")
    val page: ErrorMessageLinkSelectedPage,
    @SerializedName("error")
    val error: Array<ErrorLinkItem>,
    @SerializedName("component")
    val component: ErrorMessageLinkSelectedComponent,
    @SerializedName("session")
    val session: ErrorMessageLinkSelectedSession,
) : com.eg.clickstream.schema_v5.Event
