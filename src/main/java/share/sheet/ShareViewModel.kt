/*
 * Gives a share sheet its helpers: turning share arguments into string navigation parameters,
 * building an Android chooser for plain-text sharing, converting UI events into share models and
 * error text, and sending analytics. To build the chooser, createShareIntent calls
 * createReceiverIntentSender, so that picking a target sends a broadcast to
 * TrackSelectionBroadcastReceiver carrying the share model. The class keeps no state of its own,
 * and each method works only on its arguments.
 */
package share.sheet

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import androidx.lifecycle.ViewModel
import app.share.parcel.toSocialShareModel as toSocialShareModelFromParcel
import app.socialshare.ShareClickstreamAnalytics
import app.socialshare.SocialShareActionArgument
import com.eg.zenlatro.appgrowth.share.banner.sheet.model.SocialShareModel
import com.eg.zenlatro.appgrowth.share.banner.sheet.ui.TrackSelectionBroadcastReceiver
import tracking.Tracking
import trackingpayload.ElementContext
import trackingpayload.EventContext
import trackingpayload.PageContext
import trackingpayload.TrackingPayload
import analytics.AnalyticsHelper
import analytics.PageIdentity
import gallelin.ShareUiEvents

internal class ShareViewModel: ViewModel() {

    /**
     * A null strategy, lineOfBusiness or shareType becomes an empty string. A null optionalPageId
     * or referrerUrl goes through a string template instead, so it becomes the text "null".
     */
    fun buildNavArguments (arguments: SocialShareActionArgument):Map<String,String>{
        return mapOf(
            "sharedDestinationData" to arguments.sharedDestinationData.toString(),
            "optionalPageId" to "${arguments.optionalPageId}",
            "referrerUrl" to "${arguments.referrerUrl}",
            "strategy" to (arguments.strategy?.name?:""),
            "lineOfBusiness" to (arguments.lineOfBusiness?.value?:""),
            "shareType" to (arguments.shareType?.rawValue?:""))
    }

    fun createShareIntent (model: SocialShareModel, context: Context): Intent {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TITLE, model.title)
            putExtra(Intent.EXTRA_TEXT, model.subTitle)
            putExtra(Intent.EXTRA_SUBJECT, model.title)
            // setFlags replaces any flags already on the intent rather than adding to them.
            val flag = Intent.FLAG_ACTIVITY_SINGLE_TOP
            setFlags(flag)
            type = "text/plain"
        }
        val receiverIntentSender = createReceiverIntentSender(model, context)
        // The chooser is titled with model.title and reports the chosen target through the
        // IntentSender.
        return Intent.createChooser(
            shareIntent,
            model.title,
            receiverIntentSender
        )
    }

    fun createReceiverIntentSender (model: SocialShareModel, context: Context): IntentSender {
        val broadcastIntent = Intent(context, TrackSelectionBroadcastReceiver::class.java)
        broadcastIntent.putExtra("SocialShareModel", model)
        // Mutable so the chooser can add the chosen target to the broadcast
        val flags =
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        // Request code 1 is fixed, so every call matches the same pending broadcast, and
        // FLAG_UPDATE_CURRENT replaces its extras with the latest model.
        val pendingIntent =
            PendingIntent.getBroadcast(context,
                1, broadcastIntent, flags)
        return pendingIntent.intentSender
    }

    fun toErrorMessage(errorToast: ShareUiEvents.ErrorToastAction) = errorToast
        .toast.content.text

    fun toSocialShareModel(socialShareAction: ShareUiEvents.SocialShareAction, pageIdentity: PageIdentity?)
         = socialShareAction.toSocialShareModelFromParcel( pageIdentity)

    fun trackPageAnalytics(tracking: Tracking, analytics: ShareClickstreamAnalytics?, pageName: String?) {
        val source = analytics?.eventCategory
        // Nothing is sent when analytics is null. A missing type, name or version is sent as an
        // empty string, the category may stay null, and a null pageName gives an empty page id.
        if (analytics != null) {
            tracking.trackEvent(
                TrackingPayload(
                    EventContext(
                        eventType = analytics.eventType ?: "",
                        eventCategory = source,
                        event = analytics.eventName ?: "",
                        version = analytics.eventVersion ?: ""
                    ),
                    ElementContext(),
                    PageContext(
                        pageId = pageName ?: ""
                    )))
            }
        }

    /**
     * A primary share reports the model's close analytics, while a secondary share below reports
     * its impression analytics.
     */
    fun trackPrimaryShare(tracking: Tracking, model: SocialShareModel) =  AnalyticsHelper.trackAnalytics(
        tracking = tracking,
        clickstreamAnalytics =  model.onCloseAnalytics)

    fun trackSecondaryShare(tracking: Tracking, model: SocialShareModel) =  AnalyticsHelper.trackAnalytics(
        tracking = tracking,
        clickstreamAnalytics =  model.onImpressionAnalytics)

    fun trackErrorToast(tracking: Tracking, errorToast: ShareUiEvents.ErrorToastAction) = AnalyticsHelper.trackAnalytics(
        tracking = tracking,
        clickstreamAnalytics = errorToast.toast.content.analytics.details.clickstreamAnalytics)

}
