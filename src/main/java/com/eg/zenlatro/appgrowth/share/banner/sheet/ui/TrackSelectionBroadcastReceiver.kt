/*
 * Records analytics when the system share chooser reports which app the user picked. onReceive
 * reads the SocialShareModel and the chosen component from the intent, and tracks nothing when
 * there is no chosen component. Otherwise the selected and success clickstream events are sent
 * with the app's package name spliced into their event names. Then the click and success
 * client-side events are sent with it spliced into their referrer ids, with page-identity
 * attributes when the page name is non-blank and an empty attribute map otherwise. Every tracker
 * call goes through the injected provider, which is set only after super.onReceive.
 */
package com.eg.zenlatro.appgrowth.share.banner.sheet.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.zenlatro.appgrowth.share.banner.sheet.model.SocialShareModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.socialshare.ShareClickstreamAnalytics
import tracking.Tracking
import tracking.TrackingProvider
import tracking.trackingOf
import selectedclickstream.ClickstreamElement
import selectedclickstream.ClickstreamEvent
import selectedclickstream.ClickstreamPage
import selectedclickstream.ClickstreamPageInfo
import successclickstream.SuccessClickstreamElement
import successclickstream.SuccessClickstreamEvent
import successclickstream.SuccessClickstreamPage
import successclickstream.SuccessClickstreamPageInfo
import pageidentity.PageIdentity
import pageidentity.toAnalyticsMap

@AndroidEntryPoint
class TrackSelectionBroadcastReceiver : Hilt_TrackSelectionBroadcastReceiver() {

    /**
     * Set by Hilt during super.onReceive; being lateinit, reading it before then throws.
     */
    @Inject
    lateinit var tracking: TrackingProvider

    companion object {
        /**
         * Tag handed to PageIdentity.toAnalyticsMap when building page-identity attributes.
         */
        const val SOCIAL_SHARE_ACTION_ANALYTICS = "analytics.social_share_action_bottom_sheet"
        /**
         * Key under which the SocialShareModel is read from the incoming intent.
         */
        internal const val SOCIAL_SHARE_MODEL_EXTRA = "SocialShareModel"
    }

    // Inserts the package name before the last dot-separated segment.
    private fun addPackageName(urlAnalytics: String, packageName: String): String =
        urlAnalytics.split(".").toMutableList().apply {
            // With no dot the string comes back unchanged; e.g. "a.b.c" with "com.app" gives
            // "a.b.com.app.c", while "share" stays "share".
            if (size > 1) add(size - 1, packageName)
        }.joinToString(".")

    /**
     * Builds a copy in which only referrerId changes; linkName and eventType pass through
     * untouched.
     */
    private fun getAnalyticsWithPackageName(
        analytics: ClientSideAnalytics,
        packageName: String,
    ): ClientSideAnalytics = ClientSideAnalytics(
        linkName = analytics.linkName,
        referrerId = addPackageName(analytics.referrerId, packageName),
        eventType = analytics.eventType
    )

    /**
     * A null eventName becomes an empty string, which has no dot and so stays empty after the
     * splice.
     */
    private fun getClickstreamAnalyticsWithPackageName(
        analytics: ShareClickstreamAnalytics,
        packageName: String,
    ): ShareClickstreamAnalytics = analytics.copy(
        eventName = addPackageName(analytics.eventName.orEmpty(), packageName)
    )

