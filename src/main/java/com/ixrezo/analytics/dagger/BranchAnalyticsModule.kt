/*
 * Wires the Branch SDK into dependency injection. It builds the configured Branch instance and
 * hands out fresh link-building objects. It also binds each Branch-related interface used by the
 * analytics code to its concrete implementation, so callers depend only on the interfaces.
 */
package com.ixrezo.analytics.dagger

import android.content.Context

import com.ixrezo.analytics.legacy.branch.BranchAnalyticsDataProvider
import com.ixrezo.analytics.legacy.branch.BranchEventProvider
import com.ixrezo.analytics.legacy.branch.BranchEventSource
import com.ixrezo.analytics.legacy.branch.BranchProxy
import com.ixrezo.analytics.legacy.branch.BranchTrackingProvider
import com.ixrezo.analytics.legacy.branch.BranchTrackingProviderImpl
import com.ixrezo.analytics.legacy.branch.data.BranchLoggingHelper
import com.ixrezo.analytics.legacy.branch.data.BranchLoggingHelperImpl
import com.ixrezo.analytics.legacy.branch.data.BranchProxyImpl
import com.ixrezo.bookings.androidcommon.utils.BranchNameSource
import com.ixrezo.bookings.platformfeatures.di.AppKey
import com.ixrezo.bookings.platformfeatures.di.AppKeys
import com.ixrezo.bookings.platformfeatures.duaid.DeviceUserAgentIdProvider

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.LinkProperties

class BranchAnalyticsModule {

    /**
     * Gets the Branch instance for the app key and tags it with the device guid as request
     * metadata, so the guid is attached before any caller receives the instance.
     */
    fun providesBranch(context: Context, @AppKey(AppKeys.BRANCH) key: String, duaidProvider: DeviceUserAgentIdProvider): Branch {
        val branch = Branch.getInstance(context, key)
        branch.setRequestMetadata("guid", duaidProvider.getGuid())
        return branch
    }

    /**
     * Returns a new empty object on every call, so callers never share link content with each
     * other.
     */
    fun provideBranchUniversalObject(): BranchUniversalObject {
        return BranchUniversalObject()
    }

    /**
     * Returns new, unconfigured link properties on every call, for the same reason as the
     * universal object above.
     */
    fun provideLinkProperties(): LinkProperties {
        return LinkProperties()
    }

    /**
     * Each binding below exposes an implementation only through its interface type.
     */
    fun providesBranchNameSource(impl: BranchAnalyticsDataProvider): BranchNameSource = impl

    fun providesBranchEventSource(provider: BranchEventProvider): BranchEventSource = provider

    fun provideBranchLogging(impl: BranchLoggingHelperImpl): BranchLoggingHelper = impl

    fun providesBranchProxy(branchProxy: BranchProxyImpl): BranchProxy = branchProxy

    fun providesBranchTrackingProvider(impl: BranchTrackingProviderImpl): BranchTrackingProvider = impl
}
