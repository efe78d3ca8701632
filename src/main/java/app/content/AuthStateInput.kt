package app.content

import com.apollographql.apollo3.api.Optional

/** The traveller's sign-in state that a request's context carries ([status], when known). */
data class AuthStateInput(val status: Optional<AuthStatus> = Optional.Absent)