    /**
     * Reads the component the user picked, which the chooser puts in EXTRA_CHOSEN_COMPONENT; API
     * 33 and later use the typed lookup, older releases the deprecated untyped one.
     */
    private fun getExtraChosenComponent(intent: Intent): ComponentName? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        }
    /**
     * Same version split as above; null when the extra is absent.
     */
    private fun getSocialShareModel(intent: Intent): SocialShareModel? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(SOCIAL_SHARE_MODEL_EXTRA, SocialShareModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(SOCIAL_SHARE_MODEL_EXTRA)
        }
    /**
     * The server payload records the chosen app under component_element_name.
     */
    private fun trackClickStreamOptionSelected(tracking: Tracking, analytics: ShareClickstreamAnalytics?, pageName: String?, appSelect: String?) {
        // Nothing is sent when analytics is null; null event name, type and version are sent as
        // empty strings, while eventCategory passes as is.
        analytics?.let { tracking.track(
            ClickstreamEvent(
                pageInfo = ClickstreamPageInfo(
                    event_category = it.eventCategory, event_name = it.eventName.orEmpty(), type = it.eventType.orEmpty(), version = it.eventVersion.orEmpty()
                ), pageElements = ClickstreamElement(), page = ClickstreamPage(pageName.orEmpty())
            ), serverPayload =  "{component_element_name = ${appSelect}}",

        )
        }
    }

    /**
     * Like the selection event but with no server payload; nothing is sent for null analytics.
     */
    private fun trackClickStreamSuccess(tracking: Tracking, analytics: ShareClickstreamAnalytics?, pageName: String?) {
        analytics?.let { tracking.track(
            SuccessClickstreamEvent(
                pageInfo = SuccessClickstreamPageInfo(
                    event_category = it.eventCategory, event_name = it.eventName.orEmpty(), type = it.eventType.orEmpty(), version = it.eventVersion.orEmpty()
                ), pageElements = SuccessClickstreamElement(), page = SuccessClickstreamPage(pageName.orEmpty())
            )
        )
        }
    }

    /**
     * Skips null analytics; otherwise passes the copy with the package name spliced into
     * eventName, plus the package name itself, treating a null package name as empty.
     */
    private inline fun trackClickstreamWithPackageName(
        analytics: ShareClickstreamAnalytics?,
        packageName: String?,
        track: (ShareClickstreamAnalytics, String) -> Unit,
    ) {
        analytics?.let {
            track(getClickstreamAnalyticsWithPackageName(it, packageName.orEmpty()), packageName.orEmpty())
        }
    }

    /**
     * Sends a click or success event with the package name spliced into referrerId and the page
     * identity's analytics map as attributes.
     */
    private fun trackEventWithPageIdentity(
        tracking: Tracking,
        packageName: String,
        analytics: ClientSideAnalytics,
        pageIdentity: PageIdentity?,
    ) {
        // Falls back to an empty map when there is no page identity.
        val analyticsAttributes = pageIdentity?.toAnalyticsMap(SOCIAL_SHARE_ACTION_ANALYTICS).orEmpty<String, String>()
        tracking.trackEvent(
            addPackageName(analytics.referrerId, packageName),
            analytics.linkName,
            analytics.eventType?.name,
            analyticsAttributes,
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt's generated base class injects tracking here, so this must run before any tracking
        // call.
        super.onReceive(context, intent)

        val socialShareModel = getSocialShareModel(intent)
        val selectedComponent = getExtraChosenComponent(intent)
        selectedComponent?.let {
            // The lambda's packageName lands in the pageName parameter, so the clickstream page is
            // the chosen app's package name; the same name also fills the server payload.
            trackClickstreamWithPackageName(socialShareModel?.selectedClickstreamAnalytics, selectedComponent.packageName) { analytics, packageName ->
                trackClickStreamOptionSelected(trackingOf(tracking), analytics, packageName,selectedComponent.packageName)
            }
            trackClickstreamWithPackageName(socialShareModel?.successClickstreamAnalytics, selectedComponent.packageName) { analytics, packageName ->
                trackClickStreamSuccess(trackingOf(tracking), analytics, packageName)
            }
        }

        // A null model or page identity makes isNullOrBlank true, so this branch needs a non-blank
        // page name.
        if (selectedComponent != null && !socialShareModel?.pageIdentity?.pageName.isNullOrBlank()) {
            socialShareModel?.onClickAnalytics?.let { analytics ->
                trackEventWithPageIdentity(
                    trackingOf(tracking),
                    selectedComponent.packageName,
                    analytics,
                    socialShareModel.pageIdentity,
                )
            }
            // Click and success events are each sent when present; either return ends onReceive,
            // so the attribute-free path below never repeats them.
            socialShareModel?.onSuccessAnalytics?.let { analytics ->
                trackEventWithPageIdentity(
                    trackingOf(tracking),
                    selectedComponent.packageName,
                    analytics,
                    socialShareModel.pageIdentity,
                )
                return
            }
            return
        }

        // Reached with a chosen component but no usable page name: the same two events, sent with
        // an empty attribute map.
        if (selectedComponent != null) {
            socialShareModel?.onClickAnalytics?.let {
                var analyticsWithPackageName = getAnalyticsWithPackageName(it, selectedComponent.packageName)
                trackingOf(tracking).trackEvent(
                    analyticsWithPackageName.referrerId,
                    analyticsWithPackageName.linkName,
                    analyticsWithPackageName.eventType?.name,
                    emptyMap()
                )
            }
            socialShareModel?.onSuccessAnalytics?.let {
                val analyticsWithPackageName = getAnalyticsWithPackageName(it, selectedComponent.packageName)
                trackingOf(tracking).trackEvent(
                    analyticsWithPackageName.referrerId,
                    analyticsWithPackageName.linkName,
                    analyticsWithPackageName.eventType?.name,
                    emptyMap()
                )
            }
        }
    }
}
