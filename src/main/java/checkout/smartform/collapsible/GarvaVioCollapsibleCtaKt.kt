/*
 * Renders a clickable card that shows either a required-entry prompt or the stored user's name,
 * email and phone, and opens a collapsible form when the card or its link is tapped.
 * GarvaVioCollapsibleCta owns two pieces of shared state: the ctaVisible flag and the
 * selectedValues list. It passes both to the row and to the click handlers. Each click handler
 * tells the non-passive fields the form opened, may refill selectedValues, shows the form and logs
 * FORM_SELECTED. The form hides itself through ctaVisible, and its reset callback first pushes
 * data.user values back through collectFieldValues. Error changes log presented or succeeded
 * events through trackFormEvent when formAnalytics is set.
 */
package checkout.smartform.collapsible

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.eg.clickstream.schema_v5.Event
import com.eg.zenlatro.checkout.R
import com.eg.zenlatro.checkout.common.GarvaVioCollapsibleModuleInvalidState
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.EgdsCard
import com.renvarix.egds.components.core.composables.EgdsIcon
import com.renvarix.egds.components.core.composables.EgdsLink
import com.renvarix.egds.components.core.composables.EgdsText
import com.renvarix.egds.tokens.DesignTokens
import types.HeadingSize
import app.content.LineOfBusiness
import app.providers.LocalTelemetryProvider
import app.providers.LocalTrackingProvider
import app.checkout.signal.ModuleTelemetry
import app.checkout.signal.ValidationError
import app.checkout.signal.cardErrorBorder
import tracking.Tracking
import app.ui.card.CardContent
import app.ui.card.CardData
import app.ui.card.CardStyle
import app.ui.error.ErrorText
import app.ui.heading.Heading
import iconsizes.IconSize
import app.ui.icon.IconTheme
import app.ui.lines.MaxLines
import app.ui.link.LinkData
import linkconfig.LinkSize
import app.ui.model.HeadingData
import typography.TextTheme
import app.ui.text.TextVariant
import checkout.smartform.section.PassiveSectionElement
import checkout.smartform.section.SectionElement
import checkout.smartform.tracking.SmartFormCollapsibleEvent
import checkout.smartform.tracking.SmartFormCollapsibleEventBuilder
import checkout.smartform.tracking.SmartFormCollapsibleSignalConstants
import garvavio.ui.NoTravelerCtaData
import garvavio.ui.DataStore
import garvavio.ui.QueryConfig

