/*
 * Defines the onboarding data source: a suspending fetch keyed on first launch, plus an
 * observable, clearable latest result.
 */
package com.ixrezo.bookings.loyalty.onekeyonboarding

import queries.OneKeyOnboardingQuery

import da.g_2

import kotlinx.coroutines.flow.StateFlow

interface OneKeyOnboardingRepo {
    suspend fun fetchOnboardingScreens(isFirstAppLaunch: Boolean): g_2<OneKeyOnboardingQuery.Data>?
    fun resetData()
    fun data(): StateFlow<OneKeyOnboardingQuery.Data?>
}
