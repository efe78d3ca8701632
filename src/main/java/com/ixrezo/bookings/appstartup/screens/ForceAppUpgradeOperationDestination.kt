/*
 * Reports whether the forced upgrade startup screen should show.
 */
package com.ixrezo.bookings.appstartup.screens

import com.ixrezo.bookings.engagement.appUpgrade.AppUpgradeSessionStore

class ForceAppUpgradeOperationDestination(
    private val appUpgradeSessionStore: AppUpgradeSessionStore): StartupOperationDestination<Boolean> {
    /**
     * True only when the first session item exists with a non-null value; empty items give false.
     */
    override fun shouldShow() = appUpgradeSessionStore.appUpgradeSessionData.items.firstOrNull()?.value != null
}
