/*
 * Supplies a shared composable header for a flow row. It holds a heading text and a small themed
 * Beta badge, each in a Box that centres it vertically in the row.
 */
package quickaccess

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import badge.Badge
import badgetokens.BadgeSize
import badgetokens.BadgeStyle
import badgetokens.BadgeTheme
import g2.f
import g2.g0
import typography.TypographyToken

internal object PrivaNexSingletons {
    /**
     * It is a FlowRowScope extension so that Modifier.align(Alignment.CenterVertically) resolves,
     * which means it can only be invoked as FlowRow content.
     */
    val titleRowLambda: @Composable FlowRowScope.() -> Unit = {
        Box(modifier = Modifier.align(Alignment.CenterVertically)) {
            Text(
                text = "Find your perfect stay",
                modifier = Modifier.f { g0("Find your perfect stay") },
                style = typographyStyle(TypographyToken.Heading),
            )
        }
        Box(modifier = Modifier.align(Alignment.CenterVertically)) {
            // The badge's contentDescription repeats its visible text, so accessibility services
            // read the same label.
            Badge(
                style = BadgeStyle.Themed(BadgeTheme.Standard, BadgeSize.SMALL),
                text = "Beta",
                contentDescription = "Beta",
            )
        }
    }
}
