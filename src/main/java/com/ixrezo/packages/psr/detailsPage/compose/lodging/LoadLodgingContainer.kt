/*
 * Renders the lodging part of a package details page, made of a property header and a summary
 * card, and opens reviews, room-details and change-room dialogs from interactions with that card.
 * LoadLodgingContainer builds shared PropertyDetails and ListingsSort inputs from the primers. It
 * then stores three composable dialog bodies in file-level variables. The handle functions pass
 * those variables to DialogHelper.showDialog, so a dialog has content only after the container has
 * composed; until then each variable holds an empty lambda. Choices made by the user leave through
 * the action callback as PackageDetailsPageEvent values, and click analytics go to Tracking along
 * the way.
 */
package com.ixrezo.packages.psr.detailsPage.compose.lodging

import analytics.trackAnalytics
import analytics.trackEvent
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import cards.CardContainer
import clickanalytics.UisPrimeClickAnalytics
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.ixrezo.bookings.androidcommon.utils.DeviceUtils
import com.ixrezo.hotels.R
import com.ixrezo.packages.psr.detailsPage.vm.PackageDetailsPageEvent
import com.ixrezo.packages.psr.detailsPage.vm.PackageDetailsPageState
import com.ixrezo.packages.shared.data.PropertyNaturalKey
import com.ixrezo.packages.shared.data.ShoppingPathPrimers
import com.ixrezo.packages.utils.getDummyKeyInfo
import com.renvarix.egds.tokens.DesignTokens
import details.SummaryDetailsAction
import dialog.DialogHelper
import dialog.DialogSettings
import events.EventInfo
import fragments.PriceSummaryModel
import header.PrebundlePackageDetailHeader
import lodging.pdp.unitcategorization.PeldaDorAction
import pc.w0_2
import lodging.pdp.reviews.ReviewsList
import ui.lodging.roomdetails.LodgingRoomDetailsContainer
import sharedui.LocalSharedUIProviders
import sharedui.currentContextInput
import sheet.SheetType
import renmeRia.LodgingProductSummaryContainer
import summary.LodgingSummaryAction
import summary.LodgingSummaryInteraction
import telemetry.Tracking
import app.content.EventType2
import app.content.FilterOption
import app.content.ListingsSort
import types.PrebundleHeaderInput
import types.ProductType
import types.ProductTypeInput
import types.PropertyDetails
import types.SearchCriteria
import app.content.TripType

/**
 * Dialog bodies shared between the container and the top-level handlers. LoadLodgingContainer
 * reassigns them on each composition, so they capture that composition's key, inputs, context and
 * callbacks. A handler uses whichever value is current at the moment it opens a dialog.
 */
private var roomDetailsDialogLauncher: @Composable () -> Unit = {}
private var reviewDialogLauncher: @Composable () -> Unit = {}
private var changeRoomDialogLauncher: @Composable () -> Unit = {}

