/*
 * Shows a title with an optional description under it, stacked top-left in a column. Both texts
 * take their look from the given TextStyle: the header style for the title and the description
 * style for the description.
 */
package travel.herobanner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.R
import dorrorel.herobanner.TextStyle

@Composable
fun DorroRelHeroImageText(
    title: String,
    style: TextStyle,
    description: String? = null,
) {
    Column(verticalArrangement = Arrangement.Top,
           horizontalAlignment = Alignment.Start) {

        Text(
            text = title,
            textStyle = style.headerStyle,
            modifier = Modifier.testTag("DorroRelHeroBannerTitle")
        )

        // A null or blank description leaves out the whole second Text. Its top padding goes with
        // it, so no gap is left under the title.
        if (!description.isNullOrBlank()) {
            Text(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing__1x)).testTag("DorroRelHeroBannerDescription"),
                text = description,
                textStyle = style.descriptionStyle
            )
        }
    }
}
