/*
 * Renders the loyalty save-your-way checkout module from one SaveYourWayQuery result: an error
 * slot, a card with a radio choice, an optional earn banner and a dialog link. The public entry
 * point collects the view model's error flow and places ErrorComponent above the card, so an error
 * posted anywhere below appears there. A radio tap does not change the selection directly. It
 * posts a LoyaltyBurnUpdate with success=true to the view model, RadioButtonGroup then replaces
 * the options with a loading card and sends the request, and the request's callbacks decide which
 * index stays selected. Branches on DeviceCheck.isLarge and isCompact decide where the banner and
 * the link are placed.
 */
package checkout.loyalty.composables

import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.apollographql.apollo3.api.Optional
import com.bex.graphqlmodels.egds.fragment.Icon
import com.eg.zenlatro.checkout.R
import com.eg.zenlatro.checkout.common.ModulePresentedEvent
import com.eg.zenlatro.loyalty.dialog.LoyaltyDialogLink
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.components.core.composables.OptionGroup
import com.renvarix.egds.tokens.DesignTokens

import cards.CardContent
import cards.CardProps

import app.checkout.signal.LoadingCard
import app.checkout.signal.NetworkStatusLocal as LocalNetworkStatus
import app.checkout.signal.TelemetryLogger
import app.checkout.signal.bookingFormTitle

import app.providers.LocalExperimentProvider as LocalBetaEnabled
import app.providers.LocalTelemetryProvider

import devicetype.DeviceCheck

import dialogconfig.LoyaltySaveConfig

import ph2.isBetaEnabled

import genericmessage.GenericMessage

import app.content.ContextInput2
import types.HeadingType
import app.content.LineOfBusiness
import app.content.LineOfBusiness2
import app.content.NotificationLocation
import app.content.NotificationType

import heading.HeadingText as TextHeading
import imagemodel.ImageAspectRatio as ImageRatio
import imagemodel.ImageContentMode
import imagemodel.ImageCorner as ImageRoundCorner
import imagemodel.ImageType as ImageSource


import linkmodels.LoyaltyLink

import model.EgdsHeading

import queries.SaveYourWayQuery as AncillaryRequest

import messagedata.GenericMessageData

import impressions.trackImpression

import optiongroup.ItemPart as RadioOption

import checkout.loyalty.LoyaltyBurnUpdate
import checkout.loyalty.LoyaltySaveYourWayViewModel
import checkout.loyalty.LoyaltySYWError as LoyaltySywError
import saveyourway.LoyaltySywRequest
import saveyourway.SaveYourWayEarnBannerContent

import saveyourwaymodels.SaveYourWaySection

import loyaltytracking.SaveYourWayTrackingEvent as SaveYourWayAction

import titletext.LoyaltySaveYourWayTitle

/**
 * Draws nothing while error is null. Otherwise it shows an in-page error notification whose
 * heading comes from error.title and whose body comes from error.message, each passed as null when
 * its field is null.
 */
@Composable
private fun ErrorComponent(
    error: LoyaltySywError?,
    modifier: Modifier,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness2
) {
    error?.let {
        GenericMessage(
            GenericMessageData(
                NotificationType.ERROR,
                it.title?.let { mode: String ->
                    GenericMessageData.Heading(
                        listOf(
                            GenericMessageData.HeadingText(
                                mode
                            )
                        )
                    )
                },
                it.message?.let { mode: String ->
                    listOf(
                        GenericMessageData.Body(
                            listOf(
                                GenericMessageData.BodyText(mode)
                            )
                        )
                    )
                },
                null,
                null,
                null
            ),
            modifier.testTag("genericError"),
            checkoutSessionId,
            lineOfBusiness = lineOfBusiness,
            notificationLocation = NotificationLocation.IN_PAGE
        )
    }
}

/**
 * Entry point that takes the whole query result. When lineOfBusiness holds no value, both children
 * receive LODGING. The section-level overload further down shares this name and differs only by
 * its parameter list.
 */