@Composable
fun LoadLodgingContainer(
    state: PackageDetailsPageState,
    searchCriteriaInput: SearchCriteria,
    shoppingPathPrimers: ShoppingPathPrimers,
    action: (PackageDetailsPageEvent) -> Unit
) {
    // remember without keys keeps the first searchCriteriaInput and primers across recompositions,
    // so later argument values never reach these states. The room-details dialog and the summary
    // read criteria from this state, while the reviews and change-room dialogs use
    // searchCriteriaInput directly.
    val searchCriteriaState = remember { mutableStateOf(searchCriteriaInput) }
    val primersState = remember { mutableStateOf(shoppingPathPrimers) }
    // Null when the primers carry no property primers; every consumer below then falls back to
    // empty ids.
    val propertyNaturalKey = primersState.value.propertyPrimers?.propertyNaturalKey
    // This one instance is handed to every launcher and handler below, so showing and hiding
    // dialogs all go through the host started on the next line.
    val dialogHelper = DialogHelper()
    // Hosts the dialogs opened through the helper
    dialogHelper.DialogHost()
    val tracking = LocalSharedUIProviders.current.tracking
    val context = LocalContext.current
    val isDarkMode = isSystemInDarkTheme()

    // Filter built from the session id, empty when absent, and the trip type. With no change-room
    // package type, the raw value of FLIGHT_HOTEL is parsed, so the filter defaults to a flight
    // plus hotel trip.
    val propertyDetails = PropertyDetails(
        searchCriteriaFilter = w0_2.b(
            FilterOption(
                primersState.value.sessionId.orEmpty(),
                TripType.fromRawValue(primersState.value.propertyPrimers?.changeRoom?.packageType ?: TripType.FLIGHT_HOTEL.rawValue)
            )
        )
    )

    // Identifies the currently selected rate plan and room type; missing ids become empty strings
    // rather than null.
    val listingsSort = ListingsSort(
        ratePlanId = w0_2.b(propertyNaturalKey?.ratePlanId.orEmpty()),
        roomTypeId = w0_2.b(propertyNaturalKey?.roomTypeId.orEmpty())
    )

    // The reviews list is keyed by propertyId, which is empty when there is no natural key.
    reviewDialogLauncher = @Composable {
        LoadLodgingContainerReviewLauncher(key = propertyNaturalKey, searchCriteriaInput = searchCriteriaInput, propertyDetails = propertyDetails, context = context)
    }
    // Set through a helper, but like the other launchers it is reassigned on every composition. It
    // captures the current state object, whose lodgingChangeRoomInput is read when the dialog body
    // is drawn.
    updateChangeRoomDialogLauncher(
        context = context,
        state = state,
        key = propertyNaturalKey,
        searchCriteriaInput = searchCriteriaInput,
        listingsSort = listingsSort,
        propertyDetails = propertyDetails,
        action = action,
        tracking = tracking,
        dialogHelper = dialogHelper)

    // Search criteria are taken from the remembered state when the body is drawn, not from the
    // argument.
    roomDetailsDialogLauncher = @Composable {
        LoadLodgingContainerRoomDetails(
            key = propertyNaturalKey,
            context = context,
            listingsSort = listingsSort,
            propertyDetails = propertyDetails,
            action = action,
            tracking = tracking,
            dialogHelper = dialogHelper,
            searchCriteriaState = searchCriteriaState
        )
    }

    Column(modifier = Modifier.testTag("DetailsQuataTo"), verticalArrangement = Arrangement.spacedBy(DesignTokens.sectionSpacing)) {
        PrebundlePackageDetailHeader(
            input = PrebundleHeaderInput(product = w0_2.c(ProductTypeInput(ProductType.PROPERTY))),
            modifier = Modifier.testTag("AlrotiaLodgingHeader")
        )

        CardContainer {
            LoadLodgingContainerSummary(
                key = propertyNaturalKey,
                propertyDetails = propertyDetails,
                listingsSort = listingsSort,
                context = context,
                isDarkMode = isDarkMode,
                dialogHelper = dialogHelper,
                tracking = tracking,
                action = action,
                searchCriteriaState = searchCriteriaState
            )
        }
    }
}

/**
 * Wrapped so callbacks can pass a plain () -> Unit that closes whatever dialog the helper is
 * showing.
 */
private fun hideDialogHelper(dialogHelper: DialogHelper) {
    dialogHelper.hideDialog()
}

@Composable
private fun LoadLodgingContainerReviewLauncher(
    key: PropertyNaturalKey?,
    searchCriteriaInput: SearchCriteria,
    propertyDetails: PropertyDetails,
    context: Context
) {
    val contextInput = currentContextInput()
    val propertyId = key?.propertyId.orEmpty()

    // Links tapped inside the reviews open in the in-app web view through launchURL.
    ReviewsList(
        contextInput = contextInput,
        propertyId = propertyId,
        searchCriteria = searchCriteriaInput,
        propertyDetails = w0_2.b(propertyDetails),
        modifier = Modifier.padding(horizontal = DesignTokens.sectionSpacing),
        onLinkClick = {
            launchURL(context, it)
        }
    )
}

@Composable
private fun LoadLodgingContainerRoomDetails(
    key: PropertyNaturalKey?,
    context: Context,
    listingsSort: ListingsSort,
    propertyDetails: PropertyDetails,
    action: (PackageDetailsPageEvent) -> Unit,
    tracking: Tracking,
    dialogHelper: DialogHelper,
    searchCriteriaState: MutableState<SearchCriteria>
) {
    val propertyId = key?.propertyId ?: ""
    val roomTypeId = key?.roomTypeId ?: ""

    // Only PeldaDorAction.Reserve is acted on. It reuses the change-room reserve path with an
    // empty event list, so no event-list click is tracked. Only the rate plan's reserve button
    // analytics are sent, followed by the room update event and the dialog close. Back navigation
    // just closes the dialog.
    LodgingRoomDetailsContainer(
        propertyId = propertyId,
        roomTypeId = roomTypeId,
        searchCriteria = w0_2.b(searchCriteriaState.value),
        listingsSort = w0_2.b(listingsSort),
        propertyDetails = w0_2.b(propertyDetails),
        hideHeader = true,
        isTablet = DeviceUtils.isTablet(context),
        reserveButtonLabel = stringResource(R.string.reserve),
        onAction = {
            when (it) {
                is PeldaDorAction.Reserve -> {
                    handleChangeRoomReserveButton(
                        ratePlan = it.ratePlan,
                        eventList = emptyList(),
                        action = { event -> action(event) },
                        tracking = tracking,
                        hideDialogHelper = { hideDialogHelper(dialogHelper) }
                    )
                }

                else -> {}
            }
        },
        onNavigateBack = { hideDialogHelper(dialogHelper) }
    )
}

