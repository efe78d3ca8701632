/*
 * Renders an insurance coverage block for checkout: an optional heading, then one entry per
 * section of a DealsBadge, shown as an icon list, a link or nothing depending on experiment flags
 * and whether a badge is present, and sometimes followed by a dialog trigger card.
 * IxtedorCoverageList holds the only state, a nullable web view URL. Links reach that state
 * through the showWebView/openWebView callback passed down through IxtedorElements, IxtedorLink,
 * IxtedorTextList and CoverageListElement. Each link click launches a coroutine that parses
 * clickstream analytics into a CardModel for onLinkClick, and opens the web view when the link
 * carries an HTTP URI.
 */
package ixtedor.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.checkout.signal.NetworkStatusLocal
import app.providers.LocalExperimentProvider
import app.providers.LocalSignalProvider
import app.providers.LocalTelemetryProvider
import com.eg.zenlatro.checkout.common.composable.runWithPaypalTnlGuard
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.EGDSIcon
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import d75.f1_2
import design.icon.IconSize
import design.link.EGDSLinkTypes
import design.link.ExpandoSize
import design.link.SharedLinkModel
import design.typography.TypographyStyle
import ixtedor.action.IxtedorActionHandler
import ixtedor.content.IxtedorIconListItem
import ixtedor.content.IxtedorTextListData
import ixtedor.data.AncillaryRequest
import ixtedor.dialog.EgdsCard
import ixtedor.dialog.query.IxtedorDialogsQuery
import ixtedor.experiment.isOfflineInsurance
import ixtedor.experiment.isOnlineInsurance
import ixtedor.fragment.DealsBadge
import ixtedor.fragment.IxtedorBadge
import ixtedor.fragment.IxtedorDialog
import ixtedor.mapper.parseCardModel
import ixtedor.model.CardModel
import ixtedor.telemetry.ErrorReporter
import ixtedor.telemetry.EventModel
import ixtedor.webview.IxtedorWebView
import kotlinx.coroutines.launch
import shared.dialog.DialogHelper
import shared.experiment.ExperimentProvider
import shared.fragment.HeadingText
import shared.fragment.InsurtechLinkData
import shared.fragment.ParagraphText
import shared.icon.getIconIdFromTokenName
import shared.text.ActionLink
import shared.text.Heading
import shared.text.Paragraph
import shared.type.HeadingSize
import shared.type.LineOfBusiness
import shared.type.ParagraphSize

@Composable
private fun IxtedorDialogTrigger(
    experimentProvider: ExperimentProvider,
    dialogSection: DealsBadge.Section,
    dialogs: List<IxtedorDialogsQuery.Dialog>?,
    actionHandler: IxtedorActionHandler,
) {
    // Dialog triggers appear only when at least one of the two insurance flags is on; with both
    // off this emits nothing.
    if (!experimentProvider.isOfflineInsurance && !experimentProvider.isOnlineInsurance) return

    // The online variant gets start and bottom padding, and the offline variant uses the bare
    // modifier; when both flags are on, the online padding applies.
    val modifier = if (experimentProvider.isOnlineInsurance) {
        Modifier.padding(start = DesignTokens.sectionPadding, bottom = DesignTokens.sectionSpacing)
    } else {
        Modifier
    }

    // Nothing renders if the section has no dialogTrigger or the dialogs list is null; if no
    // dialog has id BENEFITS_DIALOG, the lookup yields null and that null is passed as dialog.
    dialogSection.element.dialogTrigger?.also { content ->
        if (dialogs != null) {
            // NONE caching with NETWORK_ONLY fetching means the dialog content is requested from
            // the network rather than a cache.
            EgdsCard(
                presentationAttributes = actionHandler,
                modifier = modifier.testTag("IxtedorExperienceDialogTrigger"),
                content = content,
                dialog = findDialogById(dialogs, "BENEFITS_DIALOG"),
                cacheStrategy = CacheStrategy.NONE,
                fetchStrategy = FetchStrategy.NETWORK_ONLY,
            )
        }
    }
}

