/*
 * Base for interactors whose parameters carry their own PagingConfig and whose output is
 * PagingData.
 */
package com.ixrezo.cars.domain

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.ixrezo.bookings.utils.SubjectInteractor

abstract class PagingInteractor<P : PagingInteractor.Parameters<T>, T : Any> : SubjectInteractor<P, PagingData<T>>() {

    interface Parameters<T> {
        val pagingConfig: PagingConfig
    }
}
