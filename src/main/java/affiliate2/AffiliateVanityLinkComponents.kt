/*
 * Compose pieces and helpers for the "Create Link Panel" vanity-link card. A switch either opens a
 * lodging link sheet or shows a confirmation dialog. Results streamed by the view model pass
 * through MutationResultCollector into mapMutationResult, which fills a shared DataResult and a
 * load flag. HandleLoadState and HandleSwitchState then read that shared state to pick between the
 * copied-link view, the dialog and the card. The composables share MutableState holders for the
 * switch, the mutation result and the copied flag, and each step reports its analytics events
 * under the same page message.
 */
package affiliate2

import affiliatemodel.CardModel
import affiliatemodel.DataResult
import analytics.LinkClickListener
import analytics.Tracking
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import bottomsheet.BottomSheetDialogHelper
import com.renvarix.egds.components.core.composables.CheckBoxComposable
import failure.FailureMessageViews
import fragments.CheckboxFragment
import fragments.ConfirmationDialogFragment
import fragments.LinkSheetFailureContentFragment
import app.graphql.Response2
import icons.IconResolver
import linktracking.trackCheckboxEvent
import linktracking.trackConfirmClick
import linktracking.trackDismissClick
import linktracking.trackErrorImpression
import linktracking.trackFailureImpression
import linktracking.trackSuccessImpression
import mutation.SeatListItem
import app.providers.SharedProviders
import toggle.ToggleState
import toggle.ToggleStates

/**
 * Turns one successful GraphQL response into a DataResult, and reports through loadState whether
 * the link was created. When a success payload exists, every success impression is tracked,
 * loadState gets true, and the result pairs an empty message with that payload. Otherwise any
 * error impressions are tracked, loadState gets false, and the result carries no link.
 */
internal fun mapMutationResult(
    mutationResult: Response2.SuccessResponse<SeatListItem.Data>,
    loadState: (Boolean) -> Unit,
    tracking: Tracking,
): DataResult {
    // Only the presence of success chooses the branch, so error content is ignored whenever
    // success is non-null.
    if (mutationResult.data.createVanityLink.success != null) {
        mutationResult.data
            .createVanityLink
            .success
            .impressions
            .forEach { trackSuccessImpression(tracking, it.event, "Create Link Panel") }
        loadState(true)
        val vanityLinkInput =
            mutationResult.data
                .createVanityLink
                .success
        return DataResult("", vanityLinkInput)
    }
    mutationResult.data
        .createVanityLink
        .error
        ?.impressions
        ?.forEach { trackErrorImpression(tracking, it.event, "Create Link Panel") }
    // The error message is taken from the first span of the first error message, and falls back to
    // "" if any link in that chain is null.
    loadState(false)
    return DataResult(
        mutationResult.data
            .createVanityLink
            .error
            ?.messages
            ?.get(0)
            ?.messageContent
            ?.fragments
            ?.textFragment
            ?.spans
            ?.get(0)
            ?.plainText
            ?.text ?: "",
        null,
    )
}

/**
 * Renders something only while loadState is true. If the mutation produced no link, the card's own
 * vanityUrl is used. Otherwise the URL inside the mutation's link content is used. Either way
 * isCopied is set to true and the copied view is shown. A null URL renders nothing and leaves
 * isCopied unchanged.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
internal fun HandleLoadState(
    loadState: MutableState<Boolean>,
    vanityLinkMutationCurrentState: DataResult,
    data: CardModel,
    isCopied: MutableState<Boolean>,
) {
    when {
        loadState.value && vanityLinkMutationCurrentState.vanityLink == null ->
            data.vanityUrl?.let {
                isCopied.value = true
                VanityLinkViews.VanityLinkCopied(
                    vanityUrl = it,
                    cardIsCopied = loadState,
                )
            }
        loadState.value && vanityLinkMutationCurrentState.vanityLink != null ->
            vanityLinkMutationCurrentState
                .vanityLink
                .content
                .vanityUrl
                ?.let {
                    isCopied.value = true
                    VanityLinkViews.VanityLinkCopied(
                        vanityUrl = it,
                        cardIsCopied = loadState,
                    )
                }
    }
}

/**
 * Shows the failure sheet's title, subtitle and optional icon, with the icon token resolved using
 * the "icon__" prefix.
 */
