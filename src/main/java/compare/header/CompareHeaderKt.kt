/*
 * Fetches comparison-header data for a list of property ids and shows it as a horizontally
 * scrolling strip: an optional edit card, then one card per selected property. CompareHeader
 * builds the query from the ids, optional date text and adult count, and fetches it from the
 * network through a view model keyed by the id list. It renders content only once the state is a
 * success. CompareHeaderContent owns the expanded flag: the edit button sets it, and the sheet's
 * confirm or dismiss clears it, with confirm also passing the chosen ids to the caller. Date text
 * is converted by parseDate, and unparseable text becomes an absent field rather than an error.
 */
package compare.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import buttons.ButtonIcon
import buttons.ButtonSize
import buttons.ButtonType
import cards.Border
import cards.CardContent
import cards.CardProps
import com.apollographql.apollo3.api.Optional
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import app.fentanix.SharedUiCompareHeaderQuery
import icons.drawableResourceId
import imagemodel.ImageAspectRatio
import imagemodel.ImageType
import app.content.AIAgentPropertySearchCriteriaInput
import app.content.DateInput
import inputs.RoomInput
import app.graphql.Response2
import app.providers.rememberContextInput
import app.providers.sharedUIViewModel
import typography.TextTheme
import typography.TextVariant
import typography.TextWeight

// ============ PUBLIC HEADER COMPONENT SECTION ============

@Composable
public fun CompareHeader(
    propertyIds: List<String>,
    checkInDate: String? = null,
    checkOutDate: String? = null,
    adults: Int = 2,
    onConfirm: ((List<String>) -> Unit)? = null
) {
    // The key joins the ids in order, so ["a","b"] gives "compare_header_a,b" while ["b","a"]
    // gives a different key and a separate view model. remember recomputes the key only when the
    // list changes.
    val uniqueId = remember(propertyIds) { "compare_header_" + propertyIds.joinToString(",") }
    val queryController = sharedUIViewModel<SharedUiCompareHeaderQuery.Data>(
        key = uniqueId
    )
    val config = rememberContextInput()
    // The effect restarts, cancelling any running fetch, whenever one of these four inputs
    // changes. config is not a key, so a changed context alone does not trigger a new fetch.
    LaunchedEffect(propertyIds, checkInDate, checkOutDate, adults) {
        val query = SharedUiCompareHeaderQuery(
            context = config,
            propertyIds = propertyIds,
            searchCriteria = buildSearchCriteria(checkInDate, checkOutDate, adults)
        )
        // No cache strategy combined with network-only means each run of the effect goes to the
        // network instead of reusing stored data.
        queryController.fetchQueryWithMetadata(query, CacheStrategy.NONE, FetchStrategy.NETWORK_ONLY, true, null)
    }
    // Loading, error and any other non-success state render nothing, so the header area stays
    // empty until data arrives.
    val state = queryController.state.collectAsStateWithLifecycle().value
    when (state) {
        is Response2.Success -> CompareHeaderContent(state.data.fentaNix.header, onConfirm)
        else -> Unit
    }
}

/**
 * Dates are optional: a null argument, or text that parseDate rejects such as "soon", becomes an
 * absent field instead of failing the query. The criteria always describe exactly one room holding
 * the given number of adults.
 */
public fun buildSearchCriteria(checkIn: String?, checkOut: String?, adults: Int): AIAgentPropertySearchCriteriaInput =
    AIAgentPropertySearchCriteriaInput(
        checkInDate = Optional.presentIfNotNull(checkIn?.let { parseDate(it) }),
        checkOutDate = Optional.presentIfNotNull(checkOut?.let { parseDate(it) }),
        stayRateRequestInputs = listOf(RoomInput(adults = adults))
    )

@Composable
public fun CompareHeaderContent(
    header: SharedUiCompareHeaderQuery.Header,
    onConfirm: ((List<String>) -> Unit)?
) {
    // The flag starts collapsed and survives recomposition, but it resets if this composable
    // leaves the composition.
    var isExpanded by remember { mutableStateOf(false) }
    CompareHeaderStrip(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = DesignTokens.stripHorizontalPadding,
                vertical = DesignTokens.stripVerticalPadding
            ),
        header = header,
        onExpand = { isExpanded = true }
    )
    // The sheet is composed only while expanded. Both callbacks collapse it first, and confirm
    // then forwards the selected ids; the call is skipped when no onConfirm was supplied.
    if (isExpanded) {
        CompareHeaderSheet(
            header = header,
            onConfirm = { selectedIds ->
                isExpanded = false
                onConfirm?.invoke(selectedIds)
            },
            onDismiss = { isExpanded = false }
        )
    }
}

