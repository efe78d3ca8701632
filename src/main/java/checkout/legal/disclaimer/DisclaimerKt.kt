/*
 * Renders a checkout legal disclaimer module from a query result, showing a loading card while
 * loading, nothing on error, and the disclaimer sections plus their dialogs on success.
 * DisclaimerModuleContent keeps all dialog state in remembered MutableState values and builds one
 * DisclaimerDialogActions from setters over them. Both the message and DisclaimerDialogs get that
 * same object, so a click inside a section writes state that DisclaimerDialogs reads when it
 * recomposes. DisclaimerMessage keeps its own list of sections and switches it between offer and
 * default sections, driven by server-side signals or by a visibility flag depending on a feature
 * check. The tracking helpers send analytics events keyed by the line of business name, and the
 * module-presented event also logs telemetry.
 */
package checkout.legal.disclaimer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.eg.zenlatro.checkout.common.ModulePresentedEvent
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import kotlinx.coroutines.Dispatchers
import d33.toTextTheme
import androidx.compose.ui.text.style.TextAlign
import dialog.DialogHelper as FullScreenDialogHelper
import typography.TypographyStyle
import typography.TextTheme
import app.providers.LocalExperimentProvider as LocalFeatureConfig
import app.providers.LocalSignalProvider
import app.providers.LocalTelemetryProvider
import app.providers.LocalTrackingProvider
import app.checkout.signal.ErrorCategory
import app.checkout.signal.LoadingCard
import app.checkout.signal.NoOpFetchCallback
import app.checkout.signal.ServerSideSignal
import app.checkout.signal.TelemetryLogger
import signal.WebViewDialog
import tracking.Tracking
import checkout.util.monitoring.ModuleLevel
import checkout.util.monitoring.monitorModuleLoad
import app.graphql.Response2 as DataResult
import app.ads.visibility.trackVisibility
import link.EGDSLinkProps
import link.LinkSize as ExpandoSize
import link.TemplatedText
import optionals.ValueHolder
import ph2.isBetaEnabled
import ph2.isModuleVisibilityDriven
import qf2.AnalyticsHelper
import queries.LegalDisclaimerQuery as AncillaryRequest
import tf2.CancellationPolicyDialog
import legalitems.LegalItemList as LegalLink
import legalitems.CancellationPolicy as LegalPolicy
import tj.ScheduledTripItem
import vf2.floaterDialog
import wf2.LegalItem
import wf2.LegalSection
import wf2.PageName
import wf2.createLegalSection
import wf2.createLegalSections
import app.content.LineOfBusiness
import types.PolicyFetchParams
import callbacks.FetchCallback

/**
 * The getter and setter pairs here and below only read or write a MutableState value; reading it
 * during composition makes the caller recompose when it changes.
 */
private fun getSections(state: MutableState<List<List<ScheduledTripItem.Entry>>>): List<List<ScheduledTripItem.Entry>> = state.value

private fun setSections(state: MutableState<List<List<ScheduledTripItem.Entry>>>, value: List<List<ScheduledTripItem.Entry>>) {
    state.value = value
}

/**
 * Builds the error event from the secondary header, then the primary header, then the failure's
 * throwable and the line of business, and sends it under the line of business name as the view
 * name.
 */
private fun trackErrorResponse(
    lineOfBusiness: LineOfBusiness,
    primaryHeader: ValueHolder<String?>,
    secondaryHeader: ValueHolder<String?>,
    tracking: Tracking,
    errorResponse: DataResult.ErrorResponse<*>
) {
    val viewName = lineOfBusiness.name
    tracking.trackEvent(
        AnalyticsHelper.error(
            secondaryHeader.getOrNull(),
            primaryHeader.getOrNull(),
            errorResponse.throwable,
            lineOfBusiness
        ), viewName
    )
}

private fun getUrl(state: MutableState<String?>): String? = state.value