@Composable
fun GarvaVioCollapsibleCta(
    modifier: Modifier,
    data: QueryConfig,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    fields: List<SectionElement>?,
    element: SectionElement?,
    errorMessage: String?,
    updateCtaState: () -> Unit,
    resetInputValueMap: (Map<String, List<String>>) -> Unit,
    getBookingIdentifier : () -> String
) {
    // Controls whether GarvaVioCollapsibleForm is composed below the card. The click handlers set
    // it to true, and the form's dismiss lambda and resetInputValues set it back to false.
    val ctaVisible = remember { mutableStateOf(false) }
    // A plain list, not snapshot state, so filling it never triggers recomposition. It is rebuilt
    // during composition and in the click handlers, and only its first element reaches the form.
    val selectedValues = remember { mutableListOf<ValidationError>() }
    // Remembered per error state; not read further in this composable.
    val iconTheme = remember(data.error) {
        if (data.error.isNullOrEmpty()) IconTheme.POSITIVE else IconTheme.NEGATIVE
    }
    // The red border needs a non-empty error, while the checks at the error-tracking effect and
    // the list rebuild below only need a non-null one. An error of "" therefore counts there but
    // draws no border.
    val cardModifier = if (data.error.isNullOrEmpty()) modifier else modifier.cardErrorBorder()
    // The label is chosen by branch: a ctaHeading gives the add text even when a user is also
    // present, a user alone gives the edit text, and neither gives the add text. Because the state
    // is keyed on data, a new data value recomputes the choice.
    val ctaTextRes = remember(data) {
        mutableStateOf(
            if (data.ctaHeading != null) {
                R.string.garvavio_condensed_cta_Add_text
            } else if (data.user != null) {
                R.string.garvavio_condensed_cta_edit_text
            } else {
                R.string.garvavio_condensed_cta_Add_text
            }
        )
    }
    val ctaText = stringResource(ctaTextRes.value)
    val telemetryProvider = LocalTelemetryProvider.current
    val tracking = LocalTrackingProvider.current.tracking

    // This runs on every composition while an error is present, not only when the error changes.
    // The list is cleared first so repeated passes do not pile up duplicates, then each field's
    // inputFields are appended in field order.
    if (data.error != null) {
        selectedValues.clear()
        fields?.forEach { field ->
            selectedValues.addAll(field.inputFields())
        }
    }

    // The effect starts on first composition and again whenever data.error changes. With
    // formAnalytics null nothing is logged. Otherwise a non-null error logs FORM_PRESENTED as
    // "collapsible_error", and a null error logs FORM_SUCCEEDED as "collapsible", including on
    // first display without an error.
    LaunchedEffect(data.error) {
        if(data.formAnalytics != null){
            if(data.error != null){
                trackFormEvent(
                    checkoutSessionId,
                    lineOfBusiness,
                    tracking,
                    SmartFormCollapsibleEvent(
                        eventName = SmartFormCollapsibleSignalConstants.FORM_PRESENTED,
                        formName = "collapsible_error"
                    )
                )
            } else{
                trackFormEvent(
                    checkoutSessionId,
                    lineOfBusiness,
                    tracking,
                    SmartFormCollapsibleEvent(
                        eventName = SmartFormCollapsibleSignalConstants.FORM_SUCCEEDED,
                        formName = "collapsible"
                    )
                )
            }
        }
    }

    // The heading, card and trailing element share one column with section spacing. The form is
    // composed outside this column, after it.
    Column(verticalArrangement = Arrangement.spacedBy(DesignTokens.sectionSpacing)) {
        data.title?.let { title ->
            Heading(
                Modifier.testTag("GarvaVioSubSectionHeading"),
                HeadingData(title, HeadingSize.H7, null)
            )
        }
        // The whole card is clickable and runs onCtaSelected, while the link inside the row runs
        // onCtaLinkClicked. Both paths do the same steps.
        EgdsCard(
            CardData(
                CardContent(
                    true,
                    content = {
                        CollapsibleCtaRow(
                            data = data,
                            telemetryProvider = telemetryProvider,
                            checkoutSessionId = checkoutSessionId,
                            lineOfBusiness = lineOfBusiness,
                            ctaText = ctaText,
                            fields = fields,
                            selectedValues = selectedValues,
                            tracking = tracking,
                            ctaVisible = ctaVisible
                        )
                    }
                ),
                style = CardStyle.DEFAULT,
                clickable = true
            ),
            modifier = cardModifier.testTag("GarvaVioCollapsibleCta"),
            onClick = {
                onCtaSelected(
                    fields = fields,
                    data = data,
                    selectedValues = selectedValues,
                    ctaVisible = ctaVisible,
                    checkoutSessionId = checkoutSessionId,
                    lineOfBusiness = lineOfBusiness,
                    tracking = tracking
                )
            }
        )
        // This is an optional extra element drawn under the card inside the same column.
        element?.Content(Modifier)
    }
    // The form receives its dismiss and reset callbacks, the first collected validation entry or
    // null when the list is empty, and the caller's updateCtaState and getBookingIdentifier
    // callbacks unchanged.
    if (ctaVisible.value) {
        GarvaVioCollapsibleForm(
            fields,
            { ctaVisible.value = false },
            errorMessage,
            updateCtaState,
            { resetInputValues(resetInputValueMap, data, ctaVisible) },
            selectedValues.firstOrNull(),
            getBookingIdentifier
        )
    }
}

/**
 * Lays out the left icon, the weighted middle content and the trailing link in one vertically
 * centred row.
 */
