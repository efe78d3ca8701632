package cybetra

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import typography.HeadingType
import typography.TextTheme
import typography.TypographyStyle
import z70.QueryParams

/** The travellers' questions and answers section's drawing. */
object PriceSummaryAction {
    /**
     * The property's questions once their query has succeeded: the heading and each question with
     * its answer (none for an open one); nothing otherwise.
     */
    @Composable
    fun show(modifier: Modifier, propertyId: String, result: Response2<QueryParams.Data>) {
        val section = (result as? Response2.Success)?.data?.cybeTra ?: return
        Column(modifier.testTag("CybeTra_$propertyId"), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)) {
            EGDSHeading(section.heading, headingType = HeadingType.Section)
            section.questions.forEach { question ->
                EGDSText(question.question)
                question.answer?.let { EGDSText(it, TypographyStyle.Themed(TextTheme.SECONDARY)) }
            }
        }
    }
}
