/*
 * Hosts a search entry screen and, when the launching intent asks for it, skips the screen to open
 * a results page straight away. onCreate first tries tryFastAutoNavigate, which takes Activities
 * criteria from the DomainStore flow or parses the "deeplink" extra into a typed deep link and
 * checks that it is valid. Lodging, cars and packages links are rebuilt into URLs by
 * DeepLinkUrlBuilder before SearchEntryNavigationAdapter opens them. Flights and activities links
 * are handed over as objects. If no navigation happens, or the activity is not set to finish, the
 * Compose flow is shown, and its NavigationEvents go through handleNavigationEvent to the same
 * adapter. Intent extras are read again at each decision, so the current intent controls whether
 * the activity finishes or returns a result.
 */
package com.syveno.searchentry

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.ixrezo.bookings.deeplink.ActivityDeepLink
import com.ixrezo.bookings.deeplink.CarDeepLink
import com.ixrezo.bookings.deeplink.FlightDeepLink
import com.ixrezo.bookings.deeplink.HotelDeepLink
import com.ixrezo.bookings.deeplink.PackageDeepLink
import com.ixrezo.bookings.deeplink.UniversalDeepLinkParser
import com.ixrezo.bookings.utils.SearchEntryNavigationAdapter
import container.ScreenContainer
import dagger.hilt.android.AndroidEntryPoint
import app.deeplink.mapper.hasSearchCriteria
import helpers.isActivityLinkValid
import helpers.isCarLinkValid
import helpers.isHotelLinkValid
import helpers.isPackageLinkValid
import app.deeplink.mapper.logSearchEntry
import app.deeplink.mapper.toActivityDeepLink
import javax.inject.Inject
import navigation.NavigationEvent
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import screen.SearchEntryFlowScreen
import app.domain.store.DomainStore
import theme.BPOTheme
import theme.LocalThemeColors
import urlbuilder.DeepLinkUrlBuilder
import kotlin.text.isNullOrBlank

/**
 * Standalone Android activity host for the unified Search Entry flow.
 *
 * Navigation to SRPs is handled via [SearchEntryNavigationAdapter].
 *
 * Fast path: if the intent includes "navigate_to_result_if_valid_params" extra,
 * the activity tries to auto-navigate without rendering the Compose UI. For the
 * Activities LOB, criteria is read from the DomainStore StateFlow.
 * When no LOB is given, the deep link string is parsed from the intent.
 */
@AndroidEntryPoint
class SearchEntryContainerActivity : Hilt_SearchEntryContainerActivity() {

    /**
     * Opens every results page and builds the Activities result intent; both the fast path and the
     * Compose event handler depend on it.
     */
    @Inject
    lateinit var navigationAdapter: SearchEntryNavigationAdapter

    /**
     * Only activitiesCriteria is read here, as a snapshot of its current value when the fast path
     * runs.
     */
    @Inject
    lateinit var domainStore: DomainStore

    /**
     * Converts the "deeplink" extra into a typed deep link whose subtype picks the branch in
     * tryAutoNavigateFromUrl.
     */
    @Inject
    lateinit var universalDeepLinkParser: UniversalDeepLinkParser

    /**
     * Builds the results URLs for lodging, cars and packages, and may return null, which both
     * callers treat as no navigation.
     */
    @Inject
    lateinit var deepLinkUrlBuilder: DeepLinkUrlBuilder

