package com.syveno.searchentry

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import app.content.ActivitySearchCriteria
import app.content.ActivitySearchCriteriaInput
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The activity runs in the program's application, whose Hilt components inject it. */
@RunWith(RobolectricTestRunner::class)
class SearchEntryContainerActivityTest {

    private val launched = mutableListOf<ActivityController<SearchEntryContainerActivity>>()

    /** Ends the activities, whose compositions would else run on into later tests, and runs what that queues. */
    @After
    fun closeActivities() {
        launched.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun launch(lob: String?, deeplink: String?): SearchEntryContainerActivity {
        val app = RuntimeEnvironment.getApplication() as HotelsAndroidApplication
        val intent = Intent(app, SearchEntryContainerActivity::class.java)
            .putExtra("navigate_to_result_if_valid_params", true)
            .putExtra("finish_after_navigation", true)
        lob?.let { intent.putExtra("search_entry_lob", it) }
        deeplink?.let { intent.putExtra("deeplink", it) }
        return Robolectric.buildActivity(SearchEntryContainerActivity::class.java, intent).setup().also { launched += it }.get()
    }

    @Test
    fun aHotelLinkWithoutANightShowsTheSearchEntryScreen() {
        val activity = launch(null, "https://www.example.com/Hotels?destination=Paris&startDate=2027-03-01&endDate=2027-03-01")

        // The program's parser read the link and its URL builder was handed in; the link has no
        // night, so nothing opens and the flow is drawn.
        assertNotNull(activity.universalDeepLinkParser)
        assertNotNull(activity.deepLinkUrlBuilder)
        assertFalse(activity.isFinishing)
        assertTrue(activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount > 0)
    }

    @Test
    fun theActivitiesLineOfBusinessReadsTheProgramsOneStore() {
        val first = launch("LX", null)
        // Criteria without a destination or dates make no valid link, so the flow is drawn.
        val criteria = ActivitySearchCriteriaInput(ActivitySearchCriteria())
        first.domainStore.updateActivitiesCriteria(criteria)

        val second = launch("LX", null)

        assertSame(criteria, second.domainStore.activitiesCriteria.value)
        assertFalse(second.isFinishing)
    }
}