@Composable
private fun LoadLodgingContainerSummary(
    key: PropertyNaturalKey?,
    propertyDetails: PropertyDetails,
    listingsSort: ListingsSort,
    context: Context,
    isDarkMode: Boolean,
    dialogHelper: DialogHelper,
    tracking: Tracking,
    action: (PackageDetailsPageEvent) -> Unit,
    searchCriteriaState: MutableState<SearchCriteria>
) {
    val propertyId = key?.propertyId.orEmpty()
    val keyInfo = getDummyKeyInfo()
    // Render failures reach the page as ModuleRenderingFailed, and URL actions open in the web
    // view. The analytics callback discards its arguments. Card interactions are routed through
    // handleCardInteractions.
    LodgingProductSummaryContainer(
        modifier = Modifier,
        propertyId = propertyId,
        searchCriteria = searchCriteriaState.value,
        propertyDetails = w0_2.b(propertyDetails),
        listingsSort = listingsSort,
        needRowIndexInfo = w0_2.b(false),
        keyInformation = keyInfo,
        onRenderFail = { action(PackageDetailsPageEvent.ModuleRenderingFailed(it)) },

        onAction = {
            when (it) {
                is LodgingSummaryAction.OpenUrl -> {
                    launchURL(context, it.url)
                }
            }
        },
        analytics = { _, _ -> },

        onCardEffect = { eventInfo ->
            handleCardInteractions(
                isDarkMode = isDarkMode,
                interaction = eventInfo,
                dialogHelper = dialogHelper,
                tracking = tracking,
                detailsPageAction = action

            )
        }
    )
}

/**
 * Stores the change-room dialog body. A room selection runs the reserve flow with the selection's
 * event info; an error closes the dialog and reports ChangeRoomError.
 */
private fun updateChangeRoomDialogLauncher(
    context: Context,
    state: PackageDetailsPageState,
    key: PropertyNaturalKey?,
    searchCriteriaInput: SearchCriteria,
    listingsSort: ListingsSort,
    propertyDetails: PropertyDetails,
    action: (PackageDetailsPageEvent) -> Unit,
    tracking: Tracking,
    dialogHelper: DialogHelper
) {
    changeRoomDialogLauncher = @Composable {
        LoadLodgingChangeRoomContainer(
            context = context,
            content = state.lodgingChangeRoomInput,
            propertyId = key?.propertyId.orEmpty(),
            searchCriteria = w0_2.b(searchCriteriaInput),
            listingsSort = w0_2.b(listingsSort),
            propertyDetails = w0_2.b(propertyDetails),
            onRoomSelection = { ratePlan: PriceSummaryModel, eventInfo: List<EventInfo?>? ->
                handleChangeRoomReserveButton(
                    ratePlan = ratePlan,
                    eventList = eventInfo,
                    action = { event -> action(event) },
                    tracking = tracking,
                    hideDialogHelper = { hideDialogHelper(dialogHelper) }
                )
            },
            onErrorView = { errorMessage: String? ->
                handleChangeRoomError(
                    hideDialogHelper = { hideDialogHelper(dialogHelper) },
                    action = { event -> action(event) },
                    message = errorMessage)
            }
        )
    }
}

/**
 * A null eventType falls back to CLICK; every caller in this file passes CLICK explicitly.
 */
private fun getAnalyticsData(linkName: String, referrerID: String, eventType: EventType2?): ClientSideAnalytics {
    return ClientSideAnalytics(linkName, referrerID, eventType ?: EventType2.CLICK)
}

/**
 * Routes a summary card interaction. Details trigger, reviews link and change room open a dialog,
 * while footer button and details link become page events. Any other interaction type is ignored.
 * isDarkMode only picks the sheet style of the opened dialogs.
 */