@Composable
private fun CollapsibleCtaRow(
    data: QueryConfig,
    telemetryProvider: TelemetryProvider,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    ctaText: String,
    fields: List<SectionElement>?,
    selectedValues: MutableList<ValidationError>,
    tracking: Tracking,
    ctaVisible: MutableState<Boolean>
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        EgdsIcon(
            painterResource(data.icon),
            IconSize.ML,
            Modifier.testTag("GarvaVioCollapsibleCtaLeftIcon")
        )
        Spacer(
            modifier = Modifier
                .width(DesignTokens.iconSpacing)
        )
        // Branch order matches ctaTextRes: ctaHeading wins over user. With neither, nothing is
        // drawn between the spacers, and the invalid state is logged once for this data.
        if (data.ctaHeading != null) {
            // weight(1f) lets the middle column take the leftover width, which pushes the link to
            // the row's end.
            NoTravelerCtaContent(data.ctaHeading, data.error, Modifier.weight(1f))
        } else if (data.user != null) {
            UserCtaContent(data.user, data.error, Modifier.weight(1f))
        } else {
            // Keying on data keeps recompositions with the same data from logging the invalid
            // state again.
            LaunchedEffect(data) {
                ModuleTelemetry.logError(
                    telemetryProvider,
                    GarvaVioCollapsibleModuleInvalidState(
                        "garvavio_collapsible",
                        checkoutSessionId = checkoutSessionId,
                        lineOfBusiness = lineOfBusiness
                    )
                )
            }
        }

        Spacer(
            modifier = Modifier
                .width(DesignTokens.linkSpacing)
        )
        EgdsLink(
            LinkData.Standard(ctaText, LinkSize.LARGE),
            Modifier.testTag("GarvaVioCollapsibleCtaLink"),
            onClick = {
                onCtaLinkClicked(
                    fields = fields,
                    data = data,
                    selectedValues = selectedValues,
                    ctaVisible = ctaVisible,
                    checkoutSessionId = checkoutSessionId,
                    lineOfBusiness = lineOfBusiness,
                    tracking = tracking
                )
            }
        )
    }
}

/**
 * Handles a card tap. Fields are notified before the list refresh, and the form becomes visible
 * before the event is logged. When there is neither an error nor a user, selectedValues keeps
 * whatever the last refresh left in it.
 */
private fun onCtaSelected(
    fields: List<SectionElement>?,
    data: QueryConfig,
    selectedValues: MutableList<ValidationError>,
    ctaVisible: MutableState<Boolean>,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    tracking: Tracking
) {
    // PassiveSectionElement entries are skipped, and every other field gets onFormOpened.
    fields?.forEach { if (it !is PassiveSectionElement) it.onFormOpened() }
    if (data.error != null || data.user != null) {
        selectedValues.clear()
        fields?.forEach { field ->
            selectedValues.addAll(field.inputFields())
        }
    }
    ctaVisible.value = true
    trackFormEvent(
        checkoutSessionId,
        lineOfBusiness,
        tracking,
        SmartFormCollapsibleEvent(
            eventName = SmartFormCollapsibleSignalConstants.FORM_SELECTED,
            formName  = "collapsible"
        )
    )
}
/**
 * Runs the same steps in the same order as onCtaSelected, so a change to one handler has to be
 * copied to the other for card and link taps to stay alike.
 */
private fun onCtaLinkClicked(
    fields: List<SectionElement>?,
    data: QueryConfig,
    selectedValues: MutableList<ValidationError>,
    ctaVisible: MutableState<Boolean>,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    tracking: Tracking
)
{
    fields?.forEach { if (it !is PassiveSectionElement) it.onFormOpened() }
    if (data.error != null || data.user != null) {
        selectedValues.clear()
        fields?.forEach { field ->
            selectedValues.addAll(field.inputFields())
        }
    }
    ctaVisible.value = true
    trackFormEvent(
        checkoutSessionId,
        lineOfBusiness,
        tracking,
        SmartFormCollapsibleEvent(
            eventName = SmartFormCollapsibleSignalConstants.FORM_SELECTED,
            formName  = "collapsible"
        )
    )
}

/**
 * Builds the map of input id to a one-item value list handed to resetInputValueMap. An id that is
 * null adds no entry. A missing user or missing user field adds the id with an empty string. When
 * two ids are equal, the later put replaces the earlier one. For example, if emailInputId and
 * phoneNumberInputId were both "x", the map would hold "x" with the phone number.
 */
