package com.syveno.searchentry

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import app.content.ActivityDateRangeInput2
import app.content.ActivityLocationInput
import app.content.ActivitySearchCriteria
import app.content.ActivitySearchCriteriaInput
import app.content.DateInput
import app.domain.store.DomainStore
import com.apollographql.apollo3.api.Optional
import com.ixrezo.bookings.deeplink.ActivityDeepLink
import com.ixrezo.bookings.deeplink.UniversalDeepLinkParser
import com.ixrezo.bookings.utils.SearchEntryNavigationAdapter
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import urlbuilder.DeepLinkUrlBuilder

/** Stands for the program's Hilt application: its components inject the activity. */
class SearchEntryTestApplication : Application(), GeneratedComponentManager<Any> {
    val opened = mutableListOf<String>()
    val domainStore = DomainStore()

    private val adapter = object : SearchEntryNavigationAdapter {
        override fun navigateToLodgingSRP(context: Context, url: String?) { opened += "lodging $url" }
        override fun navigateToFlightsSRP(context: Context, flightSearchParams: Any) { opened += "flights" }
        override fun navigateToCarsSRP(context: Context, url: String?) { opened += "cars $url" }
        override fun navigateToPackagesSRP(context: Context, url: String?) { opened += "packages $url" }
        override fun navigateToActivitiesSRP(context: Context, activitySearchParams: Any) {
            val link = activitySearchParams as ActivityDeepLink
            opened += "activities ${link.destinationInput?.text?.getOrNull()} ${link.startDate} ${link.endDate}"
        }
        override fun openDeepLink(context: Context, url: String) { opened += "link $url" }
        override fun buildActivitiesSrpResultIntent(activitySearchParams: Any) = Pair(Activity.RESULT_OK, Intent())
        override fun prefetchFlightSearchResults(flightSearchParams: Any) {}
    }

    private val activityComponent = object : ActivityComponent, GeneratedComponent, SearchEntryContainerActivity_GeneratedInjector {
        override fun injectSearchEntryContainerActivity(searchEntryContainerActivity: SearchEntryContainerActivity) {
            searchEntryContainerActivity.navigationAdapter = adapter
            searchEntryContainerActivity.domainStore = domainStore
            searchEntryContainerActivity.universalDeepLinkParser = UniversalDeepLinkParser()
            searchEntryContainerActivity.deepLinkUrlBuilder = DeepLinkUrlBuilder("https://www.example.com")
        }
    }

    override fun generatedComponent(): Any = SearchEntryTestComponents.application(activityComponent)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SearchEntryTestApplication::class)
class SearchEntryContainerActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as SearchEntryTestApplication

    private fun launch(lob: String?, deeplink: String?): SearchEntryContainerActivity {
        val intent = Intent(app, SearchEntryContainerActivity::class.java)
            .putExtra("navigate_to_result_if_valid_params", true)
            .putExtra("finish_after_navigation", true)
        lob?.let { intent.putExtra("search_entry_lob", it) }
        deeplink?.let { intent.putExtra("deeplink", it) }
        return Robolectric.buildActivity(SearchEntryContainerActivity::class.java, intent).setup().get()
    }

    @Test
    fun aCompleteHotelLinkOpensTheLodgingResultsAndFinishes() {
        val activity = launch(null, "https://www.example.com/Hotels?destination=Paris&startDate=2027-03-01&endDate=2027-03-04")

        assertEquals(
            listOf("lodging https://www.example.com/Hotels?destination=Paris&startDate=2027-03-01&endDate=2027-03-04"),
            app.opened,
        )
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aHotelLinkWithoutANightShowsTheSearchEntryScreen() {
        val activity = launch(null, "https://www.example.com/Hotels?destination=Paris&startDate=2027-03-01&endDate=2027-03-01")

        assertEquals(emptyList<String>(), app.opened)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theActivitiesLineOfBusinessOpensTheStoredCriteria() {
        app.domainStore.updateActivitiesCriteria(
            ActivitySearchCriteriaInput(
                ActivitySearchCriteria(
                    dateRange = Optional.present(ActivityDateRangeInput2(DateInput(12, 5, 2027), DateInput(10, 5, 2027))),
                    query = Optional.present(ActivityLocationInput(text = Optional.present("Lisbon"))),
                ),
            ),
        )

        val activity = launch("LX", null)

        assertEquals(listOf("activities Lisbon 2027-05-10 2027-05-12"), app.opened)
        assertTrue(activity.isFinishing)
    }
}