    /**
     * If the fast path navigates and "finish_after_navigation" is set, the activity finishes without
     * calling setContent. Otherwise the Compose UI is rendered beneath the SRP.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The lateinit injected fields must not be read before this call, because reading them
        // uninitialized throws.
        super.onCreate(savedInstanceState)
        // taskId and whether saved state exists are logged so a recreated instance, which skips
        // the fast path, can be told apart in logs.
        logSearchEntry("SearchEntryContainerActivity: onCreate, taskId=$taskId, savedInstanceState=${savedInstanceState != null}")
        enableEdgeToEdge()

        // Fast path: try to auto-navigate without rendering the Compose UI
        if (savedInstanceState == null && tryFastAutoNavigate() && isFinishing) return

        // Reached when the fast path was not requested, found nothing valid, or navigated without
        // finishing. For example, a valid car link with finish_after_navigation false opens the
        // cars results page and still renders this UI beneath it.
        renderContent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logSearchEntry("SearchEntryContainerActivity: onNewIntent")
        // Later reads of extras such as "finish_after_navigation" and "launched_for_result" then
        // see the new intent. The fast path does not run again, because that happens only in
        // onCreate.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        logSearchEntry("SearchEntryContainerActivity: onResume, taskId=$taskId")
    }

    override fun onPause() {
        super.onPause()
        logSearchEntry("SearchEntryContainerActivity: onPause, taskId=$taskId")
    }

    override fun onDestroy() {
        // Logged before super.onDestroy so the entry is written while the activity is still in its
        // destroying state.
        logSearchEntry("SearchEntryContainerActivity: onDestroy, taskId=$taskId")
        super.onDestroy()
    }

    /**
     * Fast auto-navigation path. Two strategies:
     * - **Activities LOB**: intent contains "search_entry_lob" = "LX" as a signal.
     *   Criteria is read from [DomainStore.activitiesCriteria].
     * - **No LOB given**: takes the URL from the intent's deep link (already containing
     *   query params), then parses it through [UniversalDeepLinkParser.parseDeepLink].
     */
    private fun tryFastAutoNavigate(): Boolean {
        // Without this flag, the LOB and deeplink extras are ignored entirely and the caller
        // always gets the Compose UI.
        val shouldFastNav = intent.getBooleanExtra("navigate_to_result_if_valid_params", false)
        if (!shouldFastNav) return false

        // A missing extra (null) selects the URL strategy. Any value other than "LX" turns the
        // fast path off.
        val lob = intent.getStringExtra("search_entry_lob")

        // Returns true only if a navigation call was actually made. onCreate uses that, together
        // with isFinishing, to decide whether to skip rendering.
        return when (lob) {
            "LX" -> tryAutoNavigateActivities()
            null -> tryAutoNavigateFromUrl()
            else -> false // Other LOBs are not auto-navigated
        }
    }

    private fun tryAutoNavigateActivities(): Boolean {
        // A null criteria value means nothing has been stored yet, so no navigation happens and
        // the UI renders.
        val viewModel = domainStore.activitiesCriteria.value ?: return false
        val deeplink = viewModel.toActivityDeepLink()
        // Criteria that fail validation fall through to false rather than opening an empty or
        // partial results page.
        if (deeplink.isActivityLinkValid()) {
            logSearchEntry("SearchEntryContainerActivity: fast-path Activities auto-navigate (LOB-based)")
            navigationAdapter.navigateToActivitiesSRP(this, deeplink)
            // Runs after the navigation call, so finishing this activity does not stop the results
            // page from opening.
            finishIfConfigured()
            return true
        }
        return false
    }