@Composable
fun LoyaltySaveYourWayComposable(
    queryConfig: AncillaryRequest.SaveYourWayData?,
    modifier: Modifier,
    loyaltySYWViewModel: LoyaltySaveYourWayViewModel,
    context: ContextInput2,
    checkoutSessionId: String,
    lineOfBusiness: Optional<LineOfBusiness2>,
    saveYourWayTracking: (SaveYourWayAction) -> Unit,
    telemetryProvider: TelemetryProvider,
    onLinkClick: (String) -> Unit = {}
) {
    // Each value emitted by getErrorState recomposes this function. Collection pauses while the
    // lifecycle is below its started state.
    val error: LoyaltySywError? by loyaltySYWViewModel.getErrorState().collectAsStateWithLifecycle()
    Column {
        ErrorComponent(
            error,
            modifier,
            checkoutSessionId,
            lineOfBusiness.getOrNull() ?: LineOfBusiness2.LODGING
        )
        SaveYourWayModule(
            modifier = modifier,
            queryConfig = queryConfig,
            viewModel = loyaltySYWViewModel,
            context = context,
            checkoutSessionId = checkoutSessionId,
            onAction = saveYourWayTracking,
            lineOfBusiness = lineOfBusiness.getOrNull() ?: LineOfBusiness2.LODGING,
            telemetryProvider = telemetryProvider,
            onLinkClick = onLinkClick
        )
    }
}

/**
 * Wraps the card content in an EGDSCard that tracks impressions and, on large screens, adds the
 * earn banner below the card.
 */
@Composable
private fun SaveYourWayModule(
    modifier: Modifier,
    queryConfig: AncillaryRequest.SaveYourWayData?,
    viewModel: LoyaltySaveYourWayViewModel,
    context: ContextInput2,
    checkoutSessionId: String,
    onAction: (SaveYourWayAction) -> Unit,
    lineOfBusiness: LineOfBusiness2,
    telemetryProvider: TelemetryProvider,
    onLinkClick: (String) -> Unit = {}
) {
    // Null when any step of the chain is null, which leaves the title passed below as null.
    val saveYourWayData = queryConfig?.saveYourWay?.section
    // Read during composition, so the beta flag controls whether the large-screen banner appears.
    val isBetaEnabled = LocalBetaEnabled.current.isBetaEnabled()

    // Pushes the section title, possibly null, to the view model on every recomposition of this
    // module.
    viewModel.setTitle(saveYourWayData?.title)

    // When the card is seen, the impression tracker reports SAVE_YOUR_WAY_MODULE_PRESENTED through
    // onAction and logs a ModulePresentedEvent. For that event, LineOfBusiness2 is converted to
    // LineOfBusiness through its rawValue string.
    EGDSCard(
        CardProps(CardContent(false) {
        SaveYourWayModuleCardContent(
            queryConfig = queryConfig,
            loyaltySYWViewModel = viewModel,
            context = context,
            checkoutSessionId = checkoutSessionId,
            saveYourWayTracking = onAction,
            lineOfBusinessDomain = lineOfBusiness,
            onLinkClick = onLinkClick,
        )
        }),
        modifier
            .trackImpression(
                screenName = "LoyaltySaveYourWayModule",
                onImpressionEvent = {
                    onAction(SaveYourWayAction.SAVE_YOUR_WAY_MODULE_PRESENTED)
                    TelemetryLogger.logInfo(
                        telemetryProvider,
                        ModulePresentedEvent(
                            moduleName = "LOYALTY_SAVE_YOUR_WAY_MODULE",
                            checkoutSessionId = checkoutSessionId,
                            lineOfBusiness = LineOfBusiness.fromValue(lineOfBusiness.rawValue),
                        ),
                    )
                }
            )
            .testTag("LoyaltySaveYourWayModuleCard"),
    )
    // Large screens show the banner outside the card only when the beta flag is off. Compact
    // screens get it inside the card from SaveYourWayModuleCardContent. In every other case no
    // banner is drawn.
    if (DeviceCheck.isLarge() && !isBetaEnabled && queryConfig != null) {
        // spacingLink is passed as the elevation argument, which the banner uses as its corner
        // radius.
        LoyaltySaveYourWayEarnBanner(
            queryConfig = queryConfig,
            modifier = modifier.testTag("LoyaltySYWV2"),
            elevation = DesignTokens.spacingLink(),
            onLinkClick = onLinkClick
        )
    }
}

