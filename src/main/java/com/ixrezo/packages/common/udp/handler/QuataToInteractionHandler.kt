/*
 * Routes sort-and-filter body interactions to dialogs, analytics events and caller callbacks.
 * handleQuataToAction dispatches on the interaction subtype. Change room, room details and reviews
 * each first rebuild one of the three composable launcher fields and then pass that field's
 * current value as dialog content, so the launcher must be assigned before dialogHelper.show reads
 * it. Footer and stay details only send events through actionCallback. Analytics events fire on
 * clicks and from the dialogs' onClose handlers.
 */
package com.ixrezo.packages.common.udp.handler

import analytics.AnalyticsHelper
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import buttons.ButtonStyle
import buttons.InboxButtonModel
import com.ixrezo.bookings.androidcommon.utils.DeviceUtils
import com.ixrezo.hotels.R
import com.ixrezo.packages.psr.detailsPage.compose.lodging.LoadLodgingChangeRoomContainer
import com.ixrezo.packages.shared.data.PropertyNaturalKey
import com.ixrezo.packages.shared.data.ShoppingPathPrimers
import com.ixrezo.packages.shared.data.ShoppingPathPrimers.PropertyPrimers
import com.ixrezo.packages.udp.data.QuataToInput
import com.ixrezo.platformfeatures.Log
import com.renvarix.egds.tokens.DesignTokens
import app.content.EventType2
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.ListingsSort
import content.TripContextInput
import app.content.TripType
import dialogs.DialogHelper
import dialogs.DialogModel
import fragments.PriceSummaryModel
import inputs.InputValue
import renmeRia.SortAndFilterBody
import navigation.AncillaryRequest
import app.providers.SharedUIUtils
import resources.stringResource
import lodging.pdp.reviews.ReviewsList
import roomdetails.RoomDetailsContainer
import telemetry.Tracking
import lodging.pdp.unitcategorization.PeldaDorAction

class QuataToInteractionHandler {

    /**
     * Instance state: each launcher keeps the last lambda assigned to it, so a later call that
     * skips reassignment shows the previous content, or an empty composable if none was ever set.
     */
    var changeRoomDialogLauncher: @Composable () -> Unit = {}
    var roomDetailsDialogLauncher: @Composable () -> Unit = {}
    var reviewDialogLauncher: @Composable () -> Unit = {}

    /**
     * actionCallback defaults to a no-op, so footer, stay details and in-dialog room events are
     * dropped unless the caller supplies one. Subtypes not listed below are only logged.
     */
    fun handleQuataToAction(
        interaction: SortAndFilterBody,
        dialogHelper: DialogHelper,
        shoppingPathPrimers: ShoppingPathPrimers,
        quataToInput: QuataToInput,
        tracking: Tracking,
        context: Context?,
        actionCallback: (QuataToCallbackEvents) -> Unit = {}
    ) {
        when (interaction) {
            is SortAndFilterBody.ChangeRoom -> {
                handleChangeRoomInteractionTrigger(shoppingPathPrimers.propertyPrimers, quataToInput, interaction, dialogHelper, tracking, actionCallback)
            }
            is SortAndFilterBody.Footer -> {
                // changePropertyLink is null when there are no property primers; action and label
                // come straight from the interaction.
                actionCallback(QuataToCallbackEvents.FooterButtonActionClick(interaction.action(), interaction.label(), shoppingPathPrimers.propertyPrimers?.changePropertyLink))
            }
            is SortAndFilterBody.StayDetails -> {
                handleStayDetailsLinkActionTrigger(shoppingPathPrimers.propertyPrimers, interaction, tracking, actionCallback)
            }
            is SortAndFilterBody.RoomDetails -> {
                handleRoomDetailsActionTrigger(shoppingPathPrimers, quataToInput, interaction, dialogHelper, tracking, actionCallback)
            }
            is SortAndFilterBody.Reviews -> {
                // Reviews open only when search criteria exist; without them nothing is shown or
                // tracked.
                val searchCriteriaInput = quataToInput.propertySearchCriteriaInput
                if (searchCriteriaInput != null) {
                    // Dark mode is fixed to false here, which makes the dialog use the floating
                    // style. A missing property id becomes an empty string.
                    handleReviewsLinkInteraction(interaction, false, shoppingPathPrimers.propertyPrimers?.propertyNaturalKey?.propertyId ?: "", searchCriteriaInput, dialogHelper, tracking, context, quataToInput)
                }
            }
            else -> {
                Log.d("Unhandled interaction: $interaction")
            }
        }
    }

