/*
 * Renders a price header row: an optional icon, then the text in the given typography style. The
 * row's descendants are merged into one semantics node. The icon is drawn only when its token
 * resolves to an id. Its tint comes from the icon theme through colorFromTheme.
 */
package price

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import app.content.EgdsIconTheme
import com.bex.graphqlmodels.egds.fragment.Icon
import com.renvarix.egds.components.core.composables.j
import com.renvarix.egds.tokens.a_2
import com.renvarix.egds.tokens.c_2
import iconography.IconSize
import icons.resolve
import typography.TypographyStyle

@Composable
internal fun ItemPriceHeader(
    icon: Icon?,
    text: String,
    style: TypographyStyle,
    modifier: Modifier = Modifier,
) {
    // Merging descendants with an empty block makes accessibility read the icon description and
    // the text as one element.
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The id is null when the icon, its token or the resolve result is null.
        val iconId = icon?.token?.let { token -> resolve(token) }
        // An icon whose token does not resolve is skipped, but the text is still drawn.
        if (icon != null && iconId != null) {
            val desc = icon.description
            // The tint falls back to Color.Unspecified when the icon has no theme or the theme is
            // not mapped.
            j(
                iconId,
                IconSize.XS,
                Modifier.padding(
                    end = c_2.y5()
                ),
                desc,
                icon.theme?.colorFromTheme() ?: Color.Unspecified
            )
        }

        j(
            text,
            style,
        )
    }
}

/**
 * Only the positive and negative themes map to a color; any other theme returns null.
 */
@Composable
internal fun EgdsIconTheme.colorFromTheme(): Color? =
    when (this) {
        EgdsIconTheme.positive -> a_2.m()
        EgdsIconTheme.negative -> a_2.q()
        else -> null
    }
