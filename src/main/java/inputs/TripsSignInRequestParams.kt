package inputs

/**
 * The GraphQL input of a trip details sign-in prompt: the ids of the trip item it is for.
 */
data class TripsSignInRequestParams(val ids: TripsSignInIds)
