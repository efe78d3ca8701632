/*
 * Turns a share-trip protocol extension into the inputs for a share button. processData reads the
 * untyped data map into a TripShareV1. From that, processDestinationData builds the destination,
 * processSocialShareActionArgument wraps it into the action argument, and processShareData
 * combines everything with analytics and button styling. Each step feeds the next, so
 * ShareTripItem calls them in that order.
 */
package com.ixrezo.trips.mojo

import buttons.ButtonStyle
import buttons.IconData
import com.renvarix.ui.platform.mojo.extensions.control.share.tripsharev1.TripShareV1
import com.renvarix.ui.platform.mojo.protocol.model.ProtocolExtension
import java.util.LinkedHashMap
import pc.w0_2
import socialshare.ShareAnalytics
import socialshare.ShareButtonData
import socialshare.SocialShareActionArg
import tripsapi.ShareCategory
import tripsapi.ShareContentType
import tripsapi.ShareDestinationInput

object MJExtensionShare {
    // Returns the value under key only when it is present and of type T.
    private inline fun <reified T> LinkedHashMap<String, Any>.getOrNull(key: String): T? = if (containsKey(key) && this[key] is T) {
        this[key] as T
    } else {
        null
    }

    fun processData(model: ProtocolExtension): TripShareV1 {
        // The data must really be a LinkedHashMap, or this cast throws ClassCastException. The
        // cast does not check the entries, which is why every read below goes through getOrNull.
        @Suppress("UNCHECKED_CAST")
        val data = model.data as LinkedHashMap<String, Any>

        val buttonText = data.getOrNull<String>("buttonText")
        val iconDescription = data.getOrNull<String>("iconDescription")
        // Only the icon id has a default; every other missing or mistyped field stays null. For
        // example, data with no iconId gives iconID "icon__share".
        val iconId = data.getOrNull<String>("iconId") ?: "icon__share"
        val impressionAnalyticsLinkName = data.getOrNull<String>("impressionAnalyticsLinkName")
        val impressionAnalyticsReferrerID = data.getOrNull<String>("impressionAnalyticsReferrerID")
        val clickAnalyticsLinkName = data.getOrNull<String>("clickAnalyticsLinkName")
        val clickAnalyticsReferrerID = data.getOrNull<String>("clickAnalyticsReferrerID")
        val tripID = data.getOrNull<String>("tripID")

        return TripShareV1().apply {
            this.buttonText = buttonText
            this.iconDescription = iconDescription
            this.iconID = iconId
            this.impressionAnalyticsLinkName = impressionAnalyticsLinkName
            this.impressionAnalyticsReferrerID = impressionAnalyticsReferrerID
            this.clickAnalyticsLinkName = clickAnalyticsLinkName
            this.clickAnalyticsReferrerID = clickAnalyticsReferrerID
            this.tripID = tripID
        }
    }

    fun processDestinationData(data: TripShareV1) = ShareDestinationInput(
        tripId = w0_2.b(data.tripID),
    )

    fun processShareData(
        data: TripShareV1,
        iconType: IconData,
        buttonType: ButtonStyle,
        socialShareActionArg: SocialShareActionArg
    ): ShareButtonData {
        // Null link names and referrer ids become empty strings, so both analytics objects are
        // always built, even when the extension sent no tracking fields.
        val impressionTracking = ShareAnalytics(
            "IMPRESSION",
            data.impressionAnalyticsLinkName.orEmpty(),
            data.impressionAnalyticsReferrerID.orEmpty()
        )

        val clickTracking = ShareAnalytics(
            "CLICK",
            data.clickAnalyticsLinkName.orEmpty(),
            data.clickAnalyticsReferrerID.orEmpty()
        )

        return ShareButtonData(
            buttonStyle = buttonType,
            iconAsset = iconType,
            text = data.buttonText,
            trackingList = impressionTracking,
            clickTrackingList = clickTracking,
            socialShareActionArg = socialShareActionArg
        )
    }

    /**
     * The category, content type and tab name are fixed, so only the destination differs from trip
     * to trip.
     */
    fun processSocialShareActionArgument(destinationData: ShareDestinationInput): SocialShareActionArg {
        return SocialShareActionArg(
            socialShareDestination = destinationData,
            ShareCategory.UNCLASSIFIED,
            ShareContentType.TRIP_INVITE,
            tabName = "Homepage"
        )
    }
}