    private fun tryAutoNavigateFromUrl(): Boolean {
        // A missing extra, or a string that is not a valid http or https URL, stops the fast path
        // before parsing.
        val deepLinkUrl = intent.getStringExtra("deeplink") ?: return false
        val httpUrl = deepLinkUrl.toHttpUrlOrNull() ?: return false

        val deepLink = try {
            // afterAuth is false here, so parsing runs as if for a link that has not gone through
            // authentication.
            universalDeepLinkParser.parseDeepLink(url = httpUrl, afterAuth = false)
        } catch (e: Exception) {
            // Any parsing failure counts as no navigation, so a bad link shows the search entry UI
            // instead of crashing onCreate.
            return false
        }

        return when {
            deepLink is HotelDeepLink -> {
                if (deepLink.isHotelLinkValid()) {
                    // A valid hotel link can still produce no URL. In that case this branch
                    // returns false and the screen renders.
                    val url = deepLinkUrlBuilder.buildLodgingUrl(deepLink)?.toString()
                    if (url != null) {
                        logSearchEntry("SearchEntryContainerActivity: auto-navigate Lodging (URL with params)")
                        navigationAdapter.navigateToLodgingSRP(this, url)
                        finishIfConfigured()
                        true
                    } else false
                } else false
            }
            deepLink is CarDeepLink -> {
                if (deepLink.isCarLinkValid()) {
                    val url = deepLinkUrlBuilder.buildCarsUrl(deepLink)?.toString()
                    if (url != null) {
                        logSearchEntry("SearchEntryContainerActivity: auto-navigate Cars (URL with params)")
                        navigationAdapter.navigateToCarsSRP(this, url)
                        finishIfConfigured()
                        true
                    } else false
                } else false
            }
            deepLink is FlightDeepLink -> {
                // Flights only need search criteria to be present, and the parsed link is passed
                // on directly, with no URL rebuilding.
                if (deepLink.hasSearchCriteria()) {
                    logSearchEntry("SearchEntryContainerActivity: auto-navigate Flights (URL with params)")
                    navigationAdapter.navigateToFlightsSRP(this, deepLink)
                    finishIfConfigured()
                    true
                } else false
            }
            deepLink is PackageDeepLink -> {
                if (deepLink.isPackageLinkValid()) {
                    val url = deepLinkUrlBuilder.buildPackagesUrl(deepLink)?.toString()
                    if (url != null) {
                        logSearchEntry("SearchEntryContainerActivity: auto-navigate Packages (URL with params)")
                        navigationAdapter.navigateToPackagesSRP(this, url)
                        finishIfConfigured()
                        true
                    } else false
                } else false
            }
            deepLink is ActivityDeepLink -> {
                // If the activity link fails validation, the stored DomainStore criteria get a
                // second chance before the fast path gives up.
                if (deepLink.isActivityLinkValid()) {
                    logSearchEntry("SearchEntryContainerActivity: auto-navigate Activities (URL with params)")
                    navigationAdapter.navigateToActivitiesSRP(this, deepLink)
                    finishIfConfigured()
                    true
                } else {
                    // Fallback: try DomainStore criteria
                    tryAutoNavigateActivities()
                }
            }
            else -> false
        }
    }

    private fun finishIfConfigured() {
        // Read at each call, so the intent most recently set through onNewIntent decides whether
        // the activity finishes.
        val shouldFinish = intent.getBooleanExtra("finish_after_navigation", false)
        if (shouldFinish) {
            finish()
        }
    }

