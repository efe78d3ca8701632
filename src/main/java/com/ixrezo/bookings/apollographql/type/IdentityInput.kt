/*
 * Holds one GraphQL input value in which duaid is required. authState, expUserId and tuid default
 * to Optional.Absent, which Apollo leaves out of the serialized input, unlike a Present null.
 */
package com.ixrezo.bookings.apollographql.type

import app.checkout.signal.AuthenticationState
import com.apollographql.apollo3.api.Optional

public data class IdentityInput(
  public val authState: Optional<AuthenticationState> =
      Optional.Absent,
  public val duaid: String,
  public val expUserId: Optional<String> = Optional.Absent,
  public val tuid: Optional<String> = Optional.Absent,
)
