/*
 * Lays out a centered column of optional icon, title, optional subtitle and optional button. The
 * background and test tag sit on the column. Each optional part is left out when its value is
 * null. The button sends its action and URL to the caller, which decides what they mean.
 */
package noresults

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import typography.TextStyles
import typography.TextWeight

/**
 * A view that says there is nothing to show: its icon (when given), title and subtitle, and a
 * button whose tap hands its action and link to [onActionClick].
 */
@Composable
fun NoResultsView(
    @DrawableRes icon: Int?,
    cardModel: CardModel,
    ancillaryRequest: AncillaryRequest?,
    onActionClick: (ActionHandler2, String?) -> Unit,
    backgroundColor: Color,
) {
    // The spacing token serves as both the outer padding and the gap between items. The
    // "NoResultsView" tag lets UI tests find the view.
    Column(
        Modifier.fillMaxWidth().background(backgroundColor).padding(DesignTokens.spacing).testTag("NoResultsView"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing),
    ) {
        // A null content description marks the icon as decorative, so screen readers skip it.
        icon?.let { Icon(painterResource(it), contentDescription = null) }
        EGDSText(cardModel.title, TextStyles.Heading(weight = TextWeight.MEDIUM))
        // When the subtitle is null, no line is drawn under the title.
        cardModel.subtitle?.let { Text(it, textAlign = TextAlign.Center) }
        // With no request there is no button. When accessibility text is given, it replaces the
        // label as the button's spoken description. The url may be null.
        ancillaryRequest?.let { request ->
            Button(
                onClick = { onActionClick(request.action, request.url) },
                modifier = request.accessibility?.let { Modifier.semantics { contentDescription = it } } ?: Modifier,
            ) { Text(request.buttonLabel) }
        }
    }
}