fun handleCardInteractions(
    isDarkMode: Boolean = false,
    interaction: LodgingSummaryInteraction,
    dialogHelper: DialogHelper,
    tracking: Tracking,
    detailsPageAction: (PackageDetailsPageEvent) -> Unit
) {
    when (interaction) {
        is LodgingSummaryInteraction.SummaryDetailsActionTrigger -> {
            handleSummaryDetailsActionTrigger(
                interaction = interaction,
                isDarkMode = isDarkMode,
                dialogHelper = dialogHelper,
                tracking = tracking)
        }

        is LodgingSummaryInteraction.ReviewsLink -> {
            handleReviewsLinkInteraction(interaction = interaction, isDarkMode =  isDarkMode, dialogHelper =  dialogHelper, tracking =  tracking)
        }

        is LodgingSummaryInteraction.ChangeRoom -> {
            handleChangeRoomInteraction(interaction = interaction, isDarkMode = isDarkMode, dialogHelper = dialogHelper, tracking = tracking)
        }

        is LodgingSummaryInteraction.SummaryFooterViewButton -> {
            handleSummaryFooterViewButtonAction(
                interaction = interaction,
                detailsPageAction = detailsPageAction
            )
        }

        is LodgingSummaryInteraction.SummaryDetailsLink -> {
            handleSummaryDetailsLinkAction(
                interaction = interaction,
                detailsPageAction = detailsPageAction,
                tracking = tracking
            )
        }

        else -> {
            // NoOp
        }
    }
}

/**
 * Closes the dialog before reporting, so the page handles the error with no sheet on top; a null
 * message is sent as an empty string.
 */
fun handleChangeRoomError(hideDialogHelper: () -> Unit, action: (PackageDetailsPageEvent) -> Unit, message: String?) {
    hideDialogHelper()
    action(PackageDetailsPageEvent.ChangeRoomError(message.orEmpty()))
}

/**
 * Dark mode uses the STANDARD sheet, and otherwise STANDARD_FLOATING is used. The content is
 * whatever changeRoomDialogLauncher holds at call time, which stays empty unless
 * LoadLodgingContainer has composed.
 */
fun handleChangeRoomInteraction(interaction: LodgingSummaryInteraction.ChangeRoom, isDarkMode: Boolean, dialogHelper: DialogHelper, tracking: Tracking) {
    dialogHelper.showDialog(
        DialogSettings(
            analyticsPropertyID = interaction.analyticsPropertyId,
            sheetType = if (isDarkMode) SheetType.STANDARD else SheetType.STANDARD_FLOATING,
            trackingCallback = {
                tracking.trackEvent(interaction.analytics)
            },
            dialogContent = changeRoomDialogLauncher,
            title = interaction.title,
        )
    )
}

/**
 * Fixed order: click analytics from the first event, then reserve button analytics, then the room
 * update event, then the dialog close.
 */
fun handleChangeRoomReserveButton(ratePlan: PriceSummaryModel, eventList: List<EventInfo?>?, action: (PackageDetailsPageEvent) -> Unit, tracking: Tracking, hideDialogHelper: () -> Unit) {
    kotlin.run f@{
        // Only the first element is used. No click is tracked when the list is null or empty, or
        // when its first entry is null or lacks uisPrimeClickAnalytics. A missing link name or
        // referrer id is sent as an empty string.
        eventList?.getOrNull(0)?.let {
            val clickAnalytics = it.clickAnalytics
            clickAnalytics?.uisPrimeClickAnalytics?.let { uisPrimeClickAnalytics ->
                tracking.trackEvent(
                    getAnalyticsData(uisPrimeClickAnalytics.linkName.orEmpty(), uisPrimeClickAnalytics.referrerId.orEmpty(), EventType2.CLICK)
                )
            }
        }
    }

    handleRoomDetailsReserveAnalytics(tracking, ratePlan)

    // The room update id comes from the first price detail's selection. If the list is empty or
    // any step is null, the event still fires, with an empty id.
    action(PackageDetailsPageEvent.RoomDetailsRoomUpdate(ratePlan.priceDetails.firstOrNull()?.priceDetail?.selection
        ?.selectionInfo?.roomUpdateId.orEmpty()))

    hideDialogHelper()
}

/**
 * Same sheet choice as the change-room dialog, but with no analytics property id and with the
 * reviewDialogLauncher body.
 */
