/*
 * Contract for a suspending fetch that returns a flow of EGResult values carrying
 * PackageCardLoadingPlaceholder.
 */
package com.ixrezo.profile.personalinfo

import com.ixrezo.platformfeatures.result.EGResult
import kotlinx.coroutines.flow.Flow
import optionals.PackageCardLoadingPlaceholder

interface GQLFragmentSource {
    suspend fun fetchData(): Flow<EGResult<PackageCardLoadingPlaceholder>>
}
