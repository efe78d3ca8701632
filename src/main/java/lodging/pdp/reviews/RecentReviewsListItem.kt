/*
 * Renders one lodging review as a fixed-height clickable card showing score, review text, author
 * and submission date. Tapping the card, or the "read more" button, passes the review id to
 * `launchShowAllReviews`. A card tap also sends a click event when the review carries click
 * analytics. The text's layout callback writes a remembered flag, and that flag decides in a later
 * recomposition whether the button appears. Accessibility replaces the card's child semantics with
 * one description built from the same fields.
 */
package lodging.pdp.reviews

import app.content.EventType2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import buttons.ActionButtonSize
import buttons.ActionButtonType
import com.renvarix.egds.components.core.composables.ActionButton
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.StyledText
import com.renvarix.egds.components.core.composables.StyledTextSpec
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import fragments.QueryConfig
import kotlin.text.isNullOrBlank
import lodgingreviews.LodgingReviewsModule
import theme.StyledTextVariant
import theme.TextStyleSpec
import tracking.Tracking

/**
 * The card has a fixed height, so the review text is capped at four lines and a weighted spacer
 * pushes author and date to the bottom.
 */
@Composable
fun RecentReviewItem(
    review: LodgingReviewsModule.Review,
    launchShowAllReviews: (String) -> Unit,
    tracker: Tracking,
) {
    val reviewData = review.details
    // Set when the review text overflows its line limit; shows the "read more" action.
    val onTextLayoutReady: MutableState<Boolean> = remember { mutableStateOf(false) }
    CollectionCard(
        true,
        modifier =
            Modifier
                .fillMaxWidth()
                .height(DesignTokens.cardHeight)
                .semantics(mergeDescendants = true) {}
                .clearAndSetSemantics {
                    setReviewSemantics(reviewData)
                },
        onClick = { onReviewClick(launchShowAllReviews, reviewData, tracker) },
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues),
            horizontalAlignment = Alignment.Start,
        ) {
            // Nothing is drawn when the score value is null or blank, even if a description
            // exists.
            ReviewScore(reviewData.score?.value, reviewData.score?.description)
            Text(
                text = reviewData.text,
                style = TextStyleSpec.Paragraph(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                onTextLayout = { textLayout -> onTextLayoutReady.value = textLayout.hasVisualOverflow },
            )
            // On first composition the flag is false, so the button only appears after layout
            // reports overflow and the state change triggers recomposition. Without a label, no
            // button appears even when the text overflows.
            if (onTextLayoutReady.value) {
                reviewData.readMoreButton?.label?.let {
                    ActionButton(
                        ActionButtonType.Tertiary(it, ActionButtonSize.MEDIUM),
                        modifier =
                            Modifier.padding(
                                top = DesignTokens.spacing,
                            ),
                        onClick = { launchShowAllReviews(reviewData.id) },
                    )
                }
            }
            // The weight takes all leftover height in the fixed-height card, keeping author and
            // date anchored at the bottom.
            Spacer(
                modifier =
                    Modifier.weight(
                        1f,
                    ),
            )
            ReviewAuthor(reviewData.author?.name)
            SubmittedAt(reviewData.submittedAt)
        }
    }
}

/**
 * The score prefers the description over the numeric value. Missing parts become empty strings but
 * keep their spaces, so a review without an author yields "Good Nice stay  May 2" with a double
 * space.
 */
private fun SemanticsPropertyReceiver.setReviewSemantics(reviewData: QueryConfig) {
    val score =
        reviewData.score?.description ?: reviewData.score?.value ?: ""
    val text = reviewData.text
    val author = reviewData.author?.name ?: ""
    val submittedAt = reviewData.submittedAt ?: ""
    contentDescription = "$score $text $author $submittedAt"
}

/**
 * Navigation runs before tracking, and no event is sent when `clickAnalytics` is null.
 */
private fun onReviewClick(
    launchShowAllReviews: (String) -> Unit,
    reviewData: QueryConfig,
    tracker: Tracking,
) {
    launchShowAllReviews(reviewData.id)
    reviewData.clickAnalytics?.let {
        tracker.trackEvent(
            it.referrerId,
            it.linkName,
            eventType = EventType2.CLICK.toString(),
        )
    }
}

@Composable
fun ReviewAuthor(author: String?) {
    // Null, empty and whitespace-only names all render nothing.
    if (!author.isNullOrBlank()) {
        StyledText(
            Modifier.testTag("author"),
            StyledTextSpec(
                text = author,
                shouldCheckText = true,
            ),
            StyledTextVariant.Small,
        )
    }
}

@Composable
fun ReviewScore(
    score: String?,
    messageHeading: String?,
) {
    if (!score.isNullOrBlank()) {
        StyledText(
            Modifier
                .testTag("userscore")
                .padding(bottom = DesignTokens.spacing),
            StyledTextSpec(
                text = score,
                messageHeading = messageHeading,
                shouldCheckText = true,
            ),
            StyledTextVariant.Large,
        )
    }
}

@Composable
fun SubmittedAt(submittedAt: String?) {
    // Only null skips the date and its trailing spacer; an empty or blank string still renders
    // both, unlike the blank checks for author and score.
    submittedAt?.let {
        Text(
            text = it,
            style = TextStyleSpec.Paragraph(),
            modifier = Modifier.testTag("submittedat"),
        )
        Spacer(
            modifier =
                Modifier.height(
                    DesignTokens.spacing,
                ),
        )
    }
}
