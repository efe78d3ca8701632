/*
 * Contract for turning params into a flow of EGResult-wrapped values.
 */
package com.ixrezo.bookings.services.repo

import com.ixrezo.platformfeatures.result.EGResult
import kotlinx.coroutines.flow.Flow

interface EGResultRepo<P: Any, R> {
    fun load(params: P): Flow<EGResult<R>>
}