/**
 * Card body: the compact-screen banner first, then the section content. With a null section, only
 * the banner (if any) is drawn.
 */
@Composable
fun SaveYourWayModuleCardContent(
    queryConfig: AncillaryRequest.SaveYourWayData?,
    loyaltySYWViewModel: LoyaltySaveYourWayViewModel,
    context: ContextInput2,
    checkoutSessionId: String,
    saveYourWayTracking: (SaveYourWayAction) -> Unit,
    lineOfBusinessDomain: LineOfBusiness2,
    onLinkClick: (String) -> Unit
) {
    Column(
        Modifier
    ) {
        // The section's loyalty link, later shown as the dialog link beside or below the heading.
        val bookingFormHeading = queryConfig?.saveYourWay?.section?.link?.loyaltyLink
        // Always taken from the light graphic, whatever the theme. The dark graphic is used only
        // for the large-screen illustration.
        val icon = queryConfig?.saveYourWay?.section?.lightGraphic?.graphic?.icon?.icon
        val isSmall = DeviceCheck.isCompact()

        // On compact screens the banner sits inside the card, above the heading.
        if (isSmall && queryConfig != null) {
            LoyaltySaveYourWayEarnBanner(
                queryConfig = queryConfig,
                modifier = Modifier.testTag("LoyaltySYWV1"),
                onLinkClick = onLinkClick,
            )
        }
        queryConfig?.saveYourWay?.section?.let {
            LoyaltySaveYourWayComposable(
                icon = icon,
                heading = it,
                footer = bookingFormHeading,
                loyaltySYWViewModel = loyaltySYWViewModel,
                context = context,
                checkoutSessionId = checkoutSessionId,
                saveYourWayTracking = saveYourWayTracking,
                lineOfBusinessDomain = lineOfBusinessDomain,
            )
        }
    }
}

/**
 * Large screens show a theme-matched remote illustration. Other screens show the icon token
 * instead. In both cases an H5 heading follows, using an empty string when the section or its text
 * is null.
 */
@Composable
private fun SaveYourWayHeading(
    icon: Icon?,
    modifier: Modifier,
    heading: SaveYourWaySection?
) {
    // Dark theme reads only darkGraphic and light theme reads only lightGraphic. There is no
    // fallback to the other graphic, so a missing dark URL leaves no illustration in dark mode.
    val imgLargeUrl =
        when (isSystemInDarkTheme()) {
            true -> heading?.darkGraphic?.graphic?.illustration?.url
            false -> heading?.lightGraphic?.graphic?.illustration?.url
        }
    if (DeviceCheck.isLarge()) {
        // A null URL draws nothing on large screens, and there is no icon fallback.
        imgLargeUrl?.let {
            // A fixed square of illustrationSize on each side. FIT with CONTAIN scales the image
            // to fit inside without cropping.
            EGDSImage(
                ImageSource.Remote(it, true),
                modifier = modifier
                    .testTag("LoyaltySaveYourWayIllustration")
                    .height(DesignTokens.illustrationSize())
                    .width(DesignTokens.illustrationSize()),
                aspectRatio = ImageRatio.FIT,
                imageCorner = ImageRoundCorner(),
                contentMode = ImageContentMode.CONTAIN,
            )
        }
    } else {
        // The token and description pass through as null when the icon is absent.
        EGDSImageHeading(
            modifier = modifier,
            icon?.token,
            icon?.description
        )
    }
    TextHeading(
        modifier
            .padding(top = DesignTokens.spacingDefault())
            .testTag("LoyaltySaveYourWayHeading"),
        EgdsHeading(heading?.headingText ?: "", HeadingType.H5, null)
    )
}

/**
 * Section-level body: the heading row, an optional title, the dialog link and the radio group. The
 * dialog config is built once per composition and shared by both link placements.
 */