@Composable
internal fun HandleLodgingFailureResponse(linkSheetFailureContentFragment: LinkSheetFailureContentFragment) {
    val tracking =
        LinkClickListener.from(
            tracking = SharedProviders.getTrackingProvider().current,
        )
    linkSheetFailureContentFragment.content.details.let {
        FailureMessageViews.FailureMessage(
            failedPostError = it.title,
            subHeader = it.subtitle,
            iconId = it.graphic?.icon?.token?.let { icon -> IconResolver.iconIdOf(icon, "icon__") },
        )
    }
    // Keyed on the impressions list, so failure impressions are sent when this enters composition
    // or the list changes, not on every recomposition.
    LaunchedEffect(linkSheetFailureContentFragment.impressions) {
        linkSheetFailureContentFragment.impressions.forEach { trackFailureImpression(tracking, it.event, "Create Link Panel") }
    }
}

/**
 * Decides what the card shows from the switch and the last mutation result. While the switch is on
 * and no link exists, a lodging action opens the lodging link sheet; otherwise a confirmation
 * action shows the dialog. When the switch is off, or a link already exists, the regular card
 * content is shown instead.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
internal fun HandleSwitchState(
    switchState: MutableState<Boolean>,
    vanityLinkMutationCurrentState: MutableState<DataResult>,
    data: CardModel,
    viewModel: AffiliateViewModel,
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    isCopied: MutableState<Boolean>,
    onUpdateSpinnerState: (Boolean) -> Unit,
) {
    val tracking =
        LinkClickListener.from(
            tracking = SharedProviders.getTrackingProvider().current,
        )
    // Turning the switch off clears any earlier link and error, so switching it back on starts
    // again from the sheet or dialog.
    if (!switchState.value) vanityLinkMutationCurrentState.value = DataResult("", null)
    when {
        switchState.value && vanityLinkMutationCurrentState.value.vanityLink == null -> {
            when (data.vanityLinkSwitch?.onAction?.lodging != null) {
                true ->
                    if (viewModel.sheetInputs.previouslySelectedTab != null &&
                        viewModel.sheetInputs.authorizationQualifier != null &&
                        viewModel.sheetInputs.authorizationToken != null
                    ) {
                        // The sheet opens only when all three sheet inputs were present, and the
                        // assertions below depend on those checks.
                        LodgingLinkSheet.open(
                            bottomSheetDialogHelper = bottomSheetDialogHelper,
                            data = data.lodgingLinkData,
                            previouslySelectedTab = viewModel.sheetInputs.previouslySelectedTab!!,
                            authorizationQualifier = viewModel.sheetInputs.authorizationQualifier!!,
                            authorizationToken = viewModel.sheetInputs.authorizationToken!!,
                            viewModel = viewModel,
                        )
                    }
                else ->
                    data.vanityLinkSwitch?.onAction?.confirmation?.let {
                        // Nothing shows unless both the confirmation action and the dialog data
                        // are present; inside, it is the dialog fragment handed to both callbacks.
                        data.confirmationDialog?.let {
                            VanityLinkViews.ConfirmationDialog(
                                data = it,
                                onDismissButtonClick = { onDismissAction(switchState, it, tracking) },
                                errorMessage =
                                    vanityLinkMutationCurrentState.value
                                        .errorMessage,
                                viewModel = viewModel,
                                onConfirmButtonClick = { onConfirmAction(onUpdateSpinnerState, it, tracking) },
                            )
                        }
                    }
            }
        }
        else ->
            VanityLinkCard.VanityLinkCardContent(
                data = data,
                vanityUrl =
                    vanityLinkMutationCurrentState.value
                        .vanityLink,
                switchState = switchState,
                viewModel = viewModel,
                isCopied = isCopied,
            )
    }
}

/**
 * Turns the switch off, which makes the next HandleSwitchState pass reset the mutation state and
 * show the card, then tracks the dismiss button's analytics if any are present.
 */
private fun onDismissAction(
    switchState: MutableState<Boolean>,
    dialog: ConfirmationDialogFragment,
    tracking: Tracking,
) {
    switchState.value = false
    dialog.dismissButton.fragments.button.action.analytics?.let { trackDismissClick(tracking, it, "Create Link Panel") }
}

/**
 * Only reports true to the spinner callback and tracks the confirm button's click analytics if
 * present; it does not itself touch the mutation state.
 */
private fun onConfirmAction(
    function: (Boolean) -> Unit,
    dialog: ConfirmationDialogFragment,
    tracking: Tracking,
) {
    function(true)
    dialog
        .confirmButton
        .fragments
        .button
        .action
        .clickAnalytics
        ?.let { trackConfirmClick(tracking, it, "Create Link Panel") }
}

