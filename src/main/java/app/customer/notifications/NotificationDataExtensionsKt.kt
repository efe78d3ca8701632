/*
 * Null-safe readers that pull display values out of a CustomerNotificationQuery.Data, most of them
 * starting from viewer.notification.body through getResponseContent. Every reader accepts a null
 * receiver. Most text readers fall back to an empty string and list readers to an empty list,
 * while getResponseContent, getPrimaryAction and getFirstSectionItems can return null.
 */
package app.customer.notifications

import app.recommendations.CustomerNotificationQuery

// Extension functions for data views
fun CustomerNotificationQuery.Data?.getResponseContent() = this?.viewer?.notification?.body

fun CustomerNotificationQuery.Data?.getPrimaryAction() = getResponseContent()?.primaryAction

fun CustomerNotificationQuery.Data?.getSectionList() = getResponseContent()?.sections.orEmpty()

/**
 * Takes the first item of the first section's content, so an empty section list or item list gives
 * an empty string.
 */
fun CustomerNotificationQuery.Data?.getFirstSectionText() = getSectionList().firstOrNull()?.content?.items?.firstOrNull()?.text.orEmpty()

/**
 * Reads items from the footer content, not from sections, and returns null when any link is
 * missing. The first and last item readers below build on it.
 */
fun CustomerNotificationQuery.Data?.getFirstSectionItems() = getResponseContent()?.footer?.content?.items

fun CustomerNotificationQuery.Data?.getFirstItemText() = getFirstSectionItems()?.firstOrNull()?.text.orEmpty()

fun CustomerNotificationQuery.Data?.getLastItemText() = getFirstSectionItems()?.lastOrNull()?.text.orEmpty()

fun CustomerNotificationQuery.Data?.getLastItemSubtitle() = getFirstSectionItems()?.lastOrNull()?.detail?.text?.value.orEmpty()

fun CustomerNotificationQuery.Data?.getLastItemTitle() = getFirstSectionItems()?.lastOrNull()?.text.orEmpty()

fun CustomerNotificationQuery.Data?.getLastItemCaption() = getFirstSectionItems()?.lastOrNull()?.detail?.text?.value.orEmpty()

fun CustomerNotificationQuery.Data?.getFirstBadgeText() = getResponseContent()?.badges?.firstOrNull()?.text.orEmpty()

fun CustomerNotificationQuery.Data?.getFooterItems() = getResponseContent()?.footerItems.orEmpty()

fun CustomerNotificationQuery.Data?.getSecondaryText() = getResponseContent()?.secondary?.content?.items?.firstOrNull()?.text.orEmpty()
