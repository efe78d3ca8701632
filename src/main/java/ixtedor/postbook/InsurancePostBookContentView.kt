/*
 * Renders an insurance card on the post-booking screen from a GraphQL query result, and sends
 * tracking events as the card loads, appears, fails or is clicked. InsurancePostBookContentView
 * reads the result state, takes the post-book data from Loading or Success, and logs initiated or
 * failed events. It passes the item list and first section to InsurancePostBookSuccessView, which
 * logs presented events and picks the item whose id matches the first row's first link target.
 * InsurancePostBookCardView builds one accessibility label for that item and draws it as a
 * clickable card. A click logs events and then opens the link through onCardClicked.
 */
package ixtedor.postbook

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.Heading
import com.renvarix.egds.components.core.composables.HeadingContent
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import hj4.HeadingStyle
import hj4.TextVariant
import app.providers.LocalSharedProviders
import kh4.Border
import kh4.CardContent
import kh4.CardProps
import kh4.CardVariant
import l14.Tracking
import l14.TrackingProvider
import lh.IxtedorPostBookViewResolutionQuery
import app.graphql.EGResult
import nh.ConversationsUiState
import nh.PostBookData
import nh.PostBookItemList
import nh.TravelGuideRecommendationData
import r53.GraphQLIcon
import wj2.UrlNavigation
import zt.Icon

@Composable
fun InsurancePostBookContentView(
    postBookResponse: State<EGResult<IxtedorPostBookViewResolutionQuery.Data>>,
    pageName: String?
) {
    // requireNotNull throws if no shared provider is present, and the cast throws if the provider
    // is not a TrackingProvider.
    val trackingProvider = requireNotNull(LocalSharedProviders.current) as TrackingProvider
    val tracking = trackingProvider.tracking
    // This fallback name keys the effects below and is passed to every event mapping in this file.
    val resolvedPageName = pageName ?: "trip overview"
    val data = when (postBookResponse.value) {
        is EGResult.Loading -> {
            // Keyed on the page name, so the initiated event is sent once while this branch stays
            // composed, not on every recomposition. A new page name sends it again.
            LaunchedEffect(resolvedPageName) {
                // toEvent can return null; the event is then skipped. This is the only event whose
                // track payload is the page name rather than a click-stream payload.
                val event = InsuranceEventMapper.toEvent("insurance_module.initiated", resolvedPageName)
                if (event != null) tracking.track(event, resolvedPageName)
            }
            // A Loading result can still carry data, so content may show while loading.
            postBookResponse.value.data?.ixtedor_postBookViewResolution?.postBookData
        }
        is EGResult.Success -> postBookResponse.value.data?.ixtedor_postBookViewResolution?.postBookData
        is EGResult.Error -> {
            // An explicit cast is used because value is read from State on each access, which
            // blocks a smart cast.
            val errorData = (postBookResponse.value as EGResult.Error<IxtedorPostBookViewResolutionQuery.Data>).data
                ?.ixtedor_postBookViewResolution?.postBookData
            val failure = errorData?.failure
            if (failure != null) {
                // Keyed on the failure object, so failed events repeat only when a different
                // failure arrives.
                LaunchedEffect(failure) {
                    val clickStreamList = failure.errorDetails?.analytics
                    if (clickStreamList != null) {
                        for (clickStream in clickStreamList) {
                            val cs = clickStream.clickStream
                            // One failed event is tracked per analytics entry. Each uses the same
                            // event name with that entry's payload.
                            val event = InsuranceEventMapper.toEvent("insurance_module.failed", resolvedPageName)
                            if (event != null) tracking.track(event, cs.payload)
                        }
                    }
                }
            }
            // An error never renders content, even when the error carries sections.
            null
        }
    }

    val itemList = data?.ixtedorPostBookData
    // The card is drawn only when items and sections are both non-empty, and only the first
    // section is used. For example, empty sections draw nothing.
    data?.sections?.let { sections ->
        if (!itemList.isNullOrEmpty() && sections.isNotEmpty()) {
            InsurancePostBookSuccessView(itemList, sections.first(), tracking, resolvedPageName)
        }
    }
}

@Composable
fun InsurancePostBookSuccessView(
    itemList: List<PostBookItemList.PostBookItem>,
    postBookSuccessDataSection: PostBookData.Section,
    tracking: Tracking,
    resolvedPageName: String
) {
    // Keyed on section and page name, so presented events fire once per distinct pair.
    LaunchedEffect(postBookSuccessDataSection, resolvedPageName) {
        // Only the first row's analytics produce presented events; later rows are ignored.
        postBookSuccessDataSection.block?.rows?.let { sectionList ->
            sectionList.firstOrNull()?.analytics?.let { keyValuePairs ->
                for (keyValuePair in keyValuePairs) {
                    val field = keyValuePair.clickStream
                    val event = InsuranceEventMapper.toEvent("insurance_module.presented", resolvedPageName)
                    if (event != null) tracking.track(event, field.payload)
                }
            }
        }
    }
    // Matches the item whose id equals the first row's first link target id. If no item matches,
    // nothing is drawn.
    val matchingGuideRecommendationData = itemList.find { item ->
        item.id == postBookSuccessDataSection.block?.rows?.firstOrNull()?.links?.firstOrNull()?.target?.id
    }?.card

    matchingGuideRecommendationData?.let { InsurancePostBookCardView(it, tracking, resolvedPageName) }
}

