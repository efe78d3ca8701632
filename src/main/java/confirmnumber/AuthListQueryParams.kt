package confirmnumber

import app.content.ContextInput2

/** What the confirm-number screen asks the auth list for: the context, and the sign-in flow and scenario. */
data class AuthListQueryParams(
    val contextInput: ContextInput2?,
    val flowType: String? = null,
    val scenario: String? = null,
)
