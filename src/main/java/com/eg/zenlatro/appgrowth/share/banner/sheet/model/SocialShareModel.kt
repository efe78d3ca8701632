/*
 * Carries a share sheet's title, subtitle and page identity, plus a client-side analytics record
 * and a clickstream record for each of the impression, selection, close and success stages, all
 * bundled as one Parcelable so the whole model can travel in an intent extra and be read back by
 * the share receiver.
 */
package com.eg.zenlatro.appgrowth.share.banner.sheet.model

import android.os.Parcelable
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import pageidentity.PageIdentity
import app.share.parcel.ClientSideAnalyticsCreator
import app.share.parcel.IdentityParcelCreator
import app.share.parcel.ShareLinkCreator
import app.socialshare.ShareClickstreamAnalytics

@Parcelize
@TypeParceler<PageIdentity?, IdentityParcelCreator>()
@TypeParceler<ClientSideAnalytics?, ClientSideAnalyticsCreator>()
@TypeParceler<ShareClickstreamAnalytics?, ShareLinkCreator>()
data class SocialShareModel(
    val title: String,
    val subTitle: String,
    val pageIdentity: PageIdentity?,
    val onClickAnalytics: ClientSideAnalytics?,
    val onImpressionAnalytics: ClientSideAnalytics?,
    val onCloseAnalytics: ClientSideAnalytics?,
    val onSuccessAnalytics: ClientSideAnalytics?,
    val impressionClickstreamAnalytics: ShareClickstreamAnalytics?,
    val selectedClickstreamAnalytics: ShareClickstreamAnalytics?,
    val closeClickstreamAnalytics: ShareClickstreamAnalytics?,
    val successClickstreamAnalytics: ShareClickstreamAnalytics?,
) : Parcelable
