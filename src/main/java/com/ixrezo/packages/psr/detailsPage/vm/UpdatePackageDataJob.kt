/*
 * Builds the update flow inside withContext, then collects it in the given scope without waiting,
 * sending errors to the error handler and each result to the result handler.
 */
package com.ixrezo.packages.psr.detailsPage.vm

import d75.f1_2
import g75.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

internal suspend fun PackageDetailsPageFragmentViewModelImpl.runUpdatePackageData(scope: CoroutineScope, sessionID: String, packageOfferID: String) {
    k_2.g(withContext(f1_2.b()) {
        updatePackageDataFlow(sessionID, packageOfferID)
    }).catch {
        onUpdatePackageDataError(it)
    }.onEach {
        onUpdatePackageDataResult(it)
    }.launchIn(scope)
}
