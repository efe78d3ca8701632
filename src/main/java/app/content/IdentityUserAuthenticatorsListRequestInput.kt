/*
 * Holds six optional string fields of an authenticators-list request; each defaults to
 * Optional.Absent, so an omitted argument is marked absent rather than sent as null.
 */
package app.content

import com.apollographql.apollo3.api.Optional

data class IdentityUserAuthenticatorsListRequestInput(
    val emailAddress: Optional<String> = Optional.Absent,
    val optionalClientContext: Optional<String> = Optional.Absent,
    val phoneNumber: Optional<String> = Optional.Absent,
    val referrerURL: Optional<String> = Optional.Absent,
    val flowType: Optional<String> = Optional.Absent,
    val scenario: Optional<String> = Optional.Absent,
)
