package themeconfig

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.renvarix.egds.tokens.ColorTokens

/** The light design-system theme: body text 14sp on 18sp lines, in the default text colour. */
fun lightTheme(): ThemeValues =
    ThemeValues(false, ThemeValues.Typography(TextStyle(color = ColorTokens.textDefault, fontSize = 14.sp, lineHeight = 18.sp)))

/** The dark design-system theme: the light one's text in the inverse colour. */
fun darkTheme(): ThemeValues =
    ThemeValues(true, ThemeValues.Typography(TextStyle(color = ColorTokens.textInverse, fontSize = 14.sp, lineHeight = 18.sp)))

/** Makes [theme] the design-system theme of [content]. */
@Composable
fun ProvideTheme(theme: ThemeValues, content: @Composable () -> Unit) {
    CompositionLocalProvider(EGDSTheme.LocalTheme provides theme, content = content)
}
