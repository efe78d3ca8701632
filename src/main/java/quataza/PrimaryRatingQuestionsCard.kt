/*
 * Shows a bordered card that stacks a rating question widget for each summary question that has at
 * least one answer with a rating value. Both the isButtonEnabled state and the callbacks are
 * handed unchanged to every rendered question, so all questions share one enable flag with the
 * caller.
 */
package quataza

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import cards.Border
import cards.CardContent
import cards.CardProps
import cards.ModuleLevel

import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.tokens.DesignTokens

import fragment.SummaryItem

import questions.PrimaryRatingQuestion

@Composable
fun PrimaryRatingQuestionsCard(
    questions: List<SummaryItem.Question>,
    modifier: Modifier = Modifier,
    isButtonEnabled: MutableState<Boolean>,
    onLinkClicked: (String) -> Unit,
    onAnswer: (SummaryItem.Question, Any, Boolean, String?) -> Unit
) {
    // The card's props bundle a header-enabled content block with no header embellishment and the
    // default border.
    val props = CardProps(
        content = CardContent(
            showHeader = true,
            headerEmbellishment = ModuleLevel.NONE
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
            ) {
                // A spacer follows every question, including ones skipped for lacking rated
                // answers, so skipped questions still add vertical gaps.
                questions.forEach { question ->
                    // Only questions with at least one rated answer are shown.
                    val hasChoices = question.details.answers.any { it.answer.rating?.value != null }
                    if (hasChoices) {
                        // A new PrimaryRatingQuestion is built on each composition, and its answer
                        // callback forwards all four arguments unchanged.
                        PrimaryRatingQuestion().Content(
                            question = question,
                            isButtonEnabled = isButtonEnabled,
                            onLinkClicked = onLinkClicked,
                            onAnswer = { q, answer, isPrimaryRating, identifier ->
                                onAnswer(q, answer, isPrimaryRating, identifier)
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(DesignTokens.sectionSpacing()))
                }
            }
        },
        border = Border.DEFAULT
    )

    // The caller's modifier is applied to the outer card and widened to full width, while the
    // inner column uses a plain Modifier.
    CollectionCard(
        props = props,
        modifier = modifier.fillMaxWidth()
    )
}
