/*
 * Supplies the texts and the layout choice for the trips template error screen. Every string is
 * fetched once from the StringSource when the view model is built, and network status calls are
 * forwarded to the given provider through delegation, so one object answers for both the texts and
 * the connectivity.
 */
package com.ixrezo.trips.template.error

import androidx.lifecycle.ViewModel
import com.ixrezo.android.trips.R
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.androidcommon.utils.network.EGNetworkStatusProvider
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.trips.template.TripsScreen
import com.ixrezo.trips.template.getScreen

class TripsTemplateErrorViewModel(
    networkStatusProvider: EGNetworkStatusProvider, stringSource: StringSource,
    private val tnLEvaluator: TnLEvaluator,
) : ViewModel(), EGNetworkStatusProvider by networkStatusProvider {

    val offlineErrorMessage = stringSource.fetch(R.string.error_title_offline_sdui)
    val onlineErrorMessage = stringSource.fetch(R.string.error_title_default_sdui)
    val errorButton = stringSource.fetch(R.string.error_button_text)

    val onlineErrorHeading: String = stringSource.fetch(R.string.error_title_default_template)
    val onlineErrorDescription: String = stringSource.fetch(R.string.error_message_online_template)
    val refreshButton: String = stringSource.fetch(R.string.error_refresh_button)
    val errorPageTitle: String = stringSource.fetch(R.string.trip_list_error_page_title)

    /**
     * Maps the screen worked out from the view args onto a view type; any screen other than trip
     * list or ride share falls back to DEFAULT.
     */
    fun getTemplateErrorViewType(input: TripsViewArgs): ViewType {
        return when (getScreen(input)) {
            TripsScreen.TRIP_LIST -> ViewType.TRIP_LIST
            TripsScreen.TRIP_RIDE_SHARE -> ViewType.RIDE_SHARE
            else -> ViewType.DEFAULT
        }
    }

    enum class ViewType {
        TRIP_LIST,
        RIDE_SHARE,
        DEFAULT
    }
}
