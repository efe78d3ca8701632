/*
 * Renders a review card with a title, a data result, the rating questions and a submit button.
 * Each answer picked in the question card starts a review-form mutation through submitAnswer and
 * then records an answer-click tracking event. A successful mutation writes the returned review id
 * into reviewId state, and an error is logged through the telemetry provider. The isButtonEnabled
 * state is created once in QuataZaView, shared with the question card, and its current value is
 * passed to the submit button, whose click records a tracking event and then calls onSubmit.
 */
package quataza

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import api.AttachRecInputMapper

import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.tokens.DesignTokens

import fragment.PostAncillaryViewModel
import fragment.SummaryItem

import inputs.ReviewFormInput

import mutations.ActionHandler2

import app.graphql.Response2

import providers.LocalContextInputProvider
import providers.LocalTelemetryProvider
import providers.LocalTrackingProvider

import shared.ContextInputProvider
import shared.toTracking

import telemetry.AncillaryRequest
import telemetry.Severity

import unnamed.PostAncillaryScreen

@Composable
fun QuataZaView(
    card: SummaryItem.Card,
    metadata: PostAncillaryViewModel,
    modifier: Modifier = Modifier,
    userMemberType: String? = null,
    onLinkClicked: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // This state starts empty, survives recomposition, and is filled only by a successful mutation
    // in submitAnswer.
    val reviewId = remember { mutableStateOf("") }
    val telemetryProvider = LocalTelemetryProvider.current
    val contextInput = LocalContextInputProvider.current
    val rawTitle = card.title
    val titleText = rawTitle.textModel
    // This state starts false; its value is passed as the first argument of the submit button, and
    // the same state object goes to every question.
    val isButtonEnabled = remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .testTag("QuataZa")
            .defaultMinSize(DesignTokens.cardMinWidth(), DesignTokens.cardMinHeight())
            .fillMaxWidth()
            .padding(bottom = DesignTokens.sectionSpacing()),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.itemSpacing()),
        horizontalAlignment = Alignment.Start
    ) {
        AncillaryCardContent(titleText)
        DataResult(card)
        PrimaryRatingQuestionsWithSubmit(
            card = card,
            metadata = metadata,
            isButtonEnabled = isButtonEnabled,
            userMemberType = userMemberType,
            reviewId = reviewId,
            contextInput = contextInput,
            telemetryProvider = telemetryProvider,
            onLinkClicked = onLinkClicked,
            onSubmit = onSubmit
        )
    }
}

@Composable
private fun PrimaryRatingQuestionsWithSubmit(
    card: SummaryItem.Card,
    metadata: PostAncillaryViewModel,
    isButtonEnabled: MutableState<Boolean>,
    userMemberType: String?,
    reviewId: MutableState<String>,
    contextInput: ContextInputProvider,
    telemetryProvider: TelemetryProvider,
    onLinkClicked: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // One tracking helper, taken from the ambient tracking provider, records both answer clicks
    // and submit clicks.
    val tracking = toTracking(LocalTrackingProvider.current)

    val ratingQuestions = card.questions
    // The answer callback ignores the question and the primary-rating flag. It starts the mutation
    // with a fresh ActionHandler2 before tracking, and passes the answer's identifier as the
    // analytics key.
    PrimaryRatingQuestionsCard(
        questions = ratingQuestions,
        modifier = Modifier.testTag("PrimaryRatingQuestionsCard").fillMaxWidth(),
        isButtonEnabled = isButtonEnabled,
        onLinkClicked = { link -> onLinkClicked(link) },
        onAnswer = { _, answer, _, analyticsKey -> submitAnswer(answer, metadata, userMemberType, contextInput, reviewId, telemetryProvider, ActionHandler2()); tracking.track(PostAncillaryScreen.answerClickEvent(metadata.reviewRandomId, ""), analyticsKey) }
    )
    val submitCta = card.submitCta
    // The label falls back to an empty string when the button, its fragments or the UI button are
    // null.
    val submitLabel = submitCta.cta.button?.fragments?.uiButton?.text ?: ""
    // The click records the submit event with the CTA's analytics before calling onSubmit.
    PrimaryRatingSubmitButton(
        isButtonEnabled.value,
        { tracking.track(PostAncillaryScreen.submitClickEvent(metadata.reviewRandomId, ""), card.submitCta.cta.analytics); onSubmit() },
        submitLabel
    )
}

/**
 * Turns an answer into an integer rating and fires one review-form mutation; results arrive
 * through the callback. For example "3" gives 3, and a Double 4.0 matches neither branch and
 * becomes 5.
 */
fun submitAnswer(
    answer: Any,
    metadata: PostAncillaryViewModel,
    userMemberType: String?,
    contextInput: ContextInputProvider,
    reviewId: MutableState<String>,
    telemetryProvider: TelemetryProvider,
    mutations: ActionHandler2
) {
    // Answers that are not a number fall back to a rating of 5.
    val ratingInt = when (answer) {
        is Int -> answer
        is String -> answer.toIntOrNull() ?: 5
        else -> 5
    }
    // Null booking and order ids become empty strings, the sales channel always uses
    // DefaultValueHolder, and a member type such as "gold" is sent as "GOLD".
    mutations.submit(
        ReviewFormInput(
            bookingItemId = metadata.bookingItemId ?: "",
            salesChannel = AttachRecInputMapper.DefaultValueHolder,
            reviewableItemType = metadata.reviewableItemType?.let { AttachRecInputMapper.ConfigResult(it) } ?: AttachRecInputMapper.DefaultValueHolder,
            reviewRandomId = metadata.reviewRandomId,
            reviewRating = ratingInt,
            orderId = metadata.orderId ?: "",
            memberType = userMemberType?.let { AttachRecInputMapper.ConfigResult(it.uppercase()) } ?: AttachRecInputMapper.DefaultValueHolder
        ),
        contextInput = contextInput
    ) { result ->
        when (result) {
            is Response2.SuccessResponse -> {
                // Each later successful answer overwrites the stored id with the newest one.
                reviewId.value = result.data.reviewId.toString()
            }
            is Response2.ErrorResponse -> {
                // On error the stored review id is left unchanged, and a null exception message is
                // logged as an empty string. Loading responses do nothing.
                telemetryProvider.log(
                    AncillaryRequest("ReviewFormMutationError", Severity.ERROR),
                    mapOf("error" to (result.throwable.message ?: ""))
                )
            }
            is Response2.LoadingResponse -> Unit
        }
    }
}