@Composable
private fun IxtedorElements(
    list: List<DealsBadge.Section>,
    badge: IxtedorBadge?,
    ancillary: AncillaryRequest,
    dialogs: List<IxtedorDialogsQuery.Dialog>?,
    onLinkClick: (CardModel?) -> Unit,
    showWebView: (String) -> Unit,
    checkoutSessionId: String,
    lineOfBusinessDomain: LineOfBusiness,
    ixtedorSection: DealsBadge,
) {
    // The flags are read once per composition and shared by every section in the loop below.
    val experimentProvider = LocalExperimentProvider.current
    val isOnlineInsurance = experimentProvider.isOnlineInsurance
    val isOffline = experimentProvider.isOfflineInsurance

    list.forEach { section ->
        val link = section.element.link

        // Only the first matching branch runs, so a section with a textList never also renders its
        // link. For example, with a link, a null badge and both flags off, the third branch shows
        // the link; with a null badge and the offline flag on, nothing shows. The online flag
        // suppresses both link branches.
        when {
            section.element.textList != null -> {
                IxtedorTextList(
                    textList = section.element.textList,
                    onLinkClick = onLinkClick,
                    showWebView = showWebView,
                    lineOfBusinessDomain = lineOfBusinessDomain,
                    checkoutSessionId = checkoutSessionId,
                )
            }
            // With a badge, the link shows whenever the online flag is off, whatever the offline
            // flag says.
            link != null && badge != null && !isOnlineInsurance -> {
                IxtedorLink(
                    link = link,
                    showWebView = showWebView,
                    checkoutSessionId = checkoutSessionId,
                    lineOfBusinessDomain = lineOfBusinessDomain,
                    ixtedorSection = ixtedorSection,
                    onLinkClick = onLinkClick,
                )
            }
            // Without a badge, the link shows only when both flags are off.
            link != null && !isOffline && !isOnlineInsurance -> {
                IxtedorLink(
                    link = link,
                    showWebView = showWebView,
                    checkoutSessionId = checkoutSessionId,
                    lineOfBusinessDomain = lineOfBusinessDomain,
                    ixtedorSection = ixtedorSection,
                    onLinkClick = onLinkClick,
                )
            }
        }

        // This runs for every section after the when, whichever branch matched, and is skipped
        // when the ancillary request has no action handler.
        ancillary.actionHandler?.also { actionHandler ->
            IxtedorDialogTrigger(
                experimentProvider = experimentProvider,
                dialogSection = section,
                dialogs = dialogs,
                actionHandler = actionHandler,
            )
        }
    }
}

@Composable
private fun IxtedorLink(
    link: InsurtechLinkData,
    showWebView: (String) -> Unit,
    checkoutSessionId: String,
    lineOfBusinessDomain: LineOfBusiness,
    ixtedorSection: DealsBadge,
    onLinkClick: (CardModel?) -> Unit,
) {
    // The analytics come from the whole DealsBadge, not the section, so every link in the list
    // parses the same analytics list.
    CoverageListLink(
        ixtedorLink = link,
        openWebView = showWebView,
        checkoutSessionId = checkoutSessionId,
        lineOfBusinessDomain = lineOfBusinessDomain,
        egClickStreamAnalytics = ixtedorSection.analytics,
        onLinkClick = onLinkClick,
    )
}

@Composable
private fun IxtedorTextList(
    textList: IxtedorTextListData?,
    onLinkClick: (CardModel?) -> Unit,
    showWebView: (String) -> Unit,
    lineOfBusinessDomain: LineOfBusiness,
    checkoutSessionId: String,
) {
    // A null textList or null items renders nothing, and items without an iconListItem are
    // skipped.
    textList?.items?.forEach { item ->
        item.iconListItem?.also { ixtedorIconListItem ->
            CoverageListElement(
                ixtedorIconListItem = ixtedorIconListItem,
                showWebView = showWebView,
                checkoutSessionId = checkoutSessionId,
                lineOfBusinessDomain = lineOfBusinessDomain,
                onLinkClick = onLinkClick,
            )
        }
    }
}

// Parses every analytics entry and keeps the last one that parsed successfully.
private fun createListItemAnalytics(
    egClickStreamAnalytics: List<IxtedorIconListItem.Analytics>?,
    checkoutSessionId: String,
    lineOfBusinessDomain: LineOfBusiness,
    telemetryProvider: TelemetryProvider,
): CardModel? {
    // This stays null when the list is null or empty, when every payload is null, or when every
    // parse throws.
    var cardModel: CardModel? = null
    egClickStreamAnalytics?.forEach { item ->
        val payload = item.clickstreamEvent.payload
        val eventName = item.clickstreamEvent.eventName
        if (payload != null) {
            try {
                cardModel = parseCardModel(payload, eventName)
            } catch (e: Exception) {
                // A failed parse is reported and the loop continues, so cardModel keeps the last
                // earlier success.
                reportAnalyticsError(checkoutSessionId, lineOfBusinessDomain, telemetryProvider, e)
            }
        }
    }
    return cardModel
}

