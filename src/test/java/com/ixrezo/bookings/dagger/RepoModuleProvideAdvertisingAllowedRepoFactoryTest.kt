package com.ixrezo.bookings.dagger

import com.ixrezo.bookings.androidcommon.utils.PersistenceProvider
import javax.inject.Provider
import org.junit.Test

class RepoModuleProvideAdvertisingAllowedRepoFactoryTest {

    private val stored = mutableMapOf("ADVERTISING_ALLOWED" to false)
    private val persistence = object : PersistenceProvider {
        override fun getBoolean(key: String, defaultValue: Boolean) = stored[key] ?: defaultValue
        override fun putBoolean(key: String, value: Boolean) {
            stored[key] = value
        }
    }

    @Test
    fun theRepoModuleRepoStartsFromTheStoredAdvertisingChoice() {
        val repo = RepoModule_ProvideAdvertisingAllowedRepoFactory.create(Provider { persistence }).get()

        repo.observeAllowed().test().assertValue(false)
    }
}