    private fun handleRoomDetailsActionTrigger(
        shoppingPathPrimers: ShoppingPathPrimers,
        quataToInput: QuataToInput,
        interaction: SortAndFilterBody.RoomDetails,
        dialogHelper: DialogHelper,
        tracking: Tracking,
        actionCallback: (QuataToCallbackEvents) -> Unit,
    ) {
        // A missing natural key is tolerated: the room and rate ids below fall back to empty
        // strings.
        val propertyNaturalKey = shoppingPathPrimers.propertyPrimers?.propertyNaturalKey
        // Without a session id the trip context is built with an empty trip id.
        val tripId = shoppingPathPrimers.sessionId ?: ""

        // The package type comes from the change room primers; when it is absent, FLIGHT_HOTEL's
        // value is parsed instead.
        val tripContext = InputValue.wrap(TripContextInput(tripId, TripType.parse(
            shoppingPathPrimers.propertyPrimers?.changeRoom?.packageType ?: TripType.FLIGHT_HOTEL.value())))

        val shoppingContextInput = FlightSearchDetails(shoppingContext = tripContext)

        val roomTypeId = InputValue.wrap(propertyNaturalKey?.roomTypeId ?: "")
        val ratePlanId = InputValue.wrap(propertyNaturalKey?.ratePlanId ?: "")
        val searchOfferInput: ListingsSort = ListingsSort(ratePlanId = ratePlanId, roomTypeId = roomTypeId)
        val actionData = interaction.data()

        // The launcher is replaced before the dialog model is built, because content below reads
        // roomDetailsDialogLauncher at that moment.
        updateRoomDetailsDialogLauncher(propertyNaturalKey, shoppingContextInput, searchOfferInput, quataToInput, tracking, actionCallback)

        // The open click is tracked before the dialog is shown, with empty strings when the seat
        // map client is missing.
        AnalyticsHelper.track(
            tracking,
            getAnalyticsData(
                actionData.seatMap()?.client()?.name() ?: "",
                actionData.seatMap()?.client()?.type() ?: "",
                EventType2.CLICK
            )
        )

        // The dialog's close tracking uses the action's own client name and type. The opening
        // click above uses the seat map client's name and type.
        dialogHelper.show(
            DialogModel(
                title = actionData.viewModel()?.label(),
                style = ButtonStyle.STANDARD_FLOATING,
                onClose = {
                    val label = actionData.client()?.name() ?: ""
                    val contentId = actionData.client()?.type() ?: ""
                    AnalyticsHelper.track(tracking, getAnalyticsData(label, contentId, EventType2.CLICK))
                },
                content = roomDetailsDialogLauncher
            )
        )
    }

    internal fun handleChangeRoomInteractionTrigger(
        propertyPrimers: PropertyPrimers?,
        quataToInput: QuataToInput,
        interaction: SortAndFilterBody.ChangeRoom,
        dialogHelper: DialogHelper,
        tracking: Tracking,
        actionCallback: (QuataToCallbackEvents) -> Unit,
    ) {
        // If propertyPrimers is null the launcher is not replaced, so the dialog shows whatever
        // change room content was set last, or nothing on first use.
        updateChangeRoomDialogLauncher(propertyPrimers, quataToInput, tracking, actionCallback)
        dialogHelper.show(
            DialogModel(
                title = interaction.title(),
                navigation = InboxButtonModel.BACK,
                style = ButtonStyle.STANDARD_FLOATING,
                content = changeRoomDialogLauncher,
                onClose = { AnalyticsHelper.track(tracking, interaction.trackingData()) },
                tag = interaction.dialogTag()
            )
        )
    }

    /**
     * Assigns only when primers exist. The lambda captures the primers, input and tracking, and
     * builds its arguments each time it is composed.
     */
    private fun updateChangeRoomDialogLauncher(
        propertyPrimers: PropertyPrimers?,
        quataToInput: QuataToInput,
        tracking: Tracking,
        callbackEvents: (QuataToCallbackEvents) -> Unit,
    ) {
        if (propertyPrimers != null) {
            // Missing natural key fields become empty strings for the property, rate plan and room
            // type ids.
            changeRoomDialogLauncher = {
                val context = LocalContext.current
                LoadLodgingChangeRoomContainer(
                    context = context,
                    lodgingChangeRoomInput = quataToInput.lodgingChangeRoomInput,
                    propertyId = propertyPrimers.propertyNaturalKey?.propertyId ?: "",
                    searchCriteriaInput = InputValue.wrap(quataToInput.propertySearchCriteriaInput),
                    searchOfferInput = InputValue.wrap(
                        ListingsSort(
                            ratePlanId = InputValue.wrap(propertyPrimers.propertyNaturalKey?.ratePlanId ?: ""),
                            roomTypeId = InputValue.wrap(propertyPrimers.propertyNaturalKey?.roomTypeId ?: "")
                        )
                    ),
                    shoppingContext = InputValue.wrap(quataToInput.shoppingContext),
                    onChangeRoomClick = { data, roomPriceList ->
                        data.summary()?.selectPlan()?.let {
                            // Tracking is sent only when the summary has a select plan. The
                            // ChangeRoomButtonClick callback below fires either way.
                            AnalyticsHelper.track(tracking, getAnalyticsData(it.linkName(), it.referrerId(), EventType2.CLICK))
                        }
                        callbackEvents(QuataToCallbackEvents.ChangeRoomButtonClick(data))
                    },
                    onReserveButtonClick = { }
                )
            }
        }
    }