private fun setUrl(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun getSelectedLink(state: MutableState<LegalLink?>): LegalLink? = state.value

private fun setSelectedLink(state: MutableState<LegalLink?>, value: LegalLink?) {
    state.value = value
}

private fun getSelectedPolicy(state: MutableState<LegalPolicy?>): LegalPolicy? = state.value

private fun setSelectedPolicy(state: MutableState<LegalPolicy?>, value: LegalPolicy?) {
    state.value = value
}

/**
 * Uses the same header order and view name as trackErrorResponse, but sends a link event that
 * carries the clicked link's name.
 */
private fun trackLinkClick(
    lineOfBusiness: LineOfBusiness,
    primaryHeader: ValueHolder<String?>,
    secondaryHeader: ValueHolder<String?>,
    tracking: Tracking,
    linkName: String
) {
    val viewName = lineOfBusiness.name
    tracking.trackEvent(
        AnalyticsHelper.link(
            secondaryHeader.getOrNull(),
            primaryHeader.getOrNull(),
            linkName,
            lineOfBusiness
        ), viewName
    )
}

/**
 * Sends an analytics view event, then logs a ModulePresentedEvent named "legal_disclaimer"; absent
 * headers become empty strings in the telemetry event through orEmpty.
 */
private fun trackModulePresented(
    lineOfBusiness: LineOfBusiness,
    primaryHeader: ValueHolder<String?>,
    secondaryHeader: ValueHolder<String?>,
    tracking: Tracking,
    telemetryProvider: TelemetryProvider,
    betaEnabled: Boolean
) {
    val viewName = lineOfBusiness.name
    tracking.trackEvent(
        AnalyticsHelper.view(secondaryHeader.getOrNull(), primaryHeader.getOrNull(), lineOfBusiness),
        viewName
    )
    TelemetryLogger.logInfo(
        telemetryProvider,
        ModulePresentedEvent(
            moduleName = "legal_disclaimer",
            variant = secondaryHeader.getOrNull().orEmpty(),
            checkoutSessionId = primaryHeader.getOrNull().orEmpty(),
            lineOfBusiness = lineOfBusiness,
        ),
    )
}

/**
 * The three boolean flags are independent, one each for the rules-and-restrictions dialog, the
 * legal item sheet and the cancellation policy dialog.
 */
private fun isDialogVisible(state: MutableState<Boolean>): Boolean = state.value

private fun setDialogVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isLinkDialogVisible(state: MutableState<Boolean>): Boolean = state.value

private fun setLinkDialogVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isPolicyDialogVisible(state: MutableState<Boolean>): Boolean = state.value

private fun setPolicyDialogVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * A section that holds any Policy item draws only policy headings, so its Link items are not
 * drawn; for example, one Policy and two Links yield one clickable heading and no links. With no
 * Policy item, the heading becomes an inline link text.
 */
@Composable
private fun RenderLegalSection(
    section: LegalSection,
    legalItemType: ExpandoSize,
    actions: DisclaimerDialogActions
) {
    val sectionHeading = section.heading
    val sectionItems = section.items
    val hasPolicy = sectionItems.any { it is LegalItem.Policy }

    if (hasPolicy) {
        sectionItems.filterIsInstance<LegalItem.Policy>().forEach { policyContent ->
            val headingTheme = policyContent.policy.title.style.theme
            // The heading text is drawn once per policy item, so two policies in one section show
            // the heading twice, each opening its own policy.
            EGDSText(
                modifier = Modifier
                    .clickable { actions.openCancellationPolicyDialog(policyContent.policy) }
                    .testTag("LegalCancellationPolicyText"),
                text = sectionHeading,
                style = TypographyStyle.Themed(
                    theme = headingTheme?.toTextTheme() ?: TextTheme.DEFAULT,
                    textAlign = TextAlign.Start
                )
            )
        }
    } else {
        // The section heading is the template, "%@" is the marker, and the section's Link items
        // are passed in their original order.
        val richDisclaimerText = TemplatedText(
            sectionHeading,
            "%@",
            sectionItems.filterIsInstance<LegalItem.Link>().map { it.link }
        )
        EGDSLink(
            EGDSLinkProps.Inline.Builder(richDisclaimerText, legalItemType).build(),
            Modifier.testTag("LegalDisclaimerLink")
        )
    }
}

/**
 * Replaces the whole list with offer sections only; applySecondaryTerms below replaces it with
 * default sections only.
 */
private fun applyPrimaryTerms(
    content: AncillaryRequest.Content,
    sectionsState: MutableState<List<List<ScheduledTripItem.Entry>>>
) {
    setSections(sectionsState, createLegalSections(null, content.disclaimer.offerSections))
}

private fun applySecondaryTerms(
    content: AncillaryRequest.Content,
    sectionsState: MutableState<List<List<ScheduledTripItem.Entry>>>
) {
    setSections(sectionsState, createLegalSections(content.disclaimer.defaultSections, null))
}

/**
 * Draws nothing when content is null. Otherwise it starts from the default sections and then
 * switches the list in one of two ways. Without visibility driving, signals choose the list; with
 * it, the shouldModuleBeVisible flag does.
 */
@Composable
fun DisclaimerMessage(
    modifier: Modifier,
    content: AncillaryRequest.Content?,
    trackLinkClick: (String) -> Unit,
    dialogActions: DisclaimerDialogActions,
    header: String?,
    onModuleRefreshSignalReceived: () -> Unit,
    visibilityDriven: Boolean,
    shouldModuleBeVisible: Boolean
) {
    val contentHolder = content ?: return
    // Because remember has no key, this initial default list is built only on the first
    // composition; after that the list changes only through the two apply helpers.
    val sectionsState = remember { mutableStateOf(createLegalSections(contentHolder.disclaimer.defaultSections, null)) }
    val signalProvider = LocalSignalProvider.current
    if (!visibilityDriven) {
        // Offer signals swap the shown terms on the book page; a changed offer asks for a refresh.
        LaunchedEffect(Unit) {
            // The subscription lives in the effect's coroutine, so it ends when this composable
            // leaves composition, and its handler runs on the main dispatcher. Categories other
            // than the three tested here are ignored.
            signalProvider.subscribe(ServerSideSignal::class, this, Dispatchers.Main, null) { signal ->
                val payload = signal.payload
                if (payload.category == ErrorCategory.OFFER_ADDED && header == PageName.BOOK.value) {
                    applyPrimaryTerms(contentHolder, sectionsState)
                } else if (payload.category == ErrorCategory.OFFER_REMOVED && header == PageName.BOOK.value) {
                    applySecondaryTerms(contentHolder, sectionsState)
                } else if (payload.category == ErrorCategory.OFFER_CHANGED) {
                    onModuleRefreshSignalReceived()
                }
            }
        }
    } else {
        // Keyed on the flag, so the effect runs again on every change: true applies offer sections
        // and false restores defaults.
        LaunchedEffect(shouldModuleBeVisible) {
            when (shouldModuleBeVisible) {
                true -> applyPrimaryTerms(contentHolder, sectionsState)
                false -> applySecondaryTerms(contentHolder, sectionsState)
            }
        }
    }
    // The book page gets MEDIUM link size and any other header, null included, gets SMALL; the
    // value is recomputed only when the header changes.
    val legalItemLevel = remember(header) {
        if (header == PageName.BOOK.value) ExpandoSize.MEDIUM else ExpandoSize.SMALL
    }
    Column(modifier.testTag("LegalDisclaimer")) {
        val sections = getSections(sectionsState)
        // Spacers go only between sections; with three sections, indices 0 and 1 are followed by a
        // spacer, index 2 is not, so two spacers are drawn.
        sections.forEachIndexed { index, section ->
            val legalSection = remember(section) { createLegalSection(section, trackLinkClick, dialogActions) }
            RenderLegalSection(legalSection, legalItemLevel, dialogActions)
            if (index < sections.lastIndex) {
                Spacer(modifier = Modifier.height(DesignTokens.sectionSpacing()))
            }
        }
    }
}

/**
 * Each of the four dialogs is checked on its own, so more than one can be shown at the same time.
 */
@Composable
private fun DisclaimerDialogs(
    url: String?,
    showDialog: Boolean,
    isLinkDialogVisible: Boolean,
    selectedLink: LegalLink?,
    isPolicyDialogVisible: Boolean,
    selectedPolicy: LegalPolicy?,
    dialogHelper: FullScreenDialogHelper,
    dialogActions: DisclaimerDialogActions,
    primaryHeader: ValueHolder<String?>,
    lineOfBusiness: LineOfBusiness
) {
    // A non-null url is the only signal for the web view, and closeWebView clears it back to null.
    if (url != null) {
        WebViewDialog(url, dialogHelper, dialogActions.closeWebView)
    }

    // The sheet needs both the flag and a selected link; closeLegalItemListSheet clears both.
    if (isLinkDialogVisible && selectedLink != null) {
        floaterDialog(
            linkItem = selectedLink,
            onDismiss = dialogActions.closeLegalItemListSheet
        ) { webUrl, openRules ->
            if (webUrl != null) {
                dialogActions.openWebView.invoke(webUrl)
            } else if (openRules == true) {
                dialogActions.openRnRDialog.invoke()
            }
        }
    }

    if (showDialog) {
        // The primary header serves as both the dialog title and the secondary title in the fetch
        // params, and it is present there only when not null.
        RulesAndRestrictionsDialog(
            policyFetchParams = PolicyFetchParams(secondaryTitle = ValueHolder.presentIfNotNull(primaryHeader.getOrNull())),
            modifier = Modifier,
            onLinkClick = dialogActions.openWebView,
            onDismissClick = dialogActions.closeRnRDialog,
            title = primaryHeader.getOrNull(),
            lineOfBusiness = lineOfBusiness
        )
    }

    if (isPolicyDialogVisible && selectedPolicy != null) {
        CancellationPolicyDialog(selectedPolicy, dialogActions.closeCancellationPolicyDialog)
    }
}

/**
 * Owns all dialog state, reports load results through monitorModuleLoad, and chooses what to draw
 * from the result type.
 */
@Composable
internal fun DisclaimerModuleContent(
    result: DataResult<AncillaryRequest.Content>,
    modifierHolder: Modifier = Modifier,
    primaryHeader: ValueHolder<String?> = ValueHolder.absent(),
    lineOfBusiness: LineOfBusiness,
    secondaryHeader: ValueHolder<String?> = ValueHolder.absent(),
    onModuleRefresh: FetchCallback = NoOpFetchCallback,
    shouldModuleBeVisible: Boolean = false
) {
    val visibilityDriven = LocalFeatureConfig.current.isModuleVisibilityDriven()
    val showRnRDialog = remember { mutableStateOf(false) }
    val url = remember { mutableStateOf<String?>(null) }
    val selectedLink = remember { mutableStateOf<LegalLink?>(null) }
    val showFloaterDialog = remember { mutableStateOf(false) }
    val selectedPolicy = remember { mutableStateOf<LegalPolicy?>(null) }
    val showCancellationPolicyDialog = remember { mutableStateOf(false) }
    val dialogHelper = FullScreenDialogHelper()
    dialogHelper.Setup()
    val tracking = LocalTrackingProvider.current.tracking
    val telemetryProvider = LocalTelemetryProvider.current
    val betaEnabled = LocalFeatureConfig.current.isBetaEnabled()
    // Runs on every composition with the current result. Error responses are tracked through
    // trackErrorResponse, and a retry request calls onModuleRefresh.
    monitorModuleLoad(
        result,
        "legal_disclaimer",
        secondaryHeader.getOrNull().orEmpty(),
        ModuleLevel.CRITICAL,
        lineOfBusiness,
        primaryHeader.getOrNull(),
        retryOnLoadFailureEnabled = true,
        onRetryRequested = { onModuleRefresh() },
        onResultReceived = { errorResponse ->
            trackErrorResponse(lineOfBusiness, primaryHeader, secondaryHeader, tracking, errorResponse)
        },
    )
    // Remembered without keys, so the lambdas keep using the same remembered state objects for the
    // whole life of this composable. The open actions set the selection and raise the flag, and
    // the close actions lower the flag and clear the selection. The matching dialog shows only
    // while both are set.
    val dialogActions = remember {
        DisclaimerDialogActions(
            openWebView = { setUrl(url, it) },
            closeWebView = { setUrl(url, null) },
            openRnRDialog = { setDialogVisible(showRnRDialog, true) },
            closeRnRDialog = { setDialogVisible(showRnRDialog, false) },
            openLegalItemListSheet = { link ->
                setSelectedLink(selectedLink, link)
                setLinkDialogVisible(showFloaterDialog, true)
            },
            closeLegalItemListSheet = {
                setLinkDialogVisible(showFloaterDialog, false)
                setSelectedLink(selectedLink, null)
            },
            openCancellationPolicyDialog = { policy ->
                setSelectedPolicy(selectedPolicy, policy)
                setPolicyDialogVisible(showCancellationPolicyDialog, true)
            },
            closeCancellationPolicyDialog = {
                setPolicyDialogVisible(showCancellationPolicyDialog, false)
                setSelectedPolicy(selectedPolicy, null)
            }
        )
    }
    // The error branch draws nothing; the failure is reported by monitorModuleLoad above.
    when (result) {
        is DataResult.LoadingResponse -> {
            LoadingCard(modifier = modifierHolder.fillMaxWidth())
        }

        is DataResult.ErrorResponse -> {
        }

        is DataResult.SuccessResponse -> {
            // The formatted secondary header labels the visibility tracker, and trackOnce means
            // the presented event is sent on the first sighting only.
            val headerText = AnalyticsHelper.format(secondaryHeader.getOrNull().orEmpty())
            val trackLinkCallback: (String) -> Unit = { linkName ->
                trackLinkClick(lineOfBusiness, primaryHeader, secondaryHeader, tracking, linkName)
            }
            val refreshCallback: () -> Unit = { onModuleRefresh() }
            DisclaimerMessage(
                modifier = modifierHolder.trackVisibility(headerText, trackOnce = true) {
                    trackModulePresented(
                        lineOfBusiness = lineOfBusiness,
                        primaryHeader = primaryHeader,
                        secondaryHeader = secondaryHeader,
                        tracking = tracking,
                        telemetryProvider = telemetryProvider,
                        betaEnabled = betaEnabled
                    )
                },
                content = result.data,
                trackLinkClick = trackLinkCallback,
                dialogActions = dialogActions,
                header = secondaryHeader.getOrNull(),
                onModuleRefreshSignalReceived = refreshCallback,
                visibilityDriven = visibilityDriven,
                shouldModuleBeVisible = shouldModuleBeVisible
            )
            // The dialogs are composed only in the success branch, so none of them show while
            // loading or after an error, even if their state is set.
            DisclaimerDialogs(
                url = getUrl(url),
                showDialog = isDialogVisible(showRnRDialog),
                isLinkDialogVisible = isLinkDialogVisible(showFloaterDialog),
                selectedLink = getSelectedLink(selectedLink),
                isPolicyDialogVisible = isPolicyDialogVisible(showCancellationPolicyDialog),
                selectedPolicy = getSelectedPolicy(selectedPolicy),
                dialogHelper = dialogHelper,
                dialogActions = dialogActions,
                primaryHeader = primaryHeader,
                lineOfBusiness = lineOfBusiness
            )
        }
    }
}

/**
 * Public entry point. It does not pass shouldModuleBeVisible, so the flag keeps its default of
 * false and, when visibility driving is on, the default sections stay shown.
 */
@Composable
fun Disclaimer(
    result: DataResult<AncillaryRequest.Content>,
    modifier: Modifier = Modifier,
    primaryHeader: ValueHolder<String?> = ValueHolder.absent(),
    lineOfBusiness: LineOfBusiness,
    secondaryHeader: ValueHolder<String?> = ValueHolder.absent(),
    onModuleRefresh: FetchCallback = NoOpFetchCallback
) {
    DisclaimerModuleContent(
        result = result,
        modifierHolder = modifier,
        primaryHeader = primaryHeader,
        lineOfBusiness = lineOfBusiness,
        secondaryHeader = secondaryHeader,
        onModuleRefresh = onModuleRefresh
    )
}
