package com.ixrezo.bookings.platformfeatures.user

/**
 * The signed-in state of the program's user, as the features read it.
 */
interface UserState {
    fun isUserAuthenticated(): Boolean

    /** The traveller id as text; null when there is none. */
    fun getTuidString(): String?

    fun getExpediaUserId(): String?

    /** The loyalty tier as the API names it; null for no tier. */
    fun getLoyaltyTierApiValue(): String?

    fun getLoyaltyTierName(): String?

    /** How the user is signed in; by default read from [isUserAuthenticated]. */
    fun getSignInType(): SignInType =
        if (isUserAuthenticated()) SignInType.SIGNED_IN else SignInType.NOT_SIGNED_IN
}
