/*
 * Lays out a review's responses in a column, with one row for each response whose text is not null
 * or blank. Each row pairs a thin vertical divider with the response text and, below it, an
 * optional bold title. A null or empty list draws nothing, and the spacing argument sets the gap
 * between rows.
 */
package review.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import dividers.VerticalDivider
import reviewfragments.ReviewFragment
import textstyle.DesignTextStyle
import textstyle.TextWeight

@Composable
internal fun ReviewResponses(
    responses: List<ReviewFragment.Response>?,
    modifier: Modifier = Modifier,
    spacing: Dp = 0.dp,
) {
    if (responses.isNullOrEmpty()) return
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // Blank responses are dropped before layout, so they add neither a row nor a spacing gap.
        // A list whose entries are all blank still emits an empty Column.
        responses.filter {
            !it.content.text.isNullOrBlank()
        }.forEach {
            // Intrinsic minimum height gives the row a bounded height set by its tallest child, so
            // a child that fills the height can match the text column.
            Row(
                modifier =
                    Modifier
                        .height(IntrinsicSize.Min)
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                VerticalDivider(
                    thickness = DesignTokens.borderWidth
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)
                ) {
                    // The filter above already excluded null text, so the empty-string fallback
                    // only satisfies the nullable type.
                    val bodyText = it.content.text ?: ""
                    Text(
                        text = bodyText,
                        style = DesignTextStyle.Body(),
                        modifier = Modifier.testTag(
                            "RESPONSE_TEXT"
                        )
                    )
                    it.content.title?.let { titleText ->
                        Text(
                            text = titleText,
                            style = DesignTextStyle.Body(TextWeight.BOLD),
                            modifier = Modifier.testTag(
                                "RESPONSE_TITLE"
                            )
                        )
                    }
                }
            }
        }
    }
}
