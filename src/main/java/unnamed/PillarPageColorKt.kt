/*
 * Composable colour getters for pillar pages. The border picks a dark or light token from the
 * system theme, and the cell background prefers the provided style and otherwise falls back to a
 * token.
 */
package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.renvarix.egds.tokens.ColorTokens
import theme.LocalPillarPageStyle

@get:Composable
internal val pillarPageBorderColor: Color get() = if (isSystemInDarkTheme()) ColorTokens.pillarPageBorderDark else ColorTokens.pillarPageBorderLight

@get:Composable
internal val pillarPageCellBackground: Color get() = LocalPillarPageStyle.current?.cellBackground ?: ColorTokens.pillarPageCellBackground