@Composable
fun LoyaltySaveYourWayComposable(
    icon: Icon?,
    heading: SaveYourWaySection?,
    footer: LoyaltyLink?,
    loyaltySYWViewModel: LoyaltySaveYourWayViewModel,
    context: ContextInput2,
    checkoutSessionId: String,
    saveYourWayTracking: (SaveYourWayAction) -> Unit,
    lineOfBusinessDomain: LineOfBusiness2,
) {
    // This padded modifier is the column's own modifier and also the base handed to the children.
    // Those children therefore apply the same padding again inside the column.
    val modifier =
        Modifier
            .padding(
                start = DesignTokens.spacingHorizontal(),
                end = DesignTokens.spacingDefault(),
                bottom = DesignTokens.spacingBottom()
            )
    // Built from the session id plus fixed values. The lineOfBusinessDomain parameter is not used
    // here.
    val bookingFormConfig = LoyaltySaveConfig(
        checkoutSessionId = checkoutSessionId,
        lineOfBusiness = LineOfBusiness2.LODGING,
        authenticationPath = "onekey",
        checkoutPid = "one_checkout",
        brand = "Booking Form",
        title = bookingFormTitle(LineOfBusiness.LODGING)
    )
    Column(
        modifier = modifier.testTag("LoyaltySaveYourWayComponent"),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingDefault())
    ) {
        // Adds spacingBottom above the first row, in addition to the spacedBy gap between items.
        Spacer(modifier = Modifier.height(DesignTokens.spacingBottom()))
        // SpaceBetween together with the weighted inner row pushes the large-screen link to the
        // end edge.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the heading all the width left after the link is measured, so a
            // long heading wraps instead of pushing the link off the row.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingIconText()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SaveYourWayHeading(
                    icon = icon,
                    modifier = modifier,
                    heading = heading
                )
            }
            // Large screens place the link beside the heading. The compact branch below places it
            // under the title.
            if (DeviceCheck.isLarge()) {
                footer?.let { linkV2 ->
                    LoyaltyDialogLink(
                        linkV2,
                        modifier
                            .testTag("LoyaltySaveYourWayLinkV2")
                            .padding(end = DesignTokens.spacingLink()),
                        bookingFormConfig
                    )
                }
            }
        }
        // The title is drawn only when the section has a titleSection. focusable lets it receive
        // focus.
        heading
            ?.titleSection
            ?.let {
                LoyaltySaveYourWayTitle(
                    it.content,
                    modifier = modifier
                        .padding(top = DesignTokens.spacingDefault())
                        .testTag("LoyaltySaveYourWayTitle")
                        .focusable(),
                )
            }
        if (DeviceCheck.isCompact()) {
            footer?.let { linkV1 ->
                LoyaltyDialogLink(
                    linkV1,
                    modifier
                        .padding(end = DesignTokens.spacingLink())
                        .testTag("LoyaltySaveYourWayLink"),
                    bookingFormConfig
                )
            }
        }
        // Composed even when radioGroup is null, in which case the option list is empty.
        RadioGroupWrapper(
            data = heading?.radioGroup,
            modifier = modifier,
            viewModel = loyaltySYWViewModel,
            context = context,
            checkoutSessionId = checkoutSessionId,
            onAction = saveYourWayTracking,
            lineOfBusiness = lineOfBusinessDomain,
        )
    }
}

/**
 * Places the radio section in a Box weighted to fill the row, carrying the padded modifier.
 */
@Composable
private fun RadioGroupWrapper(
    data: SaveYourWaySection.RadioGroup?,
    modifier: Modifier,
    viewModel: LoyaltySaveYourWayViewModel,
    context: ContextInput2,
    checkoutSessionId: String,
    onAction: (SaveYourWayAction) -> Unit,
    lineOfBusiness: LineOfBusiness2
) {
    Row(
        Modifier
    ) {
        Box(
            modifier = modifier
                .weight(1f)
                .testTag("LoyaltySaveYourWayRadioGroupWrapper")
        ) {
            RadioButtonSection(
                data,
                viewModel,
                context,
                checkoutSessionId,
                onAction,
                lineOfBusiness
            )
        }
    }
}

/**
 * Turns the radio group into OptionGroup items plus a parallel list of option values, and passes
 * both to RadioButtonGroup along with the tracking callback.
 */
