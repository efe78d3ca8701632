/*
 * Gives Dagger the advertising-allowed store, built over the app's persistence provider.
 */
package com.ixrezo.bookings.dagger

import com.ixrezo.bookings.androidcommon.utils.PersistenceProvider
import com.ixrezo.bookings.privacy.gdpr.settings.AdvertisingAllowedRepo
import com.ixrezo.bookings.privacy.gdpr.settings.AdvertisingAllowedRepoImpl
import dagger.Module
import dagger.Provides

/**
 * Provides the app's stores of user choices.
 */
@Module
object RepoModule {

    /**
     * Unscoped, so Dagger builds a new AdvertisingAllowedRepoImpl for each injection that asks for
     * it.
     */
    @Provides
    fun provideAdvertisingAllowedRepo(persistenceProvider: PersistenceProvider): AdvertisingAllowedRepo =
        AdvertisingAllowedRepoImpl(persistenceProvider)
}
