/*
 * Saves each emitted package search params through the view model's history util, using the
 * supplied context. The view model is used here only to reach that util.
 */
package com.ixrezo.legacy.search.view

import android.content.Context
import reactive.Consumer
import com.ixrezo.bookings.data.packages.PackageSearchParams
import com.ixrezo.legacy.search.vm.PackageSearchViewModel

class SavePackageParamsConsumer(private val vm: PackageSearchViewModel, private val context: Context) : Consumer<PackageSearchParams> {
    override fun accept(it: PackageSearchParams) {
        // No completion callback is needed after saving
        vm.packagesSearchParamsHistoryUtil.savePackageParams(context, it, null)
    }
}
