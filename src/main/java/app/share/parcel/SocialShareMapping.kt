/*
 * Builds a SocialShareModel from a social share action. The title is the first title item. The
 * subtext is every text-line item followed by the first share-link URL. Click, impression, close
 * and success analytics are pulled from the action's analytics holder in two forms. Link items are
 * chosen by comparing their type with the name of the matching content type. Clickstream fragments
 * are converted to ShareClickstreamAnalytics.
 */
package app.share.parcel

import analytics.PropertyCardData
import app.content.BannerMessageSubtype
import app.content.ShareLinkType
import app.content.ShareTitleType
import app.socialshare.ShareClickstreamAnalytics
import com.eg.zenlatro.appgrowth.share.banner.sheet.model.SocialShareModel
import pageidentity.PageIdentity
import gallelin.ShareUiEvents

/**
 * If any step of the chain is null, toString() on the null result gives the text "null", so the
 * subtext then ends in "null".
 */
private fun ShareUiEvents.SocialShareAction.getFirstLinkUrl()=
    content?.cardContent?.linkCollection?.items
        ?.firstOrNull { it.type == ShareLinkType.type.name }
        ?.linkContent?.buttonLink?.linkData
        ?.clickEvent?.clickEventData?.messageLink?.url.toString()

private fun ShareUiEvents.SocialShareAction.collectTextLines(): String {
    var text=""
    content?.cardContent?.linkCollection
        ?.items
        ?.forEach {
            if (it.type == BannerMessageSubtype.type.name){
                // Each matching item adds its text plus a newline, and a missing text is appended
                // as "null". For example, texts A and B give "A\nB\n".
                text+= it.textContent?.textValue?.text+"\n"
            }
        }
    return text
}

/**
 * When no title item exists, or its text is missing, the result is an empty string.
 */
private fun ShareUiEvents.SocialShareAction.getFirstTitle(): String {
    return content?.cardContent?.linkCollection?.items
        ?.firstOrNull { it.type == ShareTitleType.type.name }
        ?.titleContent?.titleValue?.text.orEmpty()
}

/**
 * Returns null when the fragment or its analytics data is missing. The payload is taken from the
 * fragment itself, not from the analytics data.
 */
private fun PropertyCardData?.toShareLink() = this?.shareData?.analyticsData?.let { analytics ->
    ShareClickstreamAnalytics(
        eventCategory = analytics.eventCategory,
        eventName = analytics.eventName,
        eventType = analytics.eventType,
        eventVersion = analytics.eventVersion,
        payload = this.payload
    )

}

internal fun ShareUiEvents.SocialShareAction.toSocialShareModel(
    pageIdentity: PageIdentity?
): SocialShareModel {
    val title = this.getFirstTitle()
    // For example, text lines "Hi" and "Go" with URL u give "Hi\nGo\nu", since each line already
    // ends in a newline.
    val subTitle = this.collectTextLines() + this.getFirstLinkUrl()

    // Every analytics value below is null when the holder, the wrapper or the field it reads is
    // absent.
    val fullAnalytics = analyticsHolder?.analyticsWrapper?.fullAnalytics

    //click
    val clickAnalytics = fullAnalytics
        ?.clickAnalytics
        ?.onClientSideAnalytics
        ?.clientSideAnalytics

    //impression
    val impressionAnalytics = fullAnalytics
        ?.impressionAnalytics
        ?.onClientSideAnalytics
        ?.clientSideAnalytics

    //close
    val closeAnalytics = fullAnalytics
        ?.closeAnalytics
        ?.onClientSideAnalytics
        ?.clientSideAnalytics

    //success
    val successAnalytics = fullAnalytics
        ?.successAnalytics
        ?.onClientSideAnalytics
        ?.clientSideAnalytics

    // The impression fragment sits one step deeper, under onShareClickstreamAnalytics, unlike the
    // close, selected and success fragments.
    val impressionAdobeAnalytics = fullAnalytics
        ?.impressionClickstreamAnalytics
        ?.onShareClickstreamAnalytics
        ?.shareClickstreamAnalyticsFragment
        ?.toShareLink()

    val closeAdobeAnalytics = fullAnalytics
        ?.closeClickstreamAnalytics
        ?.shareClickstreamAnalyticsFragment
        ?.toShareLink()

    val selectedAdobeAnalytics = fullAnalytics
        ?.selectedClickstreamAnalytics
        ?.shareClickstreamAnalyticsFragment
        ?.toShareLink()

    val successAdobeAnalytics = fullAnalytics
        ?.successClickstreamAnalytics
        ?.shareClickstreamAnalyticsFragment
        ?.toShareLink()

    // The model receives the page identity unchanged, even when it is null.
    return SocialShareModel(
        title = title,
        subText = subTitle,
        identity = pageIdentity,
        clickAnalytics = clickAnalytics,
        impressionAnalytics = impressionAnalytics,
        closeAnalytics = closeAnalytics,
        successAnalytics = successAnalytics,
        impressionEGAdobeAnalytics = impressionAdobeAnalytics,
        selectedEgAdobeAnalytics = selectedAdobeAnalytics,
        closeEGAdobeAnalytics = closeAdobeAnalytics,
        successEGAdobeAnalytics = successAdobeAnalytics,

    )
}