    /**
     * Unlike the change room launcher, this one is always replaced, even when the natural key is
     * null, in which case the ids passed are empty strings.
     */
    fun updateRoomDetailsDialogLauncher(
        propertyNaturalKey: PropertyNaturalKey?,
        shoppingContextInput: FlightSearchDetails,
        searchOfferInput: ListingsSort,
        quataToInput: QuataToInput,
        tracking: Tracking,
        callbackEvents: (QuataToCallbackEvents) -> Unit,
    ) {
        // DeviceUtils.isTablet and stringResource are evaluated inside composition, using the
        // dialog's LocalContext.
        roomDetailsDialogLauncher = {
            val context = LocalContext.current
            RoomDetailsContainer(
                propertyId = propertyNaturalKey?.propertyId ?: "",
                roomTypeId = propertyNaturalKey?.roomTypeId ?: "",
                isTablet = DeviceUtils.isTablet(context),
                showDetails = true,
                searchCriteria = InputValue.wrap(quataToInput.propertySearchCriteriaInput),
                shoppingContext = InputValue.wrap(shoppingContextInput),
                searchOffer = InputValue.wrap(searchOfferInput),
                reserveLabel = stringResource(R.string.reserve),
                onAction = { action ->
                    when (action) {
                        is PeldaDorAction.ChangeRoomReserve -> {
                            // Only ChangeRoomReserve actions are handled; any other action from
                            // the room details container is ignored.
                            handleChangeRoomReserveButton(action.ratePlan(), callbackEvents, tracking)
                        }
                    }
                },
                onDismiss = { },
            )
        }
    }

    /**
     * Sends every tracking entry found on the first detail's heading block, then reports the rate
     * plan to the caller.
     */
    internal fun handleChangeRoomReserveButton(
        ratePlan: PriceSummaryModel,
        callbackEvents: (QuataToCallbackEvents) -> Unit,
        tracking: Tracking
    ) {
        // With no details or any missing link in the chain, callToAction is null and no events are
        // sent.
        val callToAction = ratePlan.details().firstOrNull()?.heading()?.section()?.block()?.trackingData()

        callToAction?.entries()?.forEach {
            AnalyticsHelper.trackEvent(tracking, it.payload())
        }

        // The callback fires whether or not tracking happened, so the caller always receives the
        // chosen rate plan.
        callbackEvents(QuataToCallbackEvents.RoomDetailsLinkClick(ratePlan))
    }

    /**
     * Rebuilds the reviews launcher for this property and filter, then shows it in a dialog whose
     * close event uses the interaction's own tracking data.
     */
    fun handleReviewsLinkInteraction(
        interaction: SortAndFilterBody.Reviews,
        isDarkMode: Boolean,
        propertyId: String,
        searchCriteriaInput: FilterOption,
        dialogHelper: DialogHelper,
        tracking: Tracking,
        context: Context?,
        quataToInput: QuataToInput
    ) {
        // The launch context is taken from composition, not from the context parameter, so URL
        // clicks work even when that parameter is null.
        reviewDialogLauncher = {
            val launchContext = LocalContext.current
            ReviewsList(
                contextInput = SharedUIUtils.contextInput(),
                propertyId = propertyId,
                filterInput = searchCriteriaInput,
                shoppingContext = InputValue.toValue(quataToInput.shoppingContext),
                modifier = Modifier.padding(horizontal = DesignTokens.spacing),
                onUrlClicked = { url -> launchURL(launchContext, url) },
            )
        }
        // The title is null when no context was passed, because the string is read through
        // context.
        dialogHelper.show(
            DialogModel(
                title = context?.getString(R.string.guest_reviews),
                style = if (isDarkMode) ButtonStyle.STANDARD else ButtonStyle.STANDARD_FLOATING,
                content = reviewDialogLauncher,
                onClose = { AnalyticsHelper.track(tracking, interaction.trackingData()) },
                tag = interaction.dialogTag()
            )
        )
    }

    /**
     * Opens the URL in a web view activity addressed by class name, asking it to use the page
     * title. The activity is started through AncillaryRequest rather than context.startActivity.
     */
    fun launchURL(context: Context, url: String) {
        val intent = Intent()
        intent.setClassName(context, "com.ixrezo.bookings.activity.DeepLinkWebViewActivity")
        intent.putExtra("ARG_USE_WEB_VIEW_TITLE", true)
        intent.putExtra("ARG_URL", url)
        AncillaryRequest.start(context, intent, null)
    }

    /**
     * Tracks the link click, then reports the item with the property id, or an empty string when
     * the primers or key are missing.
     */
    internal fun handleStayDetailsLinkActionTrigger(
        propertyPrimers: PropertyPrimers?,
        interaction: SortAndFilterBody.StayDetails,
        tracking: Tracking,
        callbackEvents: (QuataToCallbackEvents) -> Unit,
    ) {
        // Link name and referrer id are read from the item's link details without null checks.
        AnalyticsHelper.track(tracking, getAnalyticsData(interaction.item().link().details().linkName, interaction.item().link().details().referrerId, EventType2.CLICK))
        callbackEvents(QuataToCallbackEvents.StayDetailsLinkClick(interaction.item(), propertyPrimers?.propertyNaturalKey?.propertyId ?: ""))
    }
}
