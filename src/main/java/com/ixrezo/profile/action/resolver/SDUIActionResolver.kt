package com.ixrezo.profile.action.resolver

import com.ixrezo.bookings.data.sdui.profile.SDUIProfileActions

/**
 * Carries out an action that the profile page's server-driven content asks for.
 */
interface SDUIActionResolver {
    suspend fun resolve(action: SDUIProfileActions)
}