@Composable
internal fun HandleVanityMutationResult(
    viewModel: AffiliateViewModel,
    pageLoadingState: MutableState<Boolean>,
    vanityLinkMutationCurrentState: MutableState<DataResult>,
    spinnerState: MutableState<Boolean>,
) {
    val tracking =
        LinkClickListener.from(
            tracking = SharedProviders.getTrackingProvider().current,
        )
    // Keyed on Unit, so collection starts once when this enters composition and is cancelled when
    // it leaves, feeding each emission to the collector.
    LaunchedEffect(Unit) {
        viewModel.vanityLinkMutationResult.collect(
            MutationResultCollector(
                viewModel = viewModel,
                spinnerState = spinnerState,
                vanityLinkMutationCurrentState = vanityLinkMutationCurrentState,
                tracking = tracking,
                pageLoadingState = pageLoadingState,
            ),
        )
    }
}

/**
 * Include-date checkbox whose toggle state lives here and starts off; the caller learns of changes
 * through onCheckChanged.
 */
@Composable
internal fun IncludeDateComponent(
    checkbox: CheckboxFragment,
    onCheckChanged: (ToggleState) -> Unit,
) {
    val tracking =
        LinkClickListener.from(
            tracking = SharedProviders.getTrackingProvider().current,
        )
    val switchState = remember { mutableStateOf(ToggleStates.fromChecked(false)) }
    // Recomputed whenever the toggle changes, so the description caption appears only while the
    // box is On and is blank otherwise.
    val text = remember(switchState.value) {
        mutableStateOf(
            if (switchState.value == ToggleState.On) checkbox.content.details.description else ""
        )
    }
    CheckBoxComposable.Checkbox(
        label = checkbox.content.details.label.text,
        modifier = Modifier.testTag("vanityLinkIncludeDate"),
        switchState = switchState,
        caption = text.value,
        onSwitchStateChanged = {
            onIncludeDateChanged(
                switchState = switchState,
                function = onCheckChanged,
                checkbox = checkbox,
                tracking = tracking,
                it = it,
            )
        },
    )
}

/**
 * Stores the new toggle state before notifying the caller, then sends the checked events when
 * turned On or the unchecked events otherwise, skipping either list when it is null.
 */
private fun onIncludeDateChanged(
    switchState: MutableState<ToggleState>,
    function: (ToggleState) -> Unit,
    checkbox: CheckboxFragment,
    tracking: Tracking,
    it: ToggleState,
) {
    switchState.value = it
    function(it)
    if (
        it == ToggleState.On
    ) {
        checkbox.checkedAnalytics.fragments.checkedEvents?.events?.forEach { item ->
            trackCheckboxEvent(tracking, item.event, "Create Link Panel")
        }
    } else {
        checkbox.uncheckedAnalytics.fragments.uncheckedEvents?.events?.forEach { item ->
            trackCheckboxEvent(tracking, item.event, "Create Link Panel")
        }
    }
}

@Composable
internal fun SwitchUIComponent(
    data: CardModel,
    switchState: MutableState<Boolean>,
    viewModel: AffiliateViewModel,
) {
    val tracking =
        LinkClickListener.from(
            tracking = SharedProviders.getTrackingProvider().current,
        )
    // The switch renders only when this experiment check is true and the switch copy exists; with
    // no false branch, nothing is shown otherwise.
    when (
        MutableBooleanState.isEnabled(
            experimentProvider = SharedProviders.getExperimentProvider().current,
        )
    ) {
        true ->
            data.vanityLinkSwitch?.copy?.let {
                VanityLinkViews.LinkSwitch(
                    copy = it,
                    onCheckedChange = { switch ->
                        onSwitchChanged(
                            switchState = switchState,
                            data = data,
                            viewModel = viewModel,
                            tracking = tracking,
                            checked = switch,
                        )
                    },
                    switchState = switchState,
                )
            }
    }
}

private fun onSwitchChanged(
    switchState: MutableState<Boolean>,
    data: CardModel,
    viewModel: AffiliateViewModel,
    tracking: Tracking,
    checked: Boolean,
) {
    // The new value is stored before tracking, so the switch state is updated even when no action
    // data exists to track.
    switchState.value = checked
    switch(checked)
        .invoke(data, viewModel, tracking)
}

/**
 * Picks the tracking lambda for the new switch value: true tracks the on action, and false tracks
 * the off action. Each lambda does nothing when its action is null.
 */
private fun switch(checked: Boolean): Function3<CardModel, AffiliateViewModel, Tracking, Unit> =
    when (checked) {
        true -> { data, viewModel, tracking ->
            data.vanityLinkSwitch?.onAction?.let {
                viewModel.trackSwitchOn(
                    itemTrackingData = it,
                    pageMessage = "Create Link Panel",
                    tracking = tracking,
                )
            }
        }
        else -> { data, viewModel, tracking ->
            data.vanityLinkSwitch?.offAction?.let {
                viewModel.trackSwitchOff(
                    itemTrackingData = it,
                    pageMessage = "Create Link Panel",
                    tracking = tracking,
                )
            }
        }
    }
