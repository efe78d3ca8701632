package searchentry.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import app.deeplink.mapper.logSearchEntry
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource
import com.ixrezo.platformfeatures.LineOfBusiness
import com.syveno.searchentry.SearchEntryContainerActivity

/**
 * SearchEntryLauncher
 *
 * Builds SearchEntry URLs by LOB and launches the SearchEntryContainerActivity.
 */
class SearchEntryLauncher(
    private val pointOfSaleSource: PointOfSaleSource
) {


    /**
     * Build a full SearchEntry URL by appending the LOB path segment to the POS base URL.
     *
     * "https://" is prepended when the POS URL has no http or https scheme.
     */
   private fun buildUrl(pathSegment: String): String {
        // Throws NullPointerException when the point of sale has no URL.
        val baseUrl = pointOfSaleSource.pointOfSale.url!!
        val scheme = if (baseUrl.startsWith("http://") || baseUrl.startsWith("https://")) baseUrl else "https://$baseUrl"
        return "$scheme/${pathSegment}"
    }

    private fun createIntent(context: Context, url: String, navigateToResultIfValidParams: Boolean): Intent {
        return Intent(context, SearchEntryContainerActivity::class.java).apply {
            putExtra("deeplink", url)
            putExtra("navigate_to_result_if_valid_params", navigateToResultIfValidParams)
        }
    }

    /**
     * Launch SearchEntry for the given LOB using the PointOfSale URL from the config.
     *
     * @param context any context
     * @param lob the line of business
     * @param navigateToResultIfValidParams if true, auto-navigate to results for valid params
     * @param finishAfterNavigation forwarded to the activity as the finish_after_navigation extra
     */
    fun launchForLob(
        context: Context,
        lob: LineOfBusiness,
        navigateToResultIfValidParams: Boolean = false,
        finishAfterNavigation: Boolean = false
    ): Boolean {
        val lobSegment = getLobPathSegment(lob)
        val url = buildUrl(lobSegment)
        logSearchEntry("launching for LOB=$lob, url=$url, navigateToResult=$navigateToResultIfValidParams, finishAfterNav=$finishAfterNavigation")
        val intent = createIntent(context, url, navigateToResultIfValidParams)
        // The enum constant name is sent, not the path segment.
        intent.putExtra("search_entry_lob", lob.name)
        intent.putExtra("finish_after_navigation", finishAfterNavigation)
        context.startActivity(intent)
        // Always returns true. A failed start throws, for example ActivityNotFoundException,
        // rather than returning false.
        return true
    }

    /**
     * Launch SearchEntry for result so the result can be returned back.
     */
    fun launchForResult(
        activity: Activity,
        lob: LineOfBusiness,
        requestCode: Int
    ) {
        val lobSegment = getLobPathSegment(lob)
        val url = buildUrl(lobSegment)
        logSearchEntry("launching for result LOB=$lob, url=$url, requestCode=$requestCode")
        val intent = createIntent(activity, url, false)
        intent.putExtra("search_entry_lob", lob.name)
        // Unlike launchForLob, no finish_after_navigation extra is set, so results never
        // auto-navigate here.
        intent.putExtra("launched_for_result", true)
        // The result comes back to this activity's onActivityResult with requestCode. No launch
        // options are passed.
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
    }

    /**
     * Launch SearchEntry via a full URL.
     *
     * @param context any context
     * @param url the full SearchEntry URL
     * @param navigateToResultIfValidParams if true, navigate to results
     */
    fun launchForUrl(context: Context, url: String, navigateToResultIfValidParams: Boolean): Boolean {
        // Guard: only accept actual HTTP/HTTPS URLs. If handed a LOB path segment (e.g. "HOTELS")
        // or any non-URL the caller should be using launchForLob instead.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // Nothing is started, and false tells the caller no launch happened.
            logSearchEntry("invalid URL='$url'. Use launchForLob for LOB-based navigation.")
            return false
        }
        logSearchEntry("launching for url=$url")
        val intent = createIntent(context, url, navigateToResultIfValidParams)
        // No search_entry_lob extra is added on this path.
        context.startActivity(intent)
        return true
    }

    private fun getLobPathSegment(lob: LineOfBusiness): String {
        // PACKAGES and LX map to segments unlike their enum names. Any line of business not listed
        // falls back to the hotels segment.
        return when (lob) {
            LineOfBusiness.HOTELS -> "Hotels"
            LineOfBusiness.FLIGHTS -> "Flights"
            LineOfBusiness.CARS -> "Cars"
            LineOfBusiness.PACKAGES -> "Vacation-Packages"
            LineOfBusiness.LX -> "Activities"
            LineOfBusiness.CRUISE -> "Cruises"
            else -> "Hotels"
        }
    }
}
