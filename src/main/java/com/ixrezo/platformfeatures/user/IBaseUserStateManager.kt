package com.ixrezo.platformfeatures.user

/**
 * Holds the signed-in user's session.
 */
interface IBaseUserStateManager {
    /**
     * Ends the user's session; the reason says who asked for it.
     */
    fun signOut(reason: String)
}
