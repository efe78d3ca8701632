/*
 * Supplies the error view's strings, each fetched once from string resources when the view model
 * is constructed. The abstract isOnline is satisfied by delegating the whole
 * EGNetworkStatusProvider interface to the injected provider, so the online state comes straight
 * from it.
 */
package com.ixrezo.trips.template

import com.ixrezo.android.trips.R
import com.ixrezo.bookings.androidcommon.utils.network.EGNetworkStatusProvider
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource

class TripTemplateErrorViewModelImpl(
    networkStatusProvider: EGNetworkStatusProvider,
    stringSource: StringSource,
) :
    TripTemplateErrorViewModel(), EGNetworkStatusProvider by networkStatusProvider {
    override val offlineErrorMessage: String = stringSource.fetch(
        R.string.error_title_offline_sdui
    )
    override val onlineErrorMessage: String = stringSource.fetch(
        R.string.error_title_default_sdui
    )
    override val errorButton: String = stringSource.fetch(
        R.string. error_button_text
    )
}
