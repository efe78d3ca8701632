/*
 * Handles a failure of the package update flow by printing the throwable's stack trace, and emits
 * nothing to the collector.
 */
package com.ixrezo.packages.psr.detailsPage.vm

import com.ixrezo.packages.utils.NetworkResult
import graphql.PackageUpdateOperation
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<NetworkResult<out PackageUpdateOperation.PackageData>>.onUpdatePackageDataError(e: Throwable) {
    e.printStackTrace()
}
