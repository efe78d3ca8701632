/*
 * Draws an outline around a card to mark an error. The composed wrapper calls a composable
 * implementation, which reads the card shape, doubles the design-token border width and picks the
 * dark or light critical colour resource from the system theme.
 */
package app.checkout.signal

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.renvarix.egds.components.core.composables.cardShape
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R

// Outlines the card in the theme's critical colour to mark an error.
fun Modifier.cardErrorBorder() = composed {
	cardErrorBorderImpl()
}

@Composable
fun Modifier.cardErrorBorderImpl(): Modifier {
	val shape = cardShape()

	// The stroke is twice the token width: a token of 1 gives a 2 dp border.
	val borderSize = Dp(DesignTokens.borderWidth() * 2)

	val errorColor = colorResource(if (isSystemInDarkTheme()) R.color.dark_1__critical else R.color.light_1__critical)

	return this.then(Modifier.border(BorderStroke(borderSize, errorColor), shape))
}
