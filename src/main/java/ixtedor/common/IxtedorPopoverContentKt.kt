/*
 * Renders a popover content model as a padded column laid out from the top: an optional H4 heading
 * with a spacer below it, then one P1 paragraph for each entry.
 */
package ixtedor.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.tokens.DesignTokens
import textcomponents.Paragraph
import textcomponents.PriceSummaryAction
import textmodels.ParagraphTextModel
import textmodels.TextModel
import styles.HeadingTextStyle
import app.content.Tokens
import fragments.PopoverContentModel

@Composable
internal fun IxtedorPopoverContent(
  ixtedorPopoverContent: PopoverContentModel
) {
  androidx.compose.foundation.layout.Column(
    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
    horizontalAlignment = androidx.compose.ui.Alignment.Start,
    modifier = androidx.compose.ui.Modifier
      .padding(
        all = DesignTokens.contentPadding
      )
      .testTag(
        tag = "IxtedorPopOverContent"
      )
  ) {
    // A null content leaves the padded column empty. A null heading skips both the heading and its
    // spacer, so the paragraphs start at the top.
    ixtedorPopoverContent.content?.let { content ->
      content.heading?.let { heading ->
        PriceSummaryAction(
          text = TextModel(text = heading, style = HeadingTextStyle.H4, params = null),
          modifier = androidx.compose.ui.Modifier
            .testTag(
              tag = "Heading",
            )
        )
        Spacer(
          modifier = androidx.compose.ui.Modifier.height(height = DesignTokens.headingSpacerHeight)
        )
      }
      // An empty list draws no paragraphs, and every paragraph drawn shares the test tag
      // "Paragraph".
      content.paragraphs.forEach { paragraph ->
          Paragraph(
          text = ParagraphTextModel(text = paragraph, style = Tokens.P1),
          modifier = androidx.compose.ui.Modifier
            .testTag(tag = "Paragraph")
        )
      }
    }
  }
}
