package com.ixrezo.profile.personalinfo

/**
 * Carries out the profile screen's own actions.
 */
interface NativeActionHandler {
    suspend fun handle(action: NativeAction)
}