@Composable
private fun RadioButtonSection(
    data: SaveYourWaySection.RadioGroup?,
    viewModel: LoyaltySaveYourWayViewModel,
    context: ContextInput2,
    checkoutSessionId: String,
    onAction: (SaveYourWayAction) -> Unit,
    lineOfBusiness: LineOfBusiness2
) {
    // Remembered with no keys, so it keeps the onAction from the first composition. A true
    // argument is tracked as BANK_CASH_SELECTED and false as SAVE_NOW_SELECTED.
    val onSelected: (Boolean) -> Unit = remember {
        { selected: Boolean ->
            if (selected) {
                onAction(SaveYourWayAction.SAVE_YOUR_WAY_BANK_CASH_SELECTED)
            } else {
                onAction(SaveYourWayAction.SAVE_YOUR_WAY_SAVE_NOW_SELECTED)
            }
        }
    }

    // Flatten radioOptions map to make a list of RadioOptions
    val (radioOptions, checkPoint) =
        remember(data) {
            // radioOptions and checkPoint are filled in the same order, so an index reported by
            // OptionGroup also indexes checkPoint. Example: values ["X", "BANK_NOW_SELECTED"] give
            // checkPoint[1] = "BANK_NOW_SELECTED", so tapping index 1 requests the bank option.
            val radioOptions = mutableListOf<RadioOption>()
            val checkPoint = mutableListOf<String>()

            // A null group or null options leave both lists empty.
            data?.loyaltyRadioGroup?.options?.forEach { radioPair ->
                val radioButton = radioPair.radioOption
                radioOptions +=
                    RadioOption(
                        primary = radioButton.label,
                        value = radioButton.value,
                        isEnabled = radioButton.enabled,
                    )
                checkPoint += radioPair.radioOption.value
            }

            // Recomputed only when data changes, because data is the remember key.
            Pair(radioOptions, checkPoint)
        }

    // Function to render radio buttons and handle selection logic
    RadioButtonGroup(
        data = data,
        options = radioOptions,
        viewModel = viewModel,
        context = context,
        checkoutSessionId = checkoutSessionId,
        checkPoint = checkPoint,
        onSelected = onSelected,
        lineOfBusiness = lineOfBusiness,
    )
}

/**
 * Runs the selection as a small state machine over the view model's burn update. With no pending
 * update, it shows the options. A tap posts success=true with the tapped index, which shows a
 * loading card and sends the request. The callbacks then commit the new index or roll back to the
 * last confirmed one.
 */