// Parses every analytics entry and keeps the last one that parsed successfully.
private fun createLinkAnalytics(
    egClickStreamAnalytics: List<DealsBadge.Analytics>?,
    checkoutSessionId: String,
    lineOfBusinessDomain: LineOfBusiness,
    telemetryProvider: TelemetryProvider,
): CardModel? {
    // This mirrors createListItemAnalytics for DealsBadge analytics entries and returns null under
    // the same conditions.
    var cardModel: CardModel? = null
    egClickStreamAnalytics?.forEach { item ->
        val payload = item.clickstreamEvent.payload
        val eventName = item.clickstreamEvent.eventName
        if (payload != null) {
            try {
                cardModel = parseCardModel(payload, eventName)
            } catch (e: Exception) {
                reportAnalyticsError(checkoutSessionId, lineOfBusinessDomain, telemetryProvider, e)
            }
        }
    }
    return cardModel
}

private fun reportAnalyticsError(
    checkoutSessionId: String,
    lineOfBusinessDomain: LineOfBusiness,
    telemetryProvider: TelemetryProvider,
    exception: Exception,
) {
    // A null message becomes the string "null" through Kotlin's nullable toString instead of
    // throwing.
    val errorMessage = exception.message.toString()
    val nonMonitoredData = emptyList<Any>()
    ErrorReporter.report(
        telemetryProvider,
        EventModel(
            source = "insurance",
            checkoutToken = checkoutSessionId,
            domain = lineOfBusinessDomain,
            nonMonitoredData = nonMonitoredData,
            errorMessage = errorMessage,
        ),
        exception,
    )
}

// Returns the last dialog whose id matches.
fun findDialogById(dialog: List<IxtedorDialogsQuery.Dialog>?, dialogId: String): IxtedorDialog? {
    // A null list or no match returns null.
    var result: IxtedorDialog? = null
    dialog?.forEach { item ->
        if (item.dialog.id == dialogId) {
            result = item.dialog
        }
    }
    return result
}

@Composable
fun CoverageListElement(
    ixtedorIconListItem: IxtedorIconListItem,
    showWebView: (String) -> Unit,
    checkoutSessionId: String,
    lineOfBusinessDomain: LineOfBusiness,
    onLinkClick: (CardModel?) -> Unit,
) {
    // The offline flag decides whether the title is plain body text or an H7 heading.
    val experimentProvider = LocalExperimentProvider.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(DesignTokens.iconSpacing),
        modifier = Modifier.testTag("CoverageListElement"),
    ) {
        val icon = ixtedorIconListItem.graphic.icon
        // The icon token is resolved with the "icon__" prefix; if it resolves to null, the icon is
        // omitted but the text column still renders.
        icon.id.getIconIdFromTokenName("icon__")?.also {
            EGDSIcon(
                painter = painterResource(id = it),
                size = IconSize.S,
                modifier = Modifier.testTag("CoverageListElementIcon"),
                contentDescription = icon.description,
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(DesignTokens.elementSpacing), modifier = Modifier) {
            if (experimentProvider.isOfflineInsurance) {
                EGDSText(
                    text = ixtedorIconListItem.title,
                    style = TypographyStyle.Body(),
                    modifier = Modifier.testTag("CoverageListElementText"),
                )
            } else {
                Heading(
                    modifier = Modifier.testTag("CoverageListElementHeading"),
                    data = HeadingText(ixtedorIconListItem.title, null, null),
                    size = HeadingSize.H7,
                )
            }
            // Each item renders its paragraph if present, otherwise its link; a paragraph wins
            // when both exist, and items with neither render nothing.
            ixtedorIconListItem.items.forEach { item ->
                val paragraph = item.content.paragraph
                val link = item.content.link
                if (paragraph != null) {
                    // With useHtml set, the paragraph text is rendered as HTML.
                    Paragraph(
                        modifier = Modifier.testTag("CoverageListElementParagraph"),
                        useHtml = true,
                        data = ParagraphText(paragraph.text, ParagraphSize.P2),
                    )
                } else if (link != null) {
                    // The whole icon list item is passed so the click parses that item's own
                    // analytics.
                    CoverageListElementLink(link, showWebView, checkoutSessionId, lineOfBusinessDomain, ixtedorIconListItem, onLinkClick)
                }
            }
        }
    }
}

@Composable
private fun CoverageListElementLink(
    link: InsurtechLinkData,
    showWebView: (String) -> Unit,
    checkoutSessionId: String,
    lineOfBusinessDomain: LineOfBusiness,
    ixtedorIconListItem: IxtedorIconListItem,
    onLinkClick: (CardModel?) -> Unit,
) {
    // This scope is tied to the composition, so its launched jobs are cancelled when the element
    // leaves composition.
    val scope = rememberCoroutineScope()
    val telemetryProvider = LocalTelemetryProvider.current
    // The click starts the analytics coroutine and, separately, opens the web view only when the
    // link has an HTTP URI; links without one only deliver analytics.
    ActionLink(
        link,
        onClick = {
            scope.launch(f1_2.a()) {
                // Parsing runs inside the launched coroutine, not directly in the click handler,
                // and onLinkClick receives null if no entry parsed.
                val analytics = createListItemAnalytics(ixtedorIconListItem.analytics, checkoutSessionId, lineOfBusinessDomain, telemetryProvider)
                onLinkClick(analytics)
            }
            link.action.linkAction.resource.uriInfo.httpUri?.value?.also { showWebView(it) }
        },
        modifier = Modifier.testTag("CoverageListElementLink"),
    )
}