@Composable
public fun CompareHeaderStrip(
    modifier: Modifier = Modifier,
    header: SharedUiCompareHeaderQuery.Header,
    onExpand: () -> Unit
) {
    LazyRow(
        modifier = modifier.testTag("compare-header-strip"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingMedium),
        contentPadding = PaddingValues(horizontal = DesignTokens.spacingSmall)
    ) {
        // The edit card appears only when both editButton and its primary-button fragment are
        // non-null; otherwise the strip starts directly with property cards.
        header.editButton?.onAIAgentPrimaryButton?.let { primaryButton ->
            item {
                // The icon token is resolved with the "icon__" prefix. A missing icon or a null
                // lookup result gives a button without a leading icon.
                val resId = primaryButton.icon?.token?.let { drawableResourceId(it, "icon__") }
                EGDSCard(
                    modifier = Modifier
                        .width(DesignTokens.editCardWidthUnit * 5)
                        .height(DesignTokens.cardHeight),
                    props = CardProps(
                        border = Border.DEFAULT,
                        content = CardContent(false) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                // The button's primary text serves only as its accessibility
                                // description and falls back to an empty string when absent.
                                val contentDescription = primaryButton.primary ?: ""
                                // Tapping the button calls onExpand, which opens the sheet. The
                                // server's disabled flag turns the button off.
                                EGDSButton(
                                    props = ButtonType.Tertiary(ButtonSize.MEDIUM),
                                    onClick = onExpand,
                                    leadingIcon = resId?.let { ButtonIcon.Leading(it) } ?: ButtonIcon.None,
                                    contentDescription = contentDescription,
                                    isEnabled = !primaryButton.disabled,
                                    a11yData = primaryButton.accessibility
                                )
                            }
                        }
                    )
                )
            }
        }
        // Only properties marked as selected get a card in the strip.
        val selectedProperties = header.properties.filter { it.selected }
        // No item key is given, so cards are identified by position and may be reused for other
        // properties if the selection changes.
        items(selectedProperties) { property ->
            CompareHeaderPropertyCard(
                modifier = Modifier.testTag(PropertyCardData.propertyCardTag(property.propertyId)),
                property = property
            )
        }
    }
}

// ============ CARD COMPONENT SECTION ============

@Composable
public fun CompareHeaderPropertyCard(
    modifier: Modifier = Modifier,
    property: SharedUiCompareHeaderQuery.Property
) {
    EGDSCard(
        modifier = modifier
            .width(DesignTokens.propertyCardWidthUnit * 3)
            .height(DesignTokens.cardHeight),
        props = CardProps(
            border = Border.DEFAULT,
            content = CardContent(false) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = DesignTokens.spacingMedium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The remote image is forced to a square and clipped to rounded corners, with
                    // the property name as its description.
                    EGDSImage(
                        imageType = ImageType.Remote(property.image.url),
                        modifier = Modifier
                            .size(DesignTokens.imageSize)
                            .clip(RoundedCornerShape(DesignTokens.spacingMedium)),
                        contentDescription = property.name.text,
                        aspectRatio = ImageAspectRatio.RATIO1x1
                    )
                    // weight(1f) gives the text column the width left over after the image, which
                    // is what lets a long name ellipsize on its single line.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = DesignTokens.spacingMedium),
                        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)
                    ) {
                        EGDSText(
                            property.name.text,
                            TextVariant.Primary(TextWeight.BOLD),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Each price is shown only when present, so the row can hold both
                            // prices, either one or nothing.
                            property.price.lockupPrice?.let {
                                EGDSText(it, TextVariant.Primary(TextWeight.BOLD))
                            }
                            property.price.strikeThroughPrice?.let {
                                EGDSText(it, TextVariant.Secondary(color = TextTheme.SECONDARY))
                            }
                        }
                    }
                }
            }
        )
    )
}

// ============ SHARED HELPER FUNCTIONS ============

// Parse "YYYY-MM-DD" into a DateInput; returns null when the text is malformed.
public fun parseDate(iso: String): DateInput? {
    // A well-formed value splits into year, month and day in that order. Parts after the third are
    // ignored, and the numbers are not range-checked, so month 13 passes through unchanged.
    val parts = iso.split("-")
    return try {
        val year = parts[0].toInt()
        val month = parts[1].toInt()
        val day = parts[2].toInt()
        DateInput(day = day, month = month, year = year)
    } catch (_: Throwable) {
        null
    }
}