@Composable
private fun RadioButtonGroup(
    data: SaveYourWaySection.RadioGroup?,
    options: List<RadioOption>,
    viewModel: LoyaltySaveYourWayViewModel,
    context: ContextInput2,
    checkoutSessionId: String,
    checkPoint: List<String>,
    onSelected: (Boolean) -> Unit,
    lineOfBusiness: LineOfBusiness2
) {
    val telemetry = LocalTelemetryProvider.current
    val networkStatus = LocalNetworkStatus.current
    // The displayed index, reset whenever the server's selectedValue changes. Exactly
    // "BANK_NOW_SELECTED" gives 1, and anything else, including null, gives 0. This treats the
    // bank option as sitting at index 1.
    val selectedOption = remember(data?.loyaltyRadioGroup?.selectedValue) {
        val isBankOn = data?.loyaltyRadioGroup?.selectedValue == "BANK_NOW_SELECTED"
        if (isBankOn) mutableStateOf(1) else mutableStateOf(0)
    }
    // The last confirmed index. It starts equal to selectedOption, shares the same key, and is
    // copied back into selectedOption on rollback.
    var selectedOptionTemp by
        remember(data?.loyaltyRadioGroup?.selectedValue) {
            mutableStateOf(
                when (data?.loyaltyRadioGroup?.selectedValue == "BANK_NOW_SELECTED") {
                    true -> 1
                    false -> 0
                }
            )
        }

    // Null until the view model posts a burn update.
    val selOption = viewModel.getBurnUpdate().collectAsStateWithLifecycle()

    // While an update is pending, the loading card replaces the options, so no other option can be
    // tapped until success stops being true.
    if (selOption.value?.success == true) {
        LoadingCard(
            Modifier
                .fillMaxWidth()
                .height(DesignTokens.loadingHeight())
                .padding(end = DesignTokens.spacingHorizontal())
        )
        // A pending update with a null index shows the loading card without sending a request.
        val selectedIndex = selOption.value?.index
        // index must be a valid position in checkPoint, which holds when it comes from the
        // OptionGroup tap. Online, the request carries the bank flag (true when the option value
        // starts with "BANK_NOW_SELECTED"), the passed session id, and the view model's session id
        // or, when that is null, the passed one. The retry error texts are resolved here.
        selectedIndex?.let { index ->
            if (networkStatus.isOnline().value) {
                (viewModel.getCheckoutSessionId() ?: checkoutSessionId).let { currentSessionId ->
                    viewModel.updateSaveYourWayOption(
                        LoyaltySywRequest(
                            checkPoint[index].startsWith("BANK_NOW_SELECTED"),
                            checkoutSessionId,
                            currentSessionId,
                            stringResource(R.string.syw_error_text),
                            stringResource(R.string.please_try_again)
                        ),
                        context,
                        {
                            // Restore the last confirmed option
                            selectedOption.value = selectedOptionTemp
                            // Re-reads the restored value, leaving both states on the last
                            // confirmed index.
                            selectedOptionTemp = selectedOption.value
                        },
                        {
                            // Confirm the newly selected option
                            selectedOption.value = index
                            // Both states now hold the new index, so a later rollback returns to
                            // it.
                            selectedOptionTemp = index
                            // Clears any earlier error shown by the entry point.
                            viewModel.setError(null)
                        },
                        onSelected,
                        lineOfBusiness,
                        telemetry,
                    )
                }
            } else {
                // When offline mode, make selection to previous option
                selectedOption.value = selectedOptionTemp
                // Leaves both states on the previously confirmed index.
                selectedOptionTemp = selectedOption.value
                // Resets the burn update to success=false and posts an error. On the next
                // recomposition the options reappear with the old selection, and the entry point
                // shows the message.
                ShowErrorUI(viewModel = viewModel)
            }
        }
    } else {
        // Display the radio buttons
        Box(Modifier.testTag("LoyaltySYWRadioButtonGroup")) {
            // The tap does not change selectedOption.value. The new index is displayed only after
            // the success callback sets it.
            OptionGroup(
                options,
                selectedOption.value,
                { selected: Int ->
                    viewModel.setSaveOption(
                        LoyaltyBurnUpdate(
                            success = true,
                            index = selected
                        )
                    )
                    // Clears the error so a stale message disappears as soon as a new option is
                    // tapped.
                    viewModel.setError(null)
                },
            )
        }
    }
}

/**
 * Composable only because it resolves string resources. It ends the pending update and posts the
 * retry error.
 */
@Composable
private fun ShowErrorUI(viewModel: LoyaltySaveYourWayViewModel) {
    // success=false ends the loading branch in RadioButtonGroup.
    viewModel.setSaveOption(LoyaltyBurnUpdate(false))
    viewModel.setError(
        LoyaltySywError(
            title = stringResource(R.string.syw_error_text),
            message = stringResource(R.string.please_try_again)
        )
    )
}

/**
 * Shows the earn banner content in a Card. The elevation parameter sets the card's corner radius,
 * defaulting to the cornerRadius token.
 */
@Composable
private fun LoyaltySaveYourWayEarnBanner(
    queryConfig: AncillaryRequest.SaveYourWayData,
    modifier: Modifier,
    elevation: Dp = DesignTokens.cornerRadius(),
    onLinkClick: (String) -> Unit = {}
) {
    val shape = RoundedCornerShape(elevation)

    Card(
        modifier = modifier,
        shape = shape
    ) {
        // onLinkClick is passed straight through, so taps on banner links reach the caller of the
        // entry point.
        SaveYourWayEarnBannerContent(
            queryConfig,
            {},
            onLinkClick
        )
    }
}
