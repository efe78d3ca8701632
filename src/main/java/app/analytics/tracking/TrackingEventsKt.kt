/*
 * Turns UI actions, impressions and raw JSON payload strings into analytics events, mostly one
 * Tracking extension function per event kind. Each function builds an EventMetadata and an
 * Experience carrying a page name from its own event package, wraps them in that package's event,
 * and hands the event to track together with an optional payload string. Payloads come straight
 * from the caller, from an impression or interaction value, or from the first item of an action's
 * items list, with later items ignored. A few entry points fan out over stats data into other
 * functions here, and four rewrite the page name from a page_name key that findPageNameInString
 * and findPageNameInJson find in the payload JSON. No state in this file links one call to
 * another.
 */
package app.analytics.tracking

import actions.ItemAction
import actions.ListAction
import actions.PostAncillaryViewModel
import actions.ResultAction
import actions.ViewAction
import fragments.ActionEvent
import fragments.ActionEvent3
import fragments.ActionEvent4
import fragments.ActionItem
import fragments.ActionItem2
import fragments.ClickAction
import fragments.CloseAction
import fragments.ConfirmAction
import fragments.DataResult
import fragments.DialogAction
import fragments.DismissAction
import fragments.ImpressionEvent
import fragments.InteractionEvent
import fragments.MenuAction
import fragments.OpenAction
import fragments.PageAction
import fragments.SelectAction
import fragments.SelectVideoAction
import fragments.SelectionEvent
import fragments.SettingsAction
import fragments.ShareAction
import fragments.StatsResponse
import fragments.SubmitAction
import fragments.SubmitAction2
import fragments.SubmitAction3
import fragments.SummaryResponse
import fragments.ToggleAction
import fragments.UploadAction
import fragments.UploadAction2
import fragments.VideoAction
import org.json.JSONException
import org.json.JSONObject
import queries.QueryConfig
import tracker.Tracking

/**
 * Sends the upload action with the experience fixed to "Affiliate Video Upload", whatever screen
 * calls it. The payload is the event value of the first item only. An empty items list or a
 * missing event yields null, and track is still called with that null payload rather than the call
 * being skipped.
 */