fun handleReviewsLinkInteraction(interaction: LodgingSummaryInteraction.ReviewsLink, isDarkMode: Boolean, dialogHelper: DialogHelper, tracking: Tracking) {
    dialogHelper.showDialog(
        DialogSettings(
            analyticsPropertyID = null,
            sheetType = if (isDarkMode) SheetType.STANDARD else SheetType.STANDARD_FLOATING,
            trackingCallback = {
                tracking.trackEvent(interaction.analytics)
            },
            title = interaction.title,
            dialogContent = reviewDialogLauncher
        )
    )
}

/**
 * Sends every analytics entry of the first price detail's reserve button action. Nothing is sent
 * if priceDetails is empty or any link in the chain is null.
 */
fun handleRoomDetailsReserveAnalytics(tracking: Tracking, ratePlan: PriceSummaryModel) {
    ratePlan.priceDetails.firstOrNull()?.priceDetail?.reserveButton?.action?.buttonAction?.analyticsList?.forEach {
        tracking.trackAnalytics(it.analytics)
    }
}

/**
 * Uses two separate analytics sources. The trigger's analytics are sent at once as a click, while
 * the action's own analytics are handed to the dialog as its tracking callback.
 */
fun handleSummaryDetailsActionTrigger(interaction: LodgingSummaryInteraction.SummaryDetailsActionTrigger, isDarkMode: Boolean, dialogHelper: DialogHelper, tracking: Tracking) {
    val action = interaction.detailsAction
    dialogHelper.showDialog(
        DialogSettings(
            analyticsPropertyID = action.propertyPrimers?.analyticsPropertyId,
            sheetType = if (isDarkMode) SheetType.STANDARD else SheetType.STANDARD_FLOATING,
            trackingCallback = {
                handleSummaryDetailsActionTriggerAnalytics(tracking, action)
            },
            dialogContent = roomDetailsDialogLauncher
        )
    )
    tracking.trackEvent(getAnalyticsData(action.trigger?.analytics?.linkName.orEmpty(), action.trigger?.analytics?.referrerId.orEmpty(), EventType2.CLICK))
}

private fun handleSummaryDetailsActionTriggerAnalytics(tracking: Tracking, action: SummaryDetailsAction) {
    tracking.trackEvent(getAnalyticsData(action.analytics?.linkName.orEmpty(), action.analytics?.referrerId.orEmpty(), EventType2.CLICK))
}

/**
 * Tracks the link's click analytics before handing the link to the page; these fields are read
 * without null checks.
 */
fun handleSummaryDetailsLinkAction(interaction: LodgingSummaryInteraction.SummaryDetailsLink, detailsPageAction: (PackageDetailsPageEvent) -> Unit, tracking: Tracking) {
    tracking.trackEvent(
        getAnalyticsData(
            linkName = interaction.link.action.analytics.linkName,
            referrerID = interaction.link.action.analytics.referrerId,
            eventType = EventType2.CLICK))
    detailsPageAction(PackageDetailsPageEvent.SummaryDetailsLinkAction(interaction.link))
}

/**
 * Forwards the manage type and link to the page without sending any analytics.
 */
fun handleSummaryFooterViewButtonAction(interaction: LodgingSummaryInteraction.SummaryFooterViewButton, detailsPageAction: (PackageDetailsPageEvent) -> Unit) {
    detailsPageAction(
        PackageDetailsPageEvent.SummaryFooterViewButtonAction(manageType = interaction.manageType, manageLink = interaction.manageLink)
    )
}

fun launchURL(context: Context, url: String) {

    // Targets an activity named by a class string under the given context's package. The extras
    // pass the URL and ask the activity to use the web view title.
    val intent = Intent().apply {
        setClassName(
            context,
            "com.ixrezo.bookings.activity.DeepLinkWebViewActivity"
        )
        putExtra("ARG_USE_WEB_VIEW_TITLE", true)
        putExtra("ARG_URL", url)
    }
    // No options bundle is passed to the launch.
    ContextCompat.startActivity(
        context,
        intent,
        null
    )
}

// Maps each property to its value and adds the micro messages analytics event
fun List<UisPrimeClickAnalytics.EventProperty>.toProperties(): Map<String, String> {
    // associate keeps the last value for a repeated key, and plus then sets "&&events", replacing
    // any such key from the list. For example, [a=1, a=2] gives {a=2,
    // &&events=analytics.micro_messages}.
    return this.associate { it.key to it.value }
        .plus(Pair("&&events", "analytics.micro_messages"))
}
