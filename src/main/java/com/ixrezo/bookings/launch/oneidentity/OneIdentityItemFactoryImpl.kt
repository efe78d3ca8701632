/*
 * Turns an optional pre-announcement query response into a banner list item. It returns null when
 * the response is missing or has neither a title nor body text. Title and body each come from the
 * first text item only. The call-to-action text, link and analytics all come from the first link.
 */
package com.ixrezo.bookings.launch.oneidentity

import com.ixrezo.bookings.androidcommon.uilistitem.OneIdentityPreAnnouncementBannerItem
import com.ixrezo.bookings.data.sdui.SDUIAnalytics

import pf.GalneZoQuery

class OneIdentityItemFactoryImpl : OneIdentityItemFactory {
    override fun createOneIdentityPreAnnouncementItem(
        galneZoResponse: GalneZoQuery.Data?
    ): OneIdentityPreAnnouncementBannerItem? {
        // A null response yields null. The return null inside this inline let exits the whole
        // function, not just the block.
        return galneZoResponse?.let {
            val root = it.notification().galneZo().fragments().galneZo()
            val title = root.title()?.fragments()?.textContent()?.items()?.firstOrNull()?.text()
            val bodyText = root.body()?.firstOrNull()?.fragments()?.textContent()?.items()?.firstOrNull()?.text()

            // Nothing to show without a title or a body
            if (bodyText.isNullOrBlank() && title.isNullOrBlank()) return null

            // The CTA text and URI are read separately, so either can be null while the other is
            // present.
            val ctaText = root.links()?.firstOrNull()?.text()
            val ctaAction = root.links()?.firstOrNull()?.action()?.uri()

            val ctaAnalytics = root.links()
                ?.firstOrNull()
                ?.analytics()
                ?.firstOrNull()
                ?.fragments()
                ?.clientAnalytics()
                ?.event()

            // Without a referrer id on the first link's first analytics event, a pair of empty
            // strings is used instead, so the item always gets an analytics object.
            val analytics = ctaAnalytics?.referrerId()?.let {
                SDUIAnalytics(
                    it,
                    ctaAnalytics.linkName()
                )
            } ?: SDUIAnalytics("", "")

            OneIdentityPreAnnouncementBannerItem(
                title = title,
                bodyText = bodyText,
                analytics = analytics,
                ctaText = ctaText,
                uri = ctaAction
            )
        }
    }
}