    private fun renderContent() {
        // Called only from onCreate, after the fast path has either declined or navigated without
        // finishing.
        setContent {
            // LocalThemeColors.current below is read inside this theme, so it picks up the colors
            // this theme provides.
            BPOTheme {
                ScreenContainer {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = LocalThemeColors.current.backgroundDefault
                    ) {
                        // Passing the method reference sends every event from the flow through the
                        // single handler below.
                        SearchEntryFlowScreen(
                            onNavigationEvent = ::handleNavigationEvent
                        )
                    }
                }
            }
        }
    }

    /**
     * Centralized handler for all navigation events from the Search Entry flow.
     *
     * - [NavigationEvent.NavigateToLodgingSRP]: Build URL via DeepLinkUrlBuilder, navigate
     * - [NavigationEvent.NavigateToCarsSRP]: Build URL via DeepLinkUrlBuilder, navigate
     * - [NavigationEvent.NavigateToFlightsSRP]: Navigate with params, or fallbackParams if params is null
     * - [NavigationEvent.NavigateToPackagesSRP]: Build URL via DeepLinkUrlBuilder, navigate
     * - [NavigationEvent.NavigateToActivitiesSRP]: Return a result when launched for result, else navigate
     */
    private fun handleNavigationEvent(event: NavigationEvent) {
        // simpleName can be null for anonymous classes, in which case the log shows "null".
        logSearchEntry("SearchEntryContainerActivity: handleNavigationEvent: ${event::class.simpleName}")
        when (event) {
            is NavigationEvent.NavigateToLodgingSRP -> {
                val url = deepLinkUrlBuilder.buildLodgingUrl(event.params)?.toString()
                logSearchEntry("SearchEntryContainerActivity: NavigateToLodgingSRP, url=$url")
                // A null or blank URL is logged and then dropped silently, so the user stays on
                // the search entry screen.
                if (url != null && url.isNotBlank()) {
                    navigationAdapter.navigateToLodgingSRP(this, url)
                }
            }

            is NavigationEvent.NavigateToCarsSRP -> {
                val url = deepLinkUrlBuilder.buildCarsUrl(event.params)?.toString()
                logSearchEntry("SearchEntryContainerActivity: NavigateToCarsSRP, url=$url")
                if (url != null && url.isNotBlank()) {
                    navigationAdapter.navigateToCarsSRP(this, url)
                }
            }

            is NavigationEvent.NavigateToFlightsSRP -> {
                // fallbackParams is used only when params is null, so the flights page always gets
                // some parameters.
                val params = event.params ?: event.fallbackParams
                logSearchEntry("SearchEntryContainerActivity: NavigateToFlightsSRP, paramsType=${params::class.simpleName}")
                navigationAdapter.navigateToFlightsSRP(this, params)
            }

            is NavigationEvent.NavigateToPackagesSRP -> {
                val url = deepLinkUrlBuilder.buildPackagesUrl(event.params)?.toString()
                // Unlike lodging and cars, only whether a URL exists is logged here, not the URL
                // itself.
                logSearchEntry("SearchEntryContainerActivity: NavigateToPackagesSRP, hasUrl=${!url.isNullOrBlank()}")
                if (url != null && url.isNotBlank()) {
                    navigationAdapter.navigateToPackagesSRP(this, url)
                }
            }

            is NavigationEvent.NavigateToActivitiesSRP -> {
                // Read from the current intent. When set, selecting Activities returns to the
                // caller instead of opening a new results page.
                val launchedForResult = intent.getBooleanExtra("launched_for_result", false)
                if (launchedForResult) {
                    logSearchEntry("SearchEntryContainerActivity: returning result to SRP")
                    // The adapter supplies both the result code and the data intent, and the pair
                    // is destructured into the setResult arguments.
                    val (resultCode, data) = navigationAdapter.buildActivitiesSrpResultIntent(event.params)
                    setResult(resultCode, data)
                    // Finishing right after setResult sends the result back to the caller that
                    // launched this activity for a result.
                    finish()
                } else {
                    logSearchEntry("SearchEntryContainerActivity: NavigateToActivitiesSRP, navigating")
                    navigationAdapter.navigateToActivitiesSRP(this, event.params)
                    // Outside the result flow, the activity stays open or finishes depending on
                    // "finish_after_navigation", as on the fast path.
                    finishIfConfigured()
                }
            }

            is NavigationEvent.PrefetchFlightResults -> {
                logSearchEntry("SearchEntryContainerActivity: PrefetchFlightResults")
                // Prefetching neither navigates nor finishes, so the search entry screen stays
                // visible.
                navigationAdapter.prefetchFlightSearchResults(event.params)
            }

            is NavigationEvent.OpenDeepLink -> {
                logSearchEntry("SearchEntryContainerActivity: OpenDeepLink, url=${event.url}")
                // The URL is passed on unvalidated, and this activity keeps running after the
                // call.
                navigationAdapter.openDeepLink(this, event.url)
            }

            NavigationEvent.NavigateBack -> {
                logSearchEntry("SearchEntryContainerActivity: NavigateBack, calling finish()")
                // No result is set first, so a caller waiting for a result receives
                // RESULT_CANCELED.
                finish()
            }
        }
    }
}
