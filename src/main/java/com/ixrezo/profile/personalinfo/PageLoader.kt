package com.ixrezo.profile.personalinfo

/**
 * Loads the profile screen's page.
 */
interface PageLoader {
    suspend fun load()
}
