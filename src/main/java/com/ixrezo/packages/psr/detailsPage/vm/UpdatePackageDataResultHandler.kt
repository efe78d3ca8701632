/*
 * Takes an update result and, when its nested item yields a session ID and price token, passes
 * them to extractAndUpdateDetailsSharedData; otherwise nothing changes.
 */
package com.ixrezo.packages.psr.detailsPage.vm

import com.ixrezo.packages.psr.network.selectPackages.extractSessionIDAndPriceToken
import com.ixrezo.packages.utils.NetworkResult
import graphql.PackageUpdateOperation

internal fun PackageDetailsPageFragmentViewModelImpl.onUpdatePackageDataResult(result: NetworkResult<out PackageUpdateOperation.PackageData>) {
    // A null at any step of this chain skips the update.
    result.data.value()?.details()?.item()?.let { updateData ->
        val sessionIdAndPriceToken = updateData.extractSessionIDAndPriceToken()

        if (sessionIdAndPriceToken != null) {
            extractAndUpdateDetailsSharedData(sessionIdAndPriceToken)
        }
    }
}