@Composable
fun InsurancePostBookCardView(
    data: TravelGuideRecommendationData,
    tracking: Tracking,
    resolvedPageName: String
) {
    val context = LocalContext.current
    // A null title becomes an empty string, so the label below still builds.
    val sectionTitle = data.content.title ?: ""
    val sectionDescription = data.content.description.ifEmpty { null } ?: ""
    // Example: title "Trip cover" with description "Protect" gives "Trip cover, Protect, link". An
    // empty title with "Protect" gives "Protect, link", and both empty gives ", link".
    val accessibilityLabel = buildString {
        append(sectionTitle)
        if (sectionDescription.isNotEmpty()) {
            if (isNotEmpty()) append(", ")
            append(sectionDescription)
        }
        append(", link")
    }

    // The body is drawn with largeCard true, so its texts are hidden and screen readers read only
    // this merged card label.
    CollectionCard(
        cardProps = CardProps(
            content = CardContent(
                false,
                content = {
                    InsurancePostBookCardBody(data, true)
                },
            ),
            variant = CardVariant.PRIMARY,
            border = Border.DEFAULT,
            selected = false,
        ),
        modifier = Modifier
            .testTag("InsurancePostBookCard")
            .fillMaxWidth()
            .padding(top = DesignTokens.cardTopSpacing)
            .semantics(mergeDescendants = true) { contentDescription = accessibilityLabel }
            .clickable {
                // context is captured during composition and reused when the click happens.
                onCardClicked(data, resolvedPageName, tracking, context)
            }
    )
}

/**
 * Sends one selected event per analytics entry, then opens the link. With no click-stream block,
 * neither step happens.
 */
fun onCardClicked(
    data: TravelGuideRecommendationData,
    resolvedPageName: String,
    tracking: Tracking,
    context: Context,
) {
    // A missing URL skips navigation, but the click events are still tracked.
    val linkUrl = data.clickStreamBlock?.let { it.value }
    data.clickStreamBlock?.let { clickStream ->
        clickStream.egClickStreamAnalytics?.forEach { clickStreamItem ->
            val clickStreamData = clickStreamItem.clickStream
            val event = InsuranceEventMapper.toEvent("insurance_link.selected", resolvedPageName)
            if (event != null) tracking.track(event, clickStreamData.payload)
        }
    }
    linkUrl?.let { UrlNavigation.openUrl(context, it) }
}

/**
 * Flattens the nested nullable path; any missing level yields null.
 */
val PostBookData.ixtedorPostBookData: List<PostBookItemList.PostBookItem>?
    get() = itemsData?.itemList?.items

/**
 * Null whenever any step from uiState down to url is absent.
 */
val TravelGuideRecommendationData.ClickStreamBlock.value: String?
    get() = uiState?.link?.destination?.resource?.url

/**
 * Null when uiState or its analytics are absent. onCardClicked then tracks nothing.
 */
val TravelGuideRecommendationData.ClickStreamBlock.egClickStreamAnalytics: List<ConversationsUiState.EmptyState>?
    get() = uiState?.analytics

@Composable
fun InsurancePostBookCardBody(
    data: TravelGuideRecommendationData,
    largeCard: Boolean = false,
) {
    // The row lays out the leading icon, the content and the trailing icon, vertically centred.
    Row(
        modifier = Modifier
            .testTag("InsurancePostBookCardBody")
            .fillMaxWidth()
            .padding(all = DesignTokens.cardPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HeadingIcon(data.content.headingIcon?.icon)
        // weight(1f) gives the content all remaining width, so both icons keep their natural size.
        ContentSection(
            Modifier
                .weight(1f)
                .padding(start = DesignTokens.cardPadding, end = DesignTokens.contentSpacing)
                .testTag("InsurancePostBookCardBodyContentSection"),
            data.content,
            largeCard
        )
        TrailingIcon(data.trailingIcon?.icon)
    }
}

@Composable
fun HeadingIcon(icon: Icon?) {
    // A null icon draws nothing, leaving no padding gap.
    icon?.let {
        // clearAndSetSemantics hides the icon from accessibility services, treating it as
        // decorative.
        GraphQLIcon(
            modifier = Modifier
                .padding(horizontal = DesignTokens.iconSpacing)
                .testTag("InsurancePostBookCardHeadingIcon")
                .clearAndSetSemantics {},
            icon = it
        )
    }
}

@Composable
fun TrailingIcon(icon: Icon?) {
    // Same as the heading icon: a null icon skips drawing, and a drawn icon is hidden from
    // accessibility.
    icon?.let {
        GraphQLIcon(
            modifier = Modifier
                .padding(horizontal = DesignTokens.iconSpacing)
                .testTag("InsurancePostBookCardTrailingIcon")
                .clearAndSetSemantics {},
            icon = it
        )
    }
}

// When largeCard is true, the texts are hidden from accessibility services; otherwise each one is read on its own.
@Composable
fun ContentSection(
    modifier: Modifier,
    sectionData: TravelGuideRecommendationData.SectionData,
    largeCard: Boolean = false,
) {
        Column(modifier = modifier.testTag("InsurancePostBookContentSection")) {
            // A null title draws no heading.
            sectionData.title?.let {
                Heading(
                    modifier = if (largeCard) {
                        Modifier.clearAndSetSemantics {}
                    } else {
                        Modifier.semantics(mergeDescendants = true) { contentDescription = it }
                    },
                    content = HeadingContent(
                        text = it,
                        isHeading = true,
                        textAlign = TextAlign.Start,
                    ),
                    style = HeadingStyle.SectionHeading,
                )
            }
            // An empty description is turned into null, so neither the spacer nor the text is
            // drawn. This avoids a gap under the title.
            sectionData.description.ifEmpty { null }?.let {
                Spacer(modifier = Modifier.height(DesignTokens.contentSpacing))
                Text(
                    text = it,
                    style = TextVariant.Body(),
                    modifier = if (largeCard) {
                        Modifier.clearAndSetSemantics {}
                    } else {
                        Modifier.semantics(mergeDescendants = true) { contentDescription = it }
                    }
                )
            }
        }
}
