/*
 * Copies origin and destination from deep-link search params into a shared builder, then hands
 * that builder to the search view model.
 */
package com.ixrezo.legacy.search.view

import reactive.Consumer
import com.ixrezo.bookings.data.packages.PackageSearchParams

class DeepLinkParamsConsumer(private val packageSearchParamsBuilder: PackageSearchParams.Builder, private val presenter: PackageSearchPresenter)
    : Consumer<PackageSearchParams> {
    override fun accept(it: PackageSearchParams) {
        packageSearchParamsBuilder.origin(it.origin)
        packageSearchParamsBuilder.destination(it.destination)
        // Only origin and destination are overwritten here, so any other values already in the
        // builder are passed on as they were.
        presenter.searchViewModel.handleParamsViaDeepLink(packageSearchParamsBuilder)
    }
}
