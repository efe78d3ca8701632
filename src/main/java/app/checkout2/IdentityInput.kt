/*
 * Holds identity values for checkout input; duaid is a plain required string, the other three are
 * AttachRecInputMapper wrappers.
 */
package app.checkout2

import app.checkout.signal.AuthenticationState
import optionals.AttachRecInputMapper

data class IdentityInput (
    val authState: AttachRecInputMapper<AuthenticationState>,
    val duaid: String,
    val expUserId: AttachRecInputMapper<String>,
    val tuid: AttachRecInputMapper<String>
)
