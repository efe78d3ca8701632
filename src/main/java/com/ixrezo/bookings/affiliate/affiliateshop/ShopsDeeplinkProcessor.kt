/*
 * Decides whether an incoming deep link belongs to the shop or affiliate flow, and turns it into
 * the url the app should open. isShopUrl is the routing check. processUrl then either sends the
 * link through the redirection resolver on the io scope ("unfurling") or rewrites it locally. Both
 * branches hand the final url to the completion callback. The rewrite puts "mobile/deeplink" in
 * front of the path and reports the new target url to the platform entry collector.
 */
package com.ixrezo.bookings.affiliate.affiliateshop

import android.net.Uri
import com.ixrezo.analytics.platformentry.PlatformEntryDataCollector
import com.ixrezo.bookings.androidcommon.extensions.orFalse
import com.ixrezo.util.RouterBucketingUtil
import com.ixrezo.bookings.utils.IRedirectionUrlResolver
import com.ixrezo.vm.launch.DeepLinkRouterArgs
import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ShopsDeeplinkProcessor(
    private val redirectionUrlResolver: IRedirectionUrlResolver,
    private val platformEntryDataCollector: PlatformEntryDataCollector,
    private val bucketingUtil: RouterBucketingUtil,
    private val ioScope: CoroutineScope
) {

    /**
     * Read from the bucketing util only on first access, which is the first unfurl, and cached for
     * the processor's lifetime.
     */
    private val isAffiliateDeeplinkEnabled: Boolean by lazy {
        bucketingUtil.isAffiliateDeeplinkEnabled()
    }

    private fun resolveShopUrl(
        url: String,
        completion: (String) -> Unit
    ) {
        // Completion runs synchronously here. If the url is null or not a parseable http(s) url,
        // the caller's url is passed through unchanged.
        completion(insertMobileDeepLink(url) ?: url)
    }

    // Rebuilds the url with "mobile/deeplink" prepended to its path.
    private fun insertMobileDeepLink(url: String?): String? {
        // Null or non-http(s) input yields null, and every caller substitutes its own url in that
        // case.
        val originalUrl = (url ?: return null).toHttpUrlOrNull() ?: return null

        val newPathSegments = mutableListOf("mobile", "deeplink").apply {
            addAll(originalUrl.pathSegments)
        }

        val newUrl = HttpUrl.Builder().scheme(originalUrl.scheme)
            .host(originalUrl.host)
            .apply {
                newPathSegments.forEach { addPathSegment(it) }
                originalUrl.queryParameterNames.forEach { queryName ->
                    addQueryParameter(queryName, originalUrl.queryParameter(queryName))
                }
            }
            .build()

        // The collector is told only when the rebuilt string differs from the input text.
        if (newUrl.toString() != url) {
            platformEntryDataCollector.updateTargetUrl(newUrl.toString())
        }


        return newUrl.toString()
    }

    /**
     * A link counts as a shop url if its first path segment is "shop" or if any unfurl rule
     * matches, which includes affiliate paths. Null path segments count as false through orFalse.
     */
    fun isShopUrl(args: DeepLinkRouterArgs) : Boolean {
        val isShopPath = args.uri.pathSegments
            ?.let { it.isNotEmpty() && it[0] == "shop" }
            .orFalse()
        return shouldUnfurlUrl(args) || isShopPath
    }

    fun processUrl(
        args: DeepLinkRouterArgs,
        completion: (String) -> Unit
    ) {
        val url = args.uri.toString()
        // Unfurl rules are checked first. A "/shop" link marked resolved=true skips the network
        // and is only rewritten locally.
        if (shouldUnfurlUrl(args)) {
            unfurlUrl(url, completion)
        } else {
            resolveShopUrl(url, completion)
        }
    }

    private fun shouldUnfurlUrl(args: DeepLinkRouterArgs): Boolean {

        val deepLink = args.uri.toString()

        // Internal deep links and links with ts_internal set never unfurl. Otherwise, any one of
        // the three path rules is enough.
        return !args.isInternalDeepLink &&
                !isTsInternalEnabled(deepLink) &&
                (
                        shouldUnfurlAffiliateUrl(deepLink) ||
                        shouldUnfurlShopDeeplink(deepLink) ||
                        shouldUnfurlShopDeeplinkWithoutShare(deepLink)
                )
    }

    private fun isTsInternalEnabled(deepLink: String): Boolean {
        // An absent parameter gives false. With Android's Uri, "false" or "0" (in any case) gives
        // false, and any other value gives true.
        return Uri.parse(deepLink).getBooleanQueryParameter("ts_internal", false)
    }


    private fun shouldUnfurlAffiliateUrl(url: String): Boolean {
        val parsedUrl = url.toHttpUrlOrNull() ?: return false
        val pathSegments = parsedUrl.pathSegments
        return pathSegments.isNotEmpty() && listOf("affiliates", "affiliate").contains(pathSegments[0])
    }

    private fun shouldUnfurlShopDeeplink(url: String): Boolean {
        val parsedUrl = url.toHttpUrlOrNull()
        if (parsedUrl?.pathSegments?.isEmpty() == false && parsedUrl.pathSegments[0] == "shop") {
            // For example, "/shop/abc/share" unfurls regardless of the resolved or mwebInternal
            // query flags.
            if (parsedUrl.pathSegments[parsedUrl.pathSegments.size - 1] == "share") {
                return true
            }
        }
        return false
    }

    private fun shouldUnfurlShopDeeplinkWithoutShare(url: String): Boolean {
        val parsedUrl = url.toHttpUrlOrNull() ?: return false
        val pathSegments = parsedUrl.pathSegments
        if (pathSegments.isNotEmpty() && pathSegments[0] == "shop") {
            // The flags match only the exact, case-sensitive value "true" of the first occurrence.
            // For example, "/shop/abc" unfurls, while "/shop/abc?resolved=true" does not.
            val isResolved = parsedUrl.queryParameterNames.contains("resolved") &&
                    parsedUrl.queryParameter("resolved") == "true"
            val isMwebInternal = parsedUrl.queryParameterNames.contains("mwebInternal") &&
                    parsedUrl.queryParameter("mwebInternal") == "true"
            // unfurl unless the url is marked as resolved or as mweb internal
            if (!isResolved && !isMwebInternal) {
                return true
            }
        }
        return false
    }


    private fun unfurlUrl(
        url: String,
        completion: (String) -> Unit
    ) {
        // The resolver receives the io scope and the cached affiliate flag, and the result comes
        // back through the lambda below.
        redirectionUrlResolver.resolveAsync(
            url,
            ioScope,
            isAffiliateDeeplinkEnabled,
            { resolvedUrl ->
                resolvedUrl?.let { platformEntryDataCollector.updateTargetUrl(it) }

                // If the resolver returns null or an unparseable url, the original deep link is
                // passed on without the "mobile/deeplink" prefix.
                val updatedUrl = insertMobileDeepLink(resolvedUrl) ?: url
                completion(updatedUrl)
            }
        )
    }
}
