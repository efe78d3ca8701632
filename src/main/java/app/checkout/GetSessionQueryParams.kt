/*
 * Bundles a session lookup's id, its validate flag, the line of business and the context input.
 */
package app.checkout

import app.content.ContextInput
import app.content.LineOfBusiness

data class GetSessionQueryParams(
    val sessionId: String,
    val isValidate: Boolean,
    val lineOfBusiness: LineOfBusiness,
    val contextInput: ContextInput
)