private fun collectFieldValues(
    data: QueryConfig
): Map<String, List<String>> = buildMap {
    data.firstNameInputId?.let { put(it, listOf(data.user?.firstName ?: "")) }
    data.lastNameInputId?.let { put(it, listOf(data.user?.lastName ?: "")) }
    data.emailInputId?.let  { put(it, listOf(data.user?.email ?: "")) }
    data.phoneNumberInputId?.let  { put(it, listOf(data.user?.phoneNumber ?: "")) }
    data.phoneCountryCodeInputId?.let  { put(it, listOf(data.user?.phoneCountryCode ?: "")) }
}
/**
 * The builder may return null for an event, and then nothing is logged. Otherwise the event is
 * logged at info level under the line of business name.
 */
private fun trackFormEvent(
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    tracking: Tracking,
    formEvent: SmartFormCollapsibleEvent
) {
    val event: Event? = SmartFormCollapsibleEventBuilder
        .buildLogEvent(checkoutSessionId, formEvent, lineOfBusiness)
    event?.let { tracking.logInfo(it, lineOfBusiness.name) }
}
/**
 * The stored values are sent through the callback before the form is hidden, so the fields hold
 * the reset values by the time the card shows again.
 */
private fun resetInputValues(
    resetInputValueMap: (Map<String, List<String>>) -> Unit,
    data: QueryConfig,
    ctaVisible: MutableState<Boolean>
) {
    val fieldValues = collectFieldValues(data)
    resetInputValueMap(fieldValues)
    ctaVisible.value = false
}
/**
 * Shows the user's full name on one line, then the email clipped with an ellipsis to one line and
 * the phone with its country code prefix. The email and phone rows appear only when their value is
 * non-null.
 */
@Composable
private fun UserCtaContent(
    user: DataStore,
    errorMessage: String?,
    modifier: Modifier
) {
    Column(
        modifier = modifier.testTag("GarvaVioCollapsibleCtaAuthenticatedUserContent"),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.contentSpacing)
    ) {
        Heading(
            Modifier.testTag("GarvaVioCollapsibleCtaUserName"),
            HeadingData("${user.firstName} ${user.lastName}", HeadingSize.H6, null),
            MaxLines.ONE
        )
        user.email?.let { email ->
            EgdsText(
                email,
                TextVariant.Body(),
                Modifier.testTag("GarvaVioCollapsibleCtaUserEmail"),
                TextOverflow.Ellipsis,
                1
            )
        }
        user.phoneNumber?.let { phone ->
            EgdsText(
                "${user.phoneCountryCode} $phone",
                TextVariant.Body(),
                Modifier.testTag("GarvaVioCollapsibleCtaUserPhoneNumber")
            )
        }
        // The error text appears only for a non-empty message, the same rule as the card border.
        if (!errorMessage.isNullOrEmpty()) {
            ErrorText(
                modifier = Modifier.testTag("GarvaVioCollapsibleCtaErrorMessage"),
                content = {
                    EgdsText(
                        errorMessage,
                        TextVariant.Body(theme = TextTheme.NEGATIVE)
                    )
                }
            )
        }
    }
}
/**
 * Shows the prompt heading followed by a red asterisk required marker on the same line.
 */
@Composable
private fun NoTravelerCtaContent(
    ctaHeading: NoTravelerCtaData,
    errorMessage: String?,
    modifier: Modifier
) {
    Column(
        modifier = modifier.testTag("GarvaVioCollapsibleCtaGuestUserContent"),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.contentSpacing)
    ) {
        Row {
            Heading(
                Modifier.testTag("GarvaVioCollapsibleCtaHeading"),
                HeadingData(ctaHeading.heading, HeadingSize.H6, null)
            )
            Spacer(Modifier.width(DesignTokens.requiredMarkerSpacing))
            EgdsText(
                "*",
                TextVariant.Emphasis(theme = TextTheme.NEGATIVE),
                Modifier.testTag("GarvaVioCollapsibleCtaRequiredField")
            )
        }
        // The error text here follows the same non-empty rule as in UserCtaContent.
        if (!errorMessage.isNullOrEmpty()) {
            ErrorText(
                modifier = Modifier.testTag("GarvaVioCollapsibleCtaErrorMessage"),
                content = {
                    EgdsText(
                        errorMessage,
                        TextVariant.Body(theme = TextTheme.NEGATIVE)
                    )
                }
            )
        }
    }
}
