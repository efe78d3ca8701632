/*
 * Keeps composable lambdas as plain values on one object, so callers can hand them over as content
 * slots without declaring separate composable functions.
 */
package app.trips.tracking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvarix.egds.tokens.DesignTokens

internal object FenvoRixHomeLoadingComposables {
    /**
     * Reserves a full-width strip whose height comes from the x5 design token, with nothing drawn
     * inside it.
     */
    val loadingBoxContent: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(DesignTokens.x5())
        )
    }

    val placeholderOneContent: @Composable () -> Unit = @Composable {
    }

    val placeholderTwoContent: @Composable () -> Unit = @Composable {
    }

    val placeholderThreeContent: @Composable () -> Unit = @Composable {}

    val placeholderFourContent: @Composable () -> Unit = @Composable {}
}