@Composable
private fun CoverageListHeading(text: String) {
    // Section headings use H5, larger than the H7 used for element titles.
    Heading(
        modifier = Modifier.testTag("CoverageListHeading"),
        data = HeadingText(text, null, null),
        size = HeadingSize.H5,
    )
}

@Composable
fun CoverageListLink(
    modifier: Modifier = Modifier,
    ixtedorLink: InsurtechLinkData,
    openWebView: (String) -> Unit,
    checkoutSessionId: String,
    lineOfBusinessDomain: LineOfBusiness,
    egClickStreamAnalytics: List<DealsBadge.Analytics>?,
    onLinkClick: (CardModel?) -> Unit,
) {
    // The scope and telemetry provider serve the same click flow as CoverageListElementLink.
    val scope = rememberCoroutineScope()
    val telemetryProvider = LocalTelemetryProvider.current

    // Every coverage link uses a medium size and shows the open_in_new drawable as its tooltip
    // icon.
    val linkModel = SharedLinkModel.Link(
        text = ixtedorLink.text,
        size = ExpandoSize.MEDIUM,
        hasIcon = true,
        toolTipIcon = com.renvarix.egds.tokens.R.drawable.icon__open_in_new,
        linkType = EGDSLinkTypes.LINK,
    )

    // The caller's modifier is kept and the test tag is appended to it.
    EGDSLink(
        linkModel,
        modifier.testTag("IxtedorCoverageListLink"),
        onClick = {
            scope.launch(f1_2.a()) {
                // This uses the DealsBadge-level analytics list and hands null to onLinkClick when
                // nothing parsed.
                val analytics = createLinkAnalytics(egClickStreamAnalytics, checkoutSessionId, lineOfBusinessDomain, telemetryProvider)
                onLinkClick(analytics)
            }
            ixtedorLink.action.linkAction.resource.uriInfo.httpUri?.value?.also { openWebView(it) }
        },
    )
}

@Composable
fun IxtedorCoverageList(
    ixtedorUpdateActionData: AncillaryRequest,
    ixtedorSection: DealsBadge,
    checkoutSessionId: String,
    lineOfBusinessDomain: LineOfBusiness,
    dialogs: List<IxtedorDialogsQuery.Dialog>?,
    badge: IxtedorBadge?,
    onLinkClick: (CardModel?) -> Unit,
) {
    val telemetryProvider = LocalTelemetryProvider.current
    val signalProvider = LocalSignalProvider.current
    val networkStatusProvider = NetworkStatusLocal.current
    // Null means the web view is hidden; remember keeps the URL across recompositions.
    var webViewUrl by remember { mutableStateOf<String?>(null) }
    // A DialogHelper is created and initialized during composition, then handed to IxtedorWebView.
    val dialogHelper = DialogHelper()
    dialogHelper.Initialize()

    // This local function is passed down as ::openWebView. The URL is set only inside the guard's
    // block, so the web view opens only if runWithPaypalTnlGuard runs that block.
    fun openWebView(url: String) {
        runWithPaypalTnlGuard(
            "onInsuranceLinkSelection",
            "insurance",
            checkoutSessionId,
            signalProvider,
            networkStatusProvider,
            telemetryProvider,
        ) {
            // Writing the state recomposes this function and shows the web view below.
            webViewUrl = url
        }
    }

    fun closeWebView() {
        // Clearing the URL removes IxtedorWebView from composition.
        webViewUrl = null
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(DesignTokens.sectionSpacing),
        modifier =
            Modifier
                .padding(horizontal = DesignTokens.sectionPadding)
                .testTag("IxtedorCoverageList"),
    ) {
        // The heading is omitted when null.
        ixtedorSection.heading?.also { text ->
            CoverageListHeading(text)
        }
        // The sections list and the full DealsBadge are both passed, the latter so link analytics
        // come from it.
        IxtedorElements(
            ixtedorSection.sections,
            badge,
            ixtedorUpdateActionData,
            dialogs,
            onLinkClick,
            ::openWebView,
            checkoutSessionId,
            lineOfBusinessDomain,
            ixtedorSection,
        )
        // The web view sits last in the column, after all sections, and only while a URL is set.
        webViewUrl?.also { url ->
            IxtedorWebView(
                url,
                dialogHelper,
                ::closeWebView,
            )
        }
    }
}
