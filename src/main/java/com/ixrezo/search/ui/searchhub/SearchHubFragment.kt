/*
 * Hosts the stays search shell as Compose content inside an inflated layout whose root must be a
 * ComposeView. Hilt injects the launcher, evaluator, config, form utils and string source before
 * onViewCreated uses them. Back navigation finishes the host activity. A submitted search box
 * event becomes hotel search params, using the page size from the hotel settings, and launches the
 * lodging search form; other search box events are ignored.
 */
package com.ixrezo.search.ui.searchhub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig
import com.ixrezo.bookings.androidcommon.navigation.HotelLauncher
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.utils.theme.AppTheme
import com.ixrezo.search.R
import com.ixrezo.search.utils.SearchFormUtils
import da.s0_2
import javax.inject.Inject
import searchshell.SearchBoxEvent
import searchshell.SearchShellScreen
import theming.ThemeProvider

class SearchHubFragment : Hilt_SearchHubFragment() {
    @Inject
    lateinit var hotelLauncher: HotelLauncher

    @Inject
    lateinit var tnLEvaluator: TnLEvaluator

    @Inject
    lateinit var featureConfig: ProductFlavourFeatureConfig

    @Inject
    lateinit var searchFormUtils: SearchFormUtils

    @Inject
    lateinit var stringSource: StringSource

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.search_hub_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This cast throws ClassCastException if the layout's root view is not a ComposeView.
        val composeView = view as ComposeView
        composeView.setContent {
            AppTheme {
                ThemeProvider.Provide {
                    // Arguments are positional, so their order must match SearchShellScreen's
                    // parameter list; the title is the stays toolbar string.
                    SearchShellScreen(
                        Modifier,
                        s0_2.a(),
                        s0_2.c(listOf("PREFILL_PROPERTY_NAME")),
                        stringSource.fetch(R.string.hotel_search_toolbar_title_stays),
                        true,
                        false,
                        true,
                        false,
                        true,
                        true,
                        false,
                        onBackPressed = { activity?.finish() },
                        onSearchBoxClick = { searchCommonShellSearchBoxData ->
                            if (searchCommonShellSearchBoxData is SearchBoxEvent.Submit) {
                                // The page size is read at submit time from the settings provider
                                // evaluated with tnLEvaluator, not cached when the view is
                                // created.
                                val launchHotelSearchParams = searchFormUtils.createHotelSearchParams(
                                    searchCommonShellSearchBoxData.searchData.searchResultParams,
                                    featureConfig.hotelSettingsProvider(tnLEvaluator).searchPageSize)
                                // requireContext throws IllegalStateException if the fragment is
                                // detached when the submit event arrives.
                                hotelLauncher.startSharedUILodgingSearchForm(requireContext(), launchHotelSearchParams)
                            }
                        })
                }
            }
        }
    }
}
