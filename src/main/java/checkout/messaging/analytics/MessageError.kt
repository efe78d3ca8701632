/*
 * One error entry that buildEvent copies into both error event schemas.
 */
package checkout.messaging.analytics

data class MessageError(
    val name: String,
    val errorCode: String?,
    val errorDescription: String?
)