fun Tracking.trackVideoUploadAction(action: UploadAction) {
    val metadata = videouploadaction.EventMetadata.create().build()
    val experience = videouploadaction.Experience.create("Affiliate Video Upload").build()
    track(videouploadaction.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * pageName has a default but comes before payload, which has none. A caller keeping the default
 * page must therefore name the argument, as in trackPageViewPayload(payload = json), because a
 * single positional argument would bind to pageName and not compile. The payload string is
 * forwarded without being parsed.
 */
fun Tracking.trackPageViewPayload(pageName: String = "Curated Trip", payload: String?) {
    val metadata = keepbrowsingviewscrolled.EventMetadata.create().build()
    val experience = keepbrowsingviewscrolled.Experience.create(pageName).build()
    track(keepbrowsingviewscrolled.KeepBrowsingViewScrolledEvent.create(metadata, experience).build(), payload)
}

/**
 * The page name is used exactly as the caller gives it. Unlike trackPageCloseStats, no page_name
 * lookup in the payload JSON overrides it.
 */
fun Tracking.trackPageActionEvent(action: PageAction, pageName: String) {
    val metadata = tripsmappininteracted.EventMetadata.create().build()
    val experience = tripsmappininteracted.Experience.create(pageName).build()
    track(tripsmappininteracted.TripsMapPinInteractedEvent.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * Builds an event that also carries a dimension for the video type, the same Dimension pattern
 * trackAffiliateSubmitZ uses with a type and a size. The payload comes directly from the
 * DataResult value, not from an items list.
 */
fun Tracking.trackAffiliateImpressionVideo(affiliatesImpressionAnalyticEvent: DataResult, videoType: String?) {
    val metadata = affiliatevideoimpression.EventMetadata.create().build()
    val experience = affiliatevideoimpression.Experience.create("Affiliate Video Upload").build()
    // The array has exactly one element. A null videoType still produces one Dimension, built
    // after setValue(null), rather than an empty array.
    val dimensions = arrayOf(affiliatevideoimpression.Dimension.create().setValue(videoType).build())
    val event = affiliatevideoimpression.Event.create(metadata, experience).build()
    // The dimensions are set on the already built event before track is called, so the event
    // handed over carries them. Moving this below the track call would hand track an event without
    // dimensions at that moment.
    event.setDimensions(dimensions)
    track(event, affiliatesImpressionAnalyticEvent.value())
}

/**
 * Sends the first item's event value under the menuaction event type. trackMenuActionSelected and
 * trackActionE2 take the same MenuAction but build different event types, so the function chosen
 * decides which event kind is recorded.
 */
fun Tracking.trackMenuAction(action: MenuAction, pageName: String) {
    val metadata = menuaction.EventMetadata.create().build()
    val experience = menuaction.Experience.create(pageName).build()
    track(menuaction.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * One of several CloseAction handlers with a fixed "Affiliate Video Upload" experience; the others
 * are trackAffiliateUploadCancel, trackAffiliateUploadCloseU, trackAffiliateCloseW and
 * trackAffiliateCloseY. They all read the same first-item event value and differ only in the event
 * type they build.
 */
fun Tracking.trackAffiliateCloseUpload(affiliatesCloseAction: CloseAction) {
    val metadata = affiliatecloseupload.EventMetadata.create().build()
    val experience = affiliatecloseupload.Experience.create("Affiliate Video Upload").build()
    track(affiliatecloseupload.Event.create(metadata, experience).build(), affiliatesCloseAction.items().firstOrNull()?.event()?.value())
}

/**
 * Forwards a payload built by the caller under the tripbooksalltripslinkclicked event. With no
 * explicit page name, the experience is "Curated Trip".
 */
fun Tracking.trackPagePayloadC(pageName: String = "Curated Trip", payload: String?) {
    val metadata = tripbooksalltripslinkclicked.EventMetadata.create().build()
    val experience = tripbooksalltripslinkclicked.Experience.create(pageName).build()
    track(tripbooksalltripslinkclicked.TripBooksAllTripsLinkClickedEvent.create(metadata, experience).build(), payload)
}

/**
 * Takes a CloseAction but lets the caller set the page name, unlike trackAffiliateCloseUpload,
 * which pins it.
 */
fun Tracking.trackPageCloseAction(affiliatesCloseAction: CloseAction, pageName: String) {
    val metadata = packagecardclicked.EventMetadata.create().build()
    val experience = packagecardclicked.Experience.create(pageName).build()
    track(packagecardclicked.PackageCardClickedEvent.create(metadata, experience).build(), affiliatesCloseAction.items().firstOrNull()?.event()?.value())
}

/**
 * Reads data() from the first item rather than event(), as trackAffiliateSelectVideo also does. An
 * empty items list or a null data() sends a null payload.
 */
fun Tracking.trackAffiliateSettings(affiliatesOpenNativeSettingsAction: SettingsAction) {
    val metadata = newslettersignupaction.EventMetadata.create().build()
    val experience = newslettersignupaction.Experience.create("Affiliate Video Upload").build()
    track(newslettersignupaction.NewsletterSignupActionEvent.create(metadata, experience).build(), affiliatesOpenNativeSettingsAction.items().firstOrNull()?.data()?.value())
}

/**
 * Only the first item of the OpenAction is read. For items [a, b], the payload is a's event value
 * and b is ignored.
 */
fun Tracking.trackPageActionOpen(action: OpenAction, pageName: String) {
    val metadata = tripteaserimpression.EventMetadata.create().build()
    val experience = tripteaserimpression.Experience.create(pageName).build()
    track(
        tripteaserimpression.TripTeaserImpressionEvent.create(metadata, experience).build(),
        action.items().firstOrNull()?.event()?.value()
    )
}

/**
 * ClickAction is also taken by trackActionX0, trackCloseY0 and trackCloseD. Each builds its own
 * event type from the same first-item event value.
 */
fun Tracking.trackPageActionE(action: ClickAction, pageName: String) {
    val metadata = pageclickaction.EventMetadata.create().build()
    val experience = pageclickaction.Experience.create(pageName).build()
    track(pageclickaction.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * Forwards the payload unchanged under packagecheckoutabandoned. No null check is made here, so a
 * null payload reaches track as is.
 */
fun Tracking.trackPagePayloadE(pageName: String = "Curated Trip", payload: String?) {
    val metadata = packagecheckoutabandoned.EventMetadata.create().build()
    val experience = packagecheckoutabandoned.Experience.create(pageName).build()
    track(packagecheckoutabandoned.PackageCheckoutAbandonedEvent.create(metadata, experience).build(), payload)
}

/**
 * The payload is the impression's own value(), not something taken from an items list, so there is
 * no empty-list case here.
 */
fun Tracking.trackPageImpressionE(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = newslettersignupdismisstap.EventMetadata.create().build()
    val experience = newslettersignupdismisstap.Experience.create(pageName).build()
    track(newslettersignupdismisstap.NewsletterSignupDismissTapEvent.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

/**
 * Fans one optional stats object out into trackCloseK2 calls, all tagged with the page name "View
 * Stats Panel". A null stats object sends nothing.
 */
fun Tracking.trackAffiliateStatsPanel(affiliatesStats: QueryConfig.Stats?) {
    // Runs only when items() is non-null. The close action is reached through
    // summary().closeAction() on that result, and those inner calls are not null-checked.
    affiliatesStats?.items()?.let { trackCloseK2(it.summary().closeAction(), "View Stats Panel") }
    // Runs independently of the line above. When both items() and summary() are present, two
    // closek2 events go out in this order, the items one first; when only one is present, only one
    // is sent.
    affiliatesStats?.summary()?.let { trackCloseK2(it.details().closeAction(), "View Stats Panel") }
}

/**
 * Sends a pageclosestats event whose page name can be replaced by one found in the payload. For
 * example, a first item whose event value is {"page_name":"Trip Home"} produces the experience
 * "Trip Home" whatever pageName was passed, while {"id":1} keeps the argument.
 */
fun Tracking.trackPageCloseStats(action: CloseAction, pageName: String) {
    // The parameter is shadowed by a local var because Kotlin parameters are read-only. The lambda
    // below assigns to this copy.
    var pageName: String = pageName
    val item = action.items().firstOrNull()
    // Parsing happens only when the first item has an event value. A value that is not a JSON
    // object leaves pageName as given.
    item?.event()?.value()?.let {
        findPageNameInString(it)?.let { name ->
            pageName = name
        }
    }
    val metadata = pageclosestats.EventMetadata.create().build()
    val experience = pageclosestats.Experience.create(pageName).build()
    // The payload is read again from the first item and sent as the original string. The parse
    // above changes only the experience, never the payload.
    track(pageclosestats.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * Matches trackPagePayloadG0 in signature and default page. The only difference is the event
 * package, so callers pick the event type by choosing the function.
 */
fun Tracking.trackPagePayloadG(pageName: String = "Curated Trip", payload: String?) {
    val metadata = pagepayloadg.EventMetadata.create().build()
    val experience = pagepayloadg.Experience.create(pageName).build()
    track(pagepayloadg.Event.create(metadata, experience).build(), payload)
}

fun Tracking.trackPagePayloadG0(pageName: String = "Curated Trip", payload: String?) {
    val metadata = pagepayloadg0.EventMetadata.create().build()
    val experience = pagepayloadg0.Experience.create(pageName).build()
    track(pagepayloadg0.Event.create(metadata, experience).build(), payload)
}

fun Tracking.trackPageImpressionG(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = pageimpressiong.EventMetadata.create().build()
    val experience = pageimpressiong.Experience.create(pageName).build()
    track(pageimpressiong.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

/**
 * UploadAction is read the same way by trackVideoUploadAction, trackPageActionA,
 * trackPageActionU1, trackActionF2, trackActionV1 and trackUploadActionR. This one takes its page
 * name from the caller instead of pinning "Affiliate Video Upload".
 */
fun Tracking.trackPageActionH(action: UploadAction, pageName: String) {
    val metadata = pageactionh.EventMetadata.create().build()
    val experience = pageactionh.Experience.create(pageName).build()
    track(pageactionh.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackPagePayloadI(pageName: String = "Curated Trip", payload: String?) {
    val metadata = pagepayloadi.EventMetadata.create().build()
    val experience = pagepayloadi.Experience.create(pageName).build()
    track(pagepayloadi.Event.create(metadata, experience).build(), payload)
}

/**
 * Unlike most payload functions here, payload comes first and pageName last. A call such as
 * trackPayloadPageI(json) therefore works positionally and uses "Curated Trip".
 */
fun Tracking.trackPayloadPageI(payload: String?, pageName: String = "Curated Trip") {
    val metadata = appviewloaded.EventMetadata.create().build()
    val experience = appviewloaded.Experience.create(pageName).build()
    track(appviewloaded.AppViewLoadedEvent.create(metadata, experience).build(), payload)
}

/**
 * Reads dataEvent() from the first item, not event(). trackPageActionJ takes the same ItemAction
 * and reads the same value, but builds appinstallattributed instead of applypromoaction.
 */
fun Tracking.trackPageActionI(action: ItemAction, pageName: String) {
    val metadata = applypromoaction.EventMetadata.create().build()
    val experience = applypromoaction.Experience.create(pageName).build()
    track(applypromoaction.ApplyPromoActionEvent.create(metadata, experience).build(), action.items().firstOrNull()?.dataEvent()?.value())
}

fun Tracking.trackPageActionJ(action: ItemAction, pageName: String) {
    val metadata = appinstallattributed.EventMetadata.create().build()
    val experience = appinstallattributed.Experience.create(pageName).build()
    track(appinstallattributed.AppInstallAttributedEvent.create(metadata, experience).build(), action.items().firstOrNull()?.dataEvent()?.value())
}

fun Tracking.trackPagePayloadK(pageName: String = "Curated Trip", payload: String?) {
    val metadata = signupcreateaccounttap.EventMetadata.create().build()
    val experience = signupcreateaccounttap.Experience.create(pageName).build()
    track(signupcreateaccounttap.SignupCreateAccountTapEvent.create(metadata, experience).build(), payload)
}

/**
 * Unlike trackPayloadPageI, pageName comes first here. A call that keeps the default page must
 * name the argument, as in trackPayloadPageK(payload = json).
 */
fun Tracking.trackPayloadPageK(pageName: String = "Curated Trip", payload: String?) {
    val metadata = packagecheckoutpaid.EventMetadata.create().build()
    val experience = packagecheckoutpaid.Experience.create(pageName).build()
    track(packagecheckoutpaid.PackageCheckoutPaidEvent.create(metadata, experience).build(), payload)
}

/**
 * Uses the first list item's dataEvent value. An empty ListAction still produces a pageactionk
 * event, with a null payload.
 */
fun Tracking.trackPageActionK(action: ListAction, pageName: String) {
    val metadata = pageactionk.EventMetadata.create().build()
    val experience = pageactionk.Experience.create(pageName).build()
    track(pageactionk.Event.create(metadata, experience).build(), action.items().firstOrNull()?.dataEvent()?.value())
}

/**
 * Sends one impressionl2 event per entry, in the order entries() returns them, each with the page
 * name "View Stats Panel". An empty list sends nothing, and three entries send three events.
 */
fun Tracking.trackStatsResponse(response: StatsResponse) {
    response.entries().forEach { trackImpressionL2(it.event(), "View Stats Panel") }
}

/**
 * ResultAction is read through dataEvent(), like ItemAction and ListAction, rather than through
 * event().
 */
fun Tracking.trackPageActionL(action: ResultAction, pageName: String) {
    val metadata = pageactionl.EventMetadata.create().build()
    val experience = pageactionl.Experience.create(pageName).build()
    track(pageactionl.Event.create(metadata, experience).build(), action.items().firstOrNull()?.dataEvent()?.value())
}

fun Tracking.trackPagePayloadM(pageName: String = "Curated Trip", payload: String?) {
    val metadata = frequentflierpreviewsheetviewed.EventMetadata.create().build()
    val experience = frequentflierpreviewsheetviewed.Experience.create(pageName).build()
    track(frequentflierpreviewsheetviewed.FrequentFlierPreviewSheetViewedEvent.create(metadata, experience).build(), payload)
}

// Depth-first search for the first "page_name" key, descending into nested objects.
fun findPageNameInJson(json: JSONObject): String? {
    // Keys are visited in the order keys() returns them, and the first match ends the whole
    // search, including any outer recursion.
    val keys = json.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        val value = json.get(key)
        // The key test comes before the descent, but per key, not per level. For
        // {"a":{"page_name":"X"},"page_name":"Y"}, if keys() yields "a" first, the nested "X" is
        // returned instead of the top-level "Y".
        if (key == "page_name") {
            // Values that are not strings are turned into text: 42 becomes "42", and a nested
            // object becomes its JSON text. A JSON null, held by org.json as JSONObject.NULL,
            // becomes the string "null", which callers then use as the page name.
            return value.toString()
        }
        // Only objects are searched into. A page_name inside an array, as in
        // {"list":[{"page_name":"X"}]}, is not found.
        if (value is JSONObject) {
            // A null from a child means the key is absent in that subtree, so the loop goes on to
            // the next sibling key instead of returning. Each nesting level adds one recursive
            // call.
            val result = findPageNameInJson(value)
            if (result != null) {
                return result
            }
        }
    }
    // Reached when no key at any object depth matches, including for an empty object {}.
    return null
}

/**
 * Only the first item counts. A SelectAction with no items produces a walletmodalprimaryaction
 * event with a null payload.
 */
fun Tracking.trackPageActionM(action: SelectAction, pageName: String) {
    val metadata = walletmodalprimaryaction.EventMetadata.create().build()
    val experience = walletmodalprimaryaction.Experience.create(pageName).build()
    track(walletmodalprimaryaction.WalletModalPrimaryActionEvent.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun findPageNameInString(jsonString: String): String? {
    // Malformed text, an empty string, or text whose top level is not an object gives null, so
    // callers keep their own page name.
    val jsonObject = try {
        JSONObject(jsonString)
    } catch (e: JSONException) {
        return null
    }
    // Reached only after a successful parse. The search still returns null when no page_name key
    // exists, and callers treat that the same as a parse failure.
    return findPageNameInJson(jsonObject)
}

/**
 * Builds the same walletmodalprimaryaction event types as trackPageActionM, but from an
 * ActionEvent. The two functions therefore record one event kind from two input types.
 */
fun Tracking.trackPageActionN(action: ActionEvent, pageName: String) {
    val metadata = walletmodalprimaryaction.EventMetadata.create().build()
    val experience = walletmodalprimaryaction.Experience.create(pageName).build()
    track(walletmodalprimaryaction.WalletModalPrimaryActionEvent.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackPagePayloadO(pageName: String = "Curated Trip", payload: String?) {
    val metadata = walletfirstvisit.EventMetadata.create().build()
    val experience = walletfirstvisit.Experience.create(pageName).build()
    track(walletfirstvisit.WalletFirstVisitEvent.create(metadata, experience).build(), payload)
}

/**
 * Fans out to trackActionI1 the way trackAffiliateStatsPanel fans out to trackCloseK2, always with
 * "View Stats Panel". The selection event itself is nullable, so a section that is present but has
 * no selection event sends nothing for that section. Two sections with events send two events, the
 * items section first.
 */
fun Tracking.trackStatsAnalytics(affiliatesStats: QueryConfig.Stats?) {
    // Only selectionEvent() is null-checked. The chain details().content().container() before it
    // is called directly on the non-null items() result.
    affiliatesStats?.items()?.let { it.details().content().container().selectionEvent()?.let { event -> trackActionI1(event, "View Stats Panel") } }
    affiliatesStats?.summary()?.let { it.overview().content().container().selectionEvent()?.let { event -> trackActionI1(event, "View Stats Panel") } }
}

/**
 * The action itself may be null. In that case no parse happens, the experience uses the given
 * pageName, and track still receives a null payload.
 */
fun Tracking.trackPageEventO(action: ImpressionEvent?, pageName: String) {
    var pageName: String = pageName
    // A non-null value that is not a JSON object leaves pageName as given.
    action?.value()?.let {
        findPageNameInString(it)?.let { name ->
            pageName = name
        }
    }
    val metadata = keepbrowsingpresented.EventMetadata.create().build()
    val experience = keepbrowsingpresented.Experience.create(pageName).build()
    // Like the other functions that override the page name, this sends the unmodified value string
    // as the payload, not the extracted name.
    track(app.clickstream.event.KeepBrowsingPresentedEvent.create(metadata, experience).build(), action?.value())
}

/**
 * Mirrors trackStatsResponse for a SummaryResponse, sending impressionm2 events instead. It sends
 * one event per entry and none for an empty list.
 */
fun Tracking.trackStatsResponseP(response: SummaryResponse) {
    response.entries().forEach { trackImpressionM2(it.event(), "View Stats Panel") }
}

/**
 * Sends a pageactionp event whose page name may come from the first item's dataEvent JSON. For
 * example, the value {"ctx":{"page_name":"Seats"}} gives "Seats" through the nested search, while
 * a value that is not JSON keeps the argument.
 */
fun Tracking.trackPageActionP(action: PostAncillaryViewModel, pageName: String) {
    var pageName: String = pageName
    val item = action.items().firstOrNull()
    // Parsing only happens when the first item carries a dataEvent value, and a value that is not
    // a JSON object leaves pageName as given.
    item?.dataEvent()?.value()?.let {
        findPageNameInString(it)?.let { name ->
            pageName = name
        }
    }
    val metadata = pageactionp.EventMetadata.create().build()
    val experience = pageactionp.Experience.create(pageName).build()
    // Calls items().firstOrNull() again instead of reusing item. The payload sent is the raw
    // dataEvent text, not the extracted name.
    track(pageactionp.Event.create(metadata, experience).build(), action.items().firstOrNull()?.dataEvent()?.value())
}

fun Tracking.trackPagePayloadQ(pageName: String = "Curated Trip", payload: String?) {
    val metadata = pagepayloadq.EventMetadata.create().build()
    val experience = pagepayloadq.Experience.create(pageName).build()
    track(pagepayloadq.Event.create(metadata, experience).build(), payload)
}

/**
 * The InteractionEvent's own value() is the payload. trackActionR, trackActionT0, trackActionV0,
 * trackActionA1 and trackPageActionB1 take the same type and differ only in the event type they
 * build.
 */
fun Tracking.trackActionQ(action: InteractionEvent, pageName: String) {
    val metadata = actionq.EventMetadata.create().build()
    val experience = actionq.Experience.create(pageName).build()
    track(actionq.Event.create(metadata, experience).build(), action.value())
}

/**
 * Applies the same page_name override as trackPageActionP to the same PostAncillaryViewModel
 * input. Both use the first item's dataEvent value for the lookup and as the payload.
 */
fun Tracking.trackPageActionQ(action: PostAncillaryViewModel, pageName: String) {
    var pageName: String = pageName
    val item = action.items().firstOrNull()
    // As in trackPageActionP, a missing first item, a missing dataEvent, or text without a
    // page_name key keeps the caller's pageName.
    item?.dataEvent()?.value()?.let {
        findPageNameInString(it)?.let { name ->
            pageName = name
        }
    }
    val metadata = pageactionq.EventMetadata.create().build()
    val experience = pageactionq.Experience.create(pageName).build()
    track(clickstream.event2.TrackedEvent.create(metadata, experience).build(), action.items().firstOrNull()?.dataEvent()?.value())
}

fun Tracking.trackActionR(action: InteractionEvent, pageName: String) {
    val metadata = actionr.EventMetadata.create().build()
    val experience = actionr.Experience.create(pageName).build()
    track(actionr.Event.create(metadata, experience).build(), action.value())
}

fun Tracking.trackPageImpressionR(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = pageimpressionr.EventMetadata.create().build()
    val experience = pageimpressionr.Experience.create(pageName).build()
    track(pageimpressionr.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

/**
 * Unlike the plain payload functions, this event also needs an Identifiers object from the caller,
 * placed between metadata and experience in the create call. The page defaults to "Curated Trip
 * Dynamic Map".
 */
fun Tracking.trackPageViewS(pageName: String = "Curated Trip Dynamic Map", payload: String?, identifiers: modulelevel.Identifiers) {
    val metadata = modulelevel.EventMetadata.create().build()
    val experience = modulelevel.Experience.create(pageName).build()
    track(modulelevel.ModuleLevel.create(metadata, identifiers, experience).build(), payload)
}

/**
 * The ActionItem's own value() is the payload. trackActionU0, trackActionZ0 and
 * trackAnalyticEventP1 read the same type the same way.
 */
fun Tracking.trackActionS0(action: ActionItem, pageName: String) {
    val metadata = actions0.EventMetadata.create().build()
    val experience = actions0.Experience.create(pageName).build()
    track(actions0.Event.create(metadata, experience).build(), action.value())
}

fun Tracking.trackPageActionS1(action: CloseAction, pageName: String) {
    val metadata = pageactions1.EventMetadata.create().build()
    val experience = pageactions1.Experience.create(pageName).build()
    track(pageactions1.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackActionT0(action: InteractionEvent, pageName: String) {
    val metadata = actiont0.EventMetadata.create().build()
    val experience = actiont0.Experience.create(pageName).build()
    track(actiont0.Event.create(metadata, experience).build(), action.value())
}

/**
 * Uses the first ViewAction item's event value. For no items, the payload is null and the
 * pageactiont1 event is still handed to track.
 */
fun Tracking.trackPageActionT1(action: ViewAction, pageName: String) {
    val metadata = pageactiont1.EventMetadata.create().build()
    val experience = pageactiont1.Experience.create(pageName).build()
    track(pageactiont1.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * Defaults to "Curated Trip Dynamic Map" rather than "Curated Trip", as do trackPageViewS,
 * trackPagePayloadW, trackMapPageEvent and trackPageViewC0.
 */
fun Tracking.trackPagePayloadU(pageName: String = "Curated Trip Dynamic Map", payload: String?) {
    val metadata = campaignattributed.EventMetadata.create().build()
    val experience = campaignattributed.Experience.create(pageName).build()
    track(campaignattributed.CampaignAttributedEvent.create(metadata, experience).build(), payload)
}

fun Tracking.trackActionU0(action: ActionItem, pageName: String) {
    val metadata = actionu0.EventMetadata.create().build()
    val experience = actionu0.Experience.create(pageName).build()
    track(actionu0.Event.create(metadata, experience).build(), action.value())
}

fun Tracking.trackPageActionU1(action: UploadAction, pageName: String) {
    val metadata = pageactionu1.EventMetadata.create().build()
    val experience = pageactionu1.Experience.create(pageName).build()
    track(pageactionu1.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackActionV0(action: InteractionEvent, pageName: String) {
    val metadata = actionv0.EventMetadata.create().build()
    val experience = actionv0.Experience.create(pageName).build()
    track(actionv0.Event.create(metadata, experience).build(), action.value())
}

fun Tracking.trackPageActionV1(action: SelectAction, pageName: String) {
    val metadata = pageactionv1.EventMetadata.create().build()
    val experience = pageactionv1.Experience.create(pageName).build()
    track(pageactionv1.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * Here payload is a non-null String, so a caller holding a String? must resolve the null before
 * calling, unlike the nullable payload parameters elsewhere.
 */
fun Tracking.trackPagePayloadW(pageName: String = "Curated Trip Dynamic Map", payload: String) {
    val metadata = pageimpression.EventMetadata.create().build()
    val experience = pageimpression.Experience.create(pageName).build()
    track(pageimpression.PageImpressionEvent.create(metadata, experience).build(), payload)
}

fun Tracking.trackCloseW0(affiliatesCloseAction: CloseAction, pageName: String) {
    val metadata = closew0.EventMetadata.create().build()
    val experience = closew0.Experience.create(pageName).build()
    track(closew0.Event.create(metadata, experience).build(), affiliatesCloseAction.items().firstOrNull()?.event()?.value())
}

/**
 * Builds pageactionv1 events, the same types as trackPageActionV1, from an ActionEvent instead of
 * a SelectAction.
 */
fun Tracking.trackPageActionW1(action: ActionEvent, pageName: String) {
    val metadata = pageactionv1.EventMetadata.create().build()
    val experience = pageactionv1.Experience.create(pageName).build()
    track(pageactionv1.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackActionX0(action: ClickAction, pageName: String) {
    val metadata = actionx0.EventMetadata.create().build()
    val experience = actionx0.Experience.create(pageName).build()
    track(actionx0.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackImpressionX1(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = impressionx1.EventMetadata.create().build()
    val experience = impressionx1.Experience.create(pageName).build()
    track(impressionx1.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

fun Tracking.trackPagePayloadY(pageName: String = "Curated Trip", payload: String?) {
    val metadata = pageloaded.EventMetadata.create().build()
    val experience = pageloaded.Experience.create(pageName).build()
    track(pageloaded.PageLoadedEvent.create(metadata, experience).build(), payload)
}

fun Tracking.trackCloseY0(action: ClickAction, pageName: String) {
    val metadata = closey0.EventMetadata.create().build()
    val experience = closey0.Experience.create(pageName).build()
    track(closey0.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * Neither parameter has a default here, so both the payload and the page name must be passed.
 * trackPayloadZ1, trackPayloadA2, trackPayloadB2, trackPayloadC2 and trackPayloadD2 share this
 * signature.
 */
fun Tracking.trackPayloadY1(payload: String?, pageName: String) {
    val metadata = payloady1.EventMetadata.create().build()
    val experience = payloady1.Experience.create(pageName).build()
    track(payloady1.Event.create(metadata, experience).build(), payload)
}

fun Tracking.trackActionZ0(action: ActionItem, pageName: String) {
    val metadata = actionz0.EventMetadata.create().build()
    val experience = actionz0.Experience.create(pageName).build()
    track(actionz0.Event.create(metadata, experience).build(), action.value())
}

fun Tracking.trackPayloadZ1(payload: String?, pageName: String) {
    val metadata = payloadz1.EventMetadata.create().build()
    val experience = payloadz1.Experience.create(pageName).build()
    track(payloadz1.Event.create(metadata, experience).build(), payload)
}

fun Tracking.trackPageActionA(action: UploadAction, pageName: String) {
    val metadata = pageactiona.EventMetadata.create().build()
    val experience = pageactiona.Experience.create(pageName).build()
    track(pageactiona.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * Sends a card event built from the map object and identifiers instead of a payload string. track
 * is called with the event alone.
 */
fun Tracking.trackMapPageEvent(pageName: String = "Curated Trip Dynamic Map", mapObj: ancillarycard.MapObject, identifiers: ancillarycard.Identifiers) {
    val metadata = ancillarycard.EventMetadata.create().build()
    val experience = ancillarycard.Experience.create(pageName).build()
    // The create call takes metadata, identifiers, experience and then mapObj. This order differs
    // from the metadata-then-experience order used by the other events, so the arguments must stay
    // in these positions.
    track(
        ancillarycard.AncillaryCardContent.create(
            metadata,
            identifiers,
            experience,
            mapObj
        ).build()
    )
}

fun Tracking.trackActionA1(action: InteractionEvent, pageName: String) {
    val metadata = actiona1.EventMetadata.create().build()
    val experience = actiona1.Experience.create(pageName).build()
    track(actiona1.Event.create(metadata, experience).build(), action.value())
}

fun Tracking.trackPayloadA2(payload: String?, pageName: String) {
    val metadata = payloada2.EventMetadata.create().build()
    val experience = payloada2.Experience.create(pageName).build()
    track(payloada2.Event.create(metadata, experience).build(), payload)
}

/**
 * The experience is fixed to "Affiliate Video Upload". trackAffiliateImpressionC, E, F and S
 * follow the same pattern with their own event types, and none of them accepts a page name.
 */
fun Tracking.trackAffiliateImpressionB(affiliatesImpressionAnalyticEvent: ImpressionEvent) {
    val metadata = affiliateimpressionb.EventMetadata.create().build()
    val experience = affiliateimpressionb.Experience.create("Affiliate Video Upload").build()
    track(affiliateimpressionb.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

fun Tracking.trackPageActionB1(action: InteractionEvent, pageName: String) {
    val metadata = pageactionb1.EventMetadata.create().build()
    val experience = pageactionb1.Experience.create(pageName).build()
    track(pageactionb1.Event.create(metadata, experience).build(), action.value())
}

fun Tracking.trackPayloadB2(payload: String?, pageName: String) {
    val metadata = payloadb2.EventMetadata.create().build()
    val experience = payloadb2.Experience.create(pageName).build()
    track(payloadb2.Event.create(metadata, experience).build(), payload)
}

fun Tracking.trackAffiliateImpressionC(affiliatesImpressionAnalyticEvent: ImpressionEvent) {
    val metadata = affiliateimpressionc.EventMetadata.create().build()
    val experience = affiliateimpressionc.Experience.create("Affiliate Video Upload").build()
    track(affiliateimpressionc.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

fun Tracking.trackPageViewC0(pageName: String = "Curated Trip Dynamic Map", payload: String?) {
    val metadata = pageviewc0.EventMetadata.create().build()
    val experience = pageviewc0.Experience.create(pageName).build()
    track(pageviewc0.Event.create(metadata, experience).build(), payload)
}

/**
 * ActionEvent3 is read by trackActionC1, trackActionN2 and trackActionO1. Each produces its own
 * event type from the first item's event value.
 */
fun Tracking.trackActionC1(action: ActionEvent3, pageName: String) {
    val metadata = actionc1.EventMetadata.create().build()
    val experience = actionc1.Experience.create(pageName).build()
    track(actionc1.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackPayloadC2(payload: String?, pageName: String) {
    val metadata = payloadc2.EventMetadata.create().build()
    val experience = payloadc2.Experience.create(pageName).build()
    track(payloadc2.Event.create(metadata, experience).build(), payload)
}

fun Tracking.trackCloseD(action: ClickAction, pageName: String) {
    val metadata = closeactiond.EventMetadata.create().build()
    val experience = closeactiond.Experience.create(pageName).build()
    track(closeactiond.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * Uses the first ToggleAction item's event value. Later items, such as a second toggle in the same
 * list, are not sent.
 */
fun Tracking.trackActionD1(action: ToggleAction, pageName: String) {
    val metadata = actiond1.EventMetadata.create().build()
    val experience = actiond1.Experience.create(pageName).build()
    track(actiond1.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackPayloadD2(payload: String?, pageName: String) {
    val metadata = payloadd2.EventMetadata.create().build()
    val experience = payloadd2.Experience.create(pageName).build()
    track(payloadd2.Event.create(metadata, experience).build(), payload)
}

fun Tracking.trackAffiliateImpressionE(affiliatesImpressionAnalyticEvent: ImpressionEvent) {
    val metadata = affiliateimpressione.EventMetadata.create().build()
    val experience = affiliateimpressione.Experience.create("Affiliate Video Upload").build()
    track(affiliateimpressione.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

fun Tracking.trackPageViewE0(pageName: String = "Curated Trip", payload: String?) {
    val metadata = pageviewe0.EventMetadata.create().build()
    val experience = pageviewe0.Experience.create(pageName).build()
    track(pageviewe0.Event.create(metadata, experience).build(), payload)
}

fun Tracking.trackImpressionE1(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = impressione1.EventMetadata.create().build()
    val experience = impressione1.Experience.create(pageName).build()
    track(impressione1.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

/**
 * A third MenuAction handler besides trackMenuAction and trackMenuActionSelected. It takes the
 * same input and value but builds actione2 events.
 */
fun Tracking.trackActionE2(action: MenuAction, pageName: String) {
    val metadata = actione2.EventMetadata.create().build()
    val experience = actione2.Experience.create(pageName).build()
    track(actione2.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackAffiliateImpressionF(affiliatesImpressionAnalyticEvent: ImpressionEvent) {
    val metadata = affiliateimpressionf.EventMetadata.create().build()
    val experience = affiliateimpressionf.Experience.create("Affiliate Video Upload").build()
    track(affiliateimpressionf.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

/**
 * The impressionf1 event types are also built by trackImpressionO2, so both functions record the
 * same event kind.
 */
fun Tracking.trackImpressionF1(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = impressionf1.EventMetadata.create().build()
    val experience = impressionf1.Experience.create(pageName).build()
    track(impressionf1.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

fun Tracking.trackActionF2(action: UploadAction, pageName: String) {
    val metadata = actionf2.EventMetadata.create().build()
    val experience = actionf2.Experience.create(pageName).build()
    track(actionf2.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * Takes no input at all. The experience is fixed to "Travel Shop", and track is called without a
 * payload argument.
 */
fun Tracking.trackTravelShopView() {
    val metadata = travelshopview.EventMetadata.create().build()
    val experience = travelshopview.Experience.create("Travel Shop").build()
    track(travelshopview.Event.create(metadata, experience).build())
}

fun Tracking.trackPageViewG0(pageName: String = "Curated Trip", payload: String?) {
    val metadata = curatedtripsnavselected.EventMetadata.create().build()
    val experience = curatedtripsnavselected.Experience.create(pageName).build()
    track(trips.tracking.FenvoRixNavSelectedEvent.create(metadata, experience).build(), payload)
}

/**
 * Uses the first VideoAction item's event value, with a null payload when there are no items.
 */
fun Tracking.trackActionG1(action: VideoAction, pageName: String) {
    val metadata = actiong1.EventMetadata.create().build()
    val experience = actiong1.Experience.create(pageName).build()
    track(actiong1.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackImpressionG2(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = impressiong2.EventMetadata.create().build()
    val experience = impressiong2.Experience.create(pageName).build()
    track(impressiong2.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

/**
 * Takes a PostAncillaryViewModel without the page-name override. Unlike trackPageActionP and
 * trackPageActionQ, the caller's page name is used as is, even when the dataEvent JSON contains
 * page_name.
 */
fun Tracking.trackActionH(action: PostAncillaryViewModel, pageName: String) {
    val metadata = actionh.EventMetadata.create().build()
    val experience = actionh.Experience.create(pageName).build()
    track(actionh.Event.create(metadata, experience).build(), action.items().firstOrNull()?.dataEvent()?.value())
}

fun Tracking.trackCloseH1(affiliatesCloseAction: CloseAction, pageName: String) {
    val metadata = closeh1.EventMetadata.create().build()
    val experience = closeh1.Experience.create(pageName).build()
    track(closeh1.Event.create(metadata, experience).build(), affiliatesCloseAction.items().firstOrNull()?.event()?.value())
}

/**
 * The actionh2 event types are shared with trackActionI2 and trackActionJ2, which take a
 * ConfirmAction and a SubmitAction. All three produce the same event kind from different inputs,
 * so a change to actionh2 affects each of them.
 */
fun Tracking.trackActionH2(action: DismissAction, pageName: String) {
    val metadata = actionh2.EventMetadata.create().build()
    val experience = actionh2.Experience.create(pageName).build()
    track(actionh2.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackCloseI(action: CloseAction, pageName: String) {
    val metadata = closei.EventMetadata.create().build()
    val experience = closei.Experience.create(pageName).build()
    track(closei.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackPageViewI0(pageName: String = "Curated Trip", payload: String?) {
    val metadata = pageviewi0.EventMetadata.create().build()
    val experience = pageviewi0.Experience.create(pageName).build()
    track(pageviewi0.Event.create(metadata, experience).build(), payload)
}

/**
 * Within this file, trackStatsAnalytics calls this for each selection event that is present. It
 * can also be called directly with any page name.
 */
fun Tracking.trackActionI1(action: SelectionEvent, pageName: String) {
    val metadata = actioni1.EventMetadata.create().build()
    val experience = actioni1.Experience.create(pageName).build()
    track(actioni1.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackActionI2(action: ConfirmAction, pageName: String) {
    val metadata = actionh2.EventMetadata.create().build()
    val experience = actionh2.Experience.create(pageName).build()
    track(actionh2.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * The experience is fixed to "Explore Travel Shops". trackExploreShopK does the same with its own
 * event type.
 */
fun Tracking.trackExploreShopJ(affiliatesImpressionAnalyticEvent: ImpressionEvent) {
    val metadata = exploreshopj.EventMetadata.create().build()
    val experience = exploreshopj.Experience.create("Explore Travel Shops").build()
    track(exploreshopj.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

fun Tracking.trackImpressionJ1(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = impressionj1.EventMetadata.create().build()
    val experience = impressionj1.Experience.create(pageName).build()
    track(impressionj1.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

fun Tracking.trackActionJ2(action: SubmitAction, pageName: String) {
    val metadata = actionh2.EventMetadata.create().build()
    val experience = actionh2.Experience.create(pageName).build()
    track(actionh2.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackExploreShopK(affiliatesImpressionAnalyticEvent: ImpressionEvent) {
    val metadata = exploreshopk.EventMetadata.create().build()
    val experience = exploreshopk.Experience.create("Explore Travel Shops").build()
    track(exploreshopk.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

fun Tracking.trackPageViewK0(pageName: String = "Curated Trip", payload: String?) {
    val metadata = pageviewk0.EventMetadata.create().build()
    val experience = pageviewk0.Experience.create(pageName).build()
    track(pageviewk0.Event.create(metadata, experience).build(), payload)
}

fun Tracking.trackImpressionK1(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = impressionk1.EventMetadata.create().build()
    val experience = impressionk1.Experience.create(pageName).build()
    track(impressionk1.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

/**
 * trackAffiliateStatsPanel calls this with "View Stats Panel", once for each stats section that is
 * present.
 */
fun Tracking.trackCloseK2(action: CloseAction, pageName: String) {
    val metadata = closek2.EventMetadata.create().build()
    val experience = closek2.Experience.create(pageName).build()
    track(closek2.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackMenuActionSelected(action: MenuAction, pageName: String) {
    val metadata = menuactionselected.EventMetadata.create().build()
    val experience = menuactionselected.Experience.create(pageName).build()
    track(menuactionselected.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackImpressionL1(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = impressionl1.EventMetadata.create().build()
    val experience = impressionl1.Experience.create(pageName).build()
    track(impressionl1.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

/**
 * trackStatsResponse calls this once per entry, so the entry count sets how many impressionl2
 * events go out.
 */
fun Tracking.trackImpressionL2(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = impressionl2.EventMetadata.create().build()
    val experience = impressionl2.Experience.create(pageName).build()
    track(impressionl2.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

/**
 * UploadAction2 is also read by trackAffiliateUploadClose, which has a fixed experience, and by
 * trackActionU1, which takes the caller's page name.
 */
fun Tracking.trackAffiliateUploadAction(action: UploadAction2) {
    val metadata = affiliateuploadaction.EventMetadata.create().build()
    val experience = affiliateuploadaction.Experience.create("Affiliate Video Upload").build()
    track(affiliateuploadaction.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackPageViewM0(pageName: String = "Curated Trip", payload: String?) {
    val metadata = pageview.EventMetadata.create().build()
    val experience = pageview.Experience.create(pageName).build()
    track(pageview.PageViewEvent.create(metadata, experience).build(), payload)
}

/**
 * pageName has a default, so a ShareAction alone is enough to call this.
 */
fun Tracking.trackActionM1(action: ShareAction, pageName: String = "") {
    val metadata = actionm1.EventMetadata.create().build()
    val experience = actionm1.Experience.create(pageName).build()
    track(actionm1.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * trackStatsResponseP calls this once per SummaryResponse entry.
 */
fun Tracking.trackImpressionM2(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = impressionm2.EventMetadata.create().build()
    val experience = impressionm2.Experience.create(pageName).build()
    track(impressionm2.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

fun Tracking.trackAffiliateUploadClose(action: UploadAction2) {
    val metadata = affiliateuploadclose.EventMetadata.create().build()
    val experience = affiliateuploadclose.Experience.create("Affiliate Video Upload").build()
    track(affiliateuploadclose.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackActionN2(action: ActionEvent3, pageName: String) {
    val metadata = actionn2.EventMetadata.create().build()
    val experience = actionn2.Experience.create(pageName).build()
    track(actionn2.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * Fixed-experience counterpart to the InteractionEvent handlers that take a page name.
 * trackAffiliateInteractionV follows the same pattern with its own event type.
 */
fun Tracking.trackAffiliateInteraction(affiliatesInteractionAnalyticEvent: InteractionEvent) {
    val metadata = affiliateinteraction.EventMetadata.create().build()
    val experience = affiliateinteraction.Experience.create("Affiliate Video Upload").build()
    track(affiliateinteraction.Event.create(metadata, experience).build(), affiliatesInteractionAnalyticEvent.value())
}

fun Tracking.trackPageViewO0(pageName: String = "Curated Trip", payload: String?) {
    val metadata = pageviewo0.EventMetadata.create().build()
    val experience = pageviewo0.Experience.create(pageName).build()
    track(pageviewo0.Event.create(metadata, experience).build(), payload)
}

fun Tracking.trackActionO1(action: ActionEvent3, pageName: String) {
    val metadata = actiono1.EventMetadata.create().build()
    val experience = actiono1.Experience.create(pageName).build()
    track(actiono1.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackImpressionO2(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = impressionf1.EventMetadata.create().build()
    val experience = impressionf1.Experience.create(pageName).build()
    track(impressionf1.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

/**
 * The affiliateuploadcancel types are also used by trackAffiliateShowDialog, which takes a
 * DialogAction and reads dataEvent() instead of event().
 */
fun Tracking.trackAffiliateUploadCancel(affiliatesCloseAction: CloseAction) {
    val metadata = affiliateuploadcancel.EventMetadata.create().build()
    val experience = affiliateuploadcancel.Experience.create("Affiliate Video Upload").build()
    track(affiliateuploadcancel.Event.create(metadata, experience).build(), affiliatesCloseAction.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackAnalyticEventP1(affiliatesAnalyticEvent: ActionItem, pageName: String) {
    val metadata = analyticeventp1.EventMetadata.create().build()
    val experience = analyticeventp1.Experience.create(pageName).build()
    track(analyticeventp1.Event.create(metadata, experience).build(), affiliatesAnalyticEvent.value())
}

/**
 * Unlike most functions here, this sets an explicit event name on the metadata and sends no
 * payload. trackPosErrorViewClosed, trackPosErrorViewLater and trackPosErrorViewSettings build the
 * same errorviewselection types, but with the POS experience and their own event names.
 */
fun Tracking.trackErrorViewClosed() {
    val metadata = errorviewselection.EventMetadata.create().eventName("affiliate_error_view_closed.selected").build()
    val experience = errorviewselection.Experience.create("Affiliate Generic Error View").build()
    track(errorviewselection.Event.create(metadata, experience).build())
}

/**
 * Shares the affiliateuploadcancel event types with trackAffiliateUploadCancel. The payload here
 * is the first item's dataEvent value.
 */
fun Tracking.trackAffiliateShowDialog(affiliatesShowDialogAction: DialogAction) {
    val metadata = affiliateuploadcancel.EventMetadata.create().build()
    val experience = affiliateuploadcancel.Experience.create("Affiliate Video Upload").build()
    track(affiliateuploadcancel.Event.create(metadata, experience).build(), affiliatesShowDialogAction.items().firstOrNull()?.dataEvent()?.value())
}

/**
 * Builds its event through EventAll rather than the Event class used by the other packages.
 */
fun Tracking.trackPageViewQ0(pageName: String = "Curated Trip", payload: String?) {
    val metadata = pageviewq0.EventMetadata.create().build()
    val experience = pageviewq0.Experience.create(pageName).build()
    track(pageviewq0.EventAll.create(metadata, experience).build(), payload)
}

fun Tracking.trackImpressionQ1(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = impressionq1.EventMetadata.create().build()
    val experience = impressionq1.Experience.create(pageName).build()
    track(impressionq1.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

/**
 * This result event needs an Outcome alongside the metadata and experience, and the Outcome
 * repeats both the experience name and the event name. All three copies are separate literals, so
 * changing one leaves the others as they were.
 */
fun Tracking.trackErrorViewSucceeded() {
    val metadata = errorviewresult.EventMetadata.create().eventName("affiliate_error_view.succeeded").build()
    val experience = errorviewresult.Experience.create("Affiliate Generic Error View").build()
    val outcome = errorviewresult.Outcome.create("Affiliate Generic Error View", "affiliate_error_view.succeeded").build()
    track(errorviewresult.Event.create(metadata, experience, outcome).build())
}

fun Tracking.trackUploadActionR(action: UploadAction) {
    val metadata = uploadactionr.EventMetadata.create().build()
    val experience = uploadactionr.Experience.create("Affiliate Video Upload").build()
    track(uploadactionr.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackActionR1(action: ActionItem2, pageName: String) {
    val metadata = actionr1.EventMetadata.create().build()
    val experience = actionr1.Experience.create(pageName).build()
    track(actionr1.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * POS counterpart of trackErrorViewClosed. It uses the same errorviewselection types with
 * "Affiliate POS Error View" and its own event name.
 */
fun Tracking.trackPosErrorViewClosed() {
    val metadata = errorviewselection.EventMetadata.create().eventName("affiliates_pos_error_view_closed.selected").build()
    val experience = errorviewselection.Experience.create("Affiliate POS Error View").build()
    track(errorviewselection.Event.create(metadata, experience).build())
}

fun Tracking.trackAffiliateImpressionS(affiliatesImpressionAnalyticEvent: ImpressionEvent) {
    val metadata = affiliateimpressions.EventMetadata.create().build()
    val experience = affiliateimpressions.Experience.create("Affiliate Video Upload").build()
    track(affiliateimpressions.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

fun Tracking.trackPageViewS0(pageName: String = "Curated Trip", payload: String?) {
    val metadata = pageviews0.EventMetadata.create().build()
    val experience = pageviews0.Experience.create(pageName).build()
    track(pageviews0.Event.create(metadata, experience).build(), payload)
}

fun Tracking.trackImpressionS1(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = impressions1.EventMetadata.create().build()
    val experience = impressions1.Experience.create(pageName).build()
    track(impressions1.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

/**
 * Only the event name in the metadata sets this apart from the POS closed and settings selections,
 * which share its event types and experience.
 */
fun Tracking.trackPosErrorViewLater() {
    val metadata = errorviewselection.EventMetadata.create().eventName("affiliates_pos_error_view_i_will_do_it_later.selected").build()
    val experience = errorviewselection.Experience.create("Affiliate POS Error View").build()
    track(errorviewselection.Event.create(metadata, experience).build())
}

/**
 * Reads data() from the first item, like trackAffiliateSettings. An empty list gives a null
 * payload.
 */
fun Tracking.trackAffiliateSelectVideo(affiliatesSelectVideoAction: SelectVideoAction) {
    val metadata = affiliateselectvideo.EventMetadata.create().build()
    val experience = affiliateselectvideo.Experience.create("Affiliate Video Upload").build()
    track(affiliateselectvideo.Event.create(metadata, experience).build(), affiliatesSelectVideoAction.items().firstOrNull()?.data()?.value())
}

/**
 * Uses the first SubmitAction2 item's event value under actiont1.
 */
fun Tracking.trackActionT1(action: SubmitAction2, pageName: String) {
    val metadata = actiont1.EventMetadata.create().build()
    val experience = actiont1.Experience.create(pageName).build()
    track(actiont1.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackPosErrorViewSettings() {
    val metadata = errorviewselection.EventMetadata.create().eventName("affiliates_pos_error_view_go_to_settings.selected").build()
    val experience = errorviewselection.Experience.create("Affiliate POS Error View").build()
    track(errorviewselection.Event.create(metadata, experience).build())
}

fun Tracking.trackAffiliateUploadCloseU(action: CloseAction) {
    val metadata = affiliateuploadcloseu.EventMetadata.create().build()
    val experience = affiliateuploadcloseu.Experience.create("Affiliate Video Upload").build()
    track(affiliateuploadcloseu.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackPageViewU0(pageName: String = "Curated Trip", payload: String?) {
    val metadata = pageviewu0.EventMetadata.create().build()
    val experience = pageviewu0.Experience.create(pageName).build()
    track(pageviewu0.Event.create(metadata, experience).build(), payload)
}

fun Tracking.trackActionU1(action: UploadAction2, pageName: String) {
    val metadata = actionu1.EventMetadata.create().build()
    val experience = actionu1.Experience.create(pageName).build()
    track(actionu1.Event.create(metadata, experience).build(), action.items().firstOrNull()?.event()?.value())
}

/**
 * POS counterpart of trackErrorViewSucceeded. It follows the same Outcome pattern, with "Affiliate
 * POS Error View" and its own event name repeated in metadata and outcome.
 */
fun Tracking.trackPosErrorViewSucceeded() {
    val metadata = errorviewresult.EventMetadata.create().eventName("affiliates_pos_error_view.succeeded").build()
    val experience = errorviewresult.Experience.create("Affiliate POS Error View").build()
    val outcome = errorviewresult.Outcome.create("Affiliate POS Error View", "affiliates_pos_error_view.succeeded").build()
    track(errorviewresult.Event.create(metadata, experience, outcome).build())
}

fun Tracking.trackAffiliateInteractionV(affiliatesInteractionAnalyticEvent: InteractionEvent) {
    val metadata = affiliateinteractionv.EventMetadata.create().build()
    val experience = affiliateinteractionv.Experience.create("Affiliate Video Upload").build()
    track(affiliateinteractionv.Event.create(metadata, experience).build(), affiliatesInteractionAnalyticEvent.value())
}

fun Tracking.trackActionV1(action: UploadAction, pageName: String) {
    val metadata = actionv1.EventMetadata.create().build()
    val experience = actionv1.Experience.create(pageName).build()
    track(
        actionv1.Event.create(metadata, experience).build(),
        action.items().firstOrNull()?.event()?.value()
    )
}

fun Tracking.trackAffiliateCloseW(affiliatesCloseAction: CloseAction) {
    val metadata = affiliateclosew.EventMetadata.create().build()
    val experience = affiliateclosew.Experience.create("Affiliate Video Upload").build()
    track(affiliateclosew.Event.create(metadata, experience).build(), affiliatesCloseAction.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackPageViewW0b(pageName: String = "Curated Trip", payload: String?) {
    val metadata = pagevieww0b.EventMetadata.create().build()
    val experience = pagevieww0b.Experience.create(pageName).build()
    track(pagevieww0b.Event.create(metadata, experience).build(), payload)
}

fun Tracking.trackImpressionW1(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = impressionw1.EventMetadata.create().build()
    val experience = impressionw1.Experience.create(pageName).build()
    track(impressionw1.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

/**
 * Takes a DialogAction like trackAffiliateShowDialog, but builds its own affiliateshowdialogx
 * event types.
 */
fun Tracking.trackAffiliateShowDialogX(affiliatesShowDialogAction: DialogAction) {
    val metadata = affiliateshowdialogx.EventMetadata.create().build()
    val experience = affiliateshowdialogx.Experience.create("Affiliate Video Upload").build()
    track(affiliateshowdialogx.Event.create(metadata, experience).build(), affiliatesShowDialogAction.items().firstOrNull()?.dataEvent()?.value())
}

/**
 * Unlike the other affiliate functions, which fix the experience, this one takes the page name
 * from the caller.
 */
fun Tracking.trackAffiliateImpressionX1(affiliatesImpressionAnalyticEvent: ImpressionEvent, pageName: String) {
    val metadata = affiliateimpressionx1.EventMetadata.create().build()
    val experience = affiliateimpressionx1.Experience.create(pageName).build()
    track(affiliateimpressionx1.Event.create(metadata, experience).build(), affiliatesImpressionAnalyticEvent.value())
}

fun Tracking.trackAffiliateCloseY(affiliatesCloseAction: CloseAction) {
    val metadata = affiliateclosey.EventMetadata.create().build()
    val experience = affiliateclosey.Experience.create("Affiliate Video Upload").build()
    track(affiliateclosey.Event.create(metadata, experience).build(), affiliatesCloseAction.items().firstOrNull()?.event()?.value())
}

fun Tracking.trackPageViewY0(pageName: String = "Curated Trip", payload: String?) {
    val metadata = pageviewy0.EventMetadata.create().build()
    val experience = pageviewy0.Experience.create(pageName).build()
    track(pageviewy0.Event.create(metadata, experience).build(), payload)
}

/**
 * Reads dataEvent() from the first item. pageName has a default, so an ActionEvent4 alone is
 * enough to call this.
 */
fun Tracking.trackActionY1(action: ActionEvent4, pageName: String = "") {
    val metadata = actiony1.EventMetadata.create().build()
    val experience = actiony1.Experience.create(pageName).build()
    track(actiony1.Event.create(metadata, experience).build(), action.items().firstOrNull()?.dataEvent()?.value())
}

/**
 * Submit event with one Dimension holding both the video type and the size string. The dimension
 * is attached before track, as in trackAffiliateImpressionVideo.
 */
fun Tracking.trackAffiliateSubmitZ(affiliatesSubmitAction: SubmitAction3, videoType: String?, dimensionsAsString: String?) {
    val metadata = affiliatesubmitz.EventMetadata.create().build()
    val experience = affiliatesubmitz.Experience.create("Affiliate Video Upload").build()
    // Either value may be null. The single Dimension is built regardless, so the array never ends
    // up empty.
    val dimensions = arrayOf(affiliatesubmitz.Dimension.create().setType(videoType).setSize(dimensionsAsString).build())
    val event = affiliatesubmitz.Event.create(metadata, experience).build()
    event.setDimensions(dimensions)
    // The payload is the first item's dataEvent value. For an empty items list, track is still
    // called with the event and its dimensions and a null payload.
    track(event, affiliatesSubmitAction.items().firstOrNull()?.dataEvent()?.value())
}
