/*
 * Holds three composable lambdas that each take a Modifier and call a content function that draws
 * nothing, so any slot given one of them stays empty. Each lambda is built once through
 * composableLambdaInstance with its own fixed key and tracked set to false.
 */
package quatato

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import androidx.compose.runtime.internal.composableLambdaInstance

object LodgingCompactCardComposables {
    /**
     * Created once when the object is initialised, so every caller gets the same instance.
     */
    val compactCardLambda1 = composableLambdaInstance(
        key = 208051276,
        tracked = false,
        block = @Composable { modifier: Modifier ->
            LodgingCompactCardComposables.compactCardLambda1Content(modifier)
        }
    )

    /**
     * The modifier parameter is ignored, so nothing the caller passes affects layout.
     */
    @Composable
    fun compactCardLambda1Content(modifier: Modifier) {
        // Intentionally renders nothing.
    }

    val compactCardLambda2 = composableLambdaInstance(
        key = -1272872141,
        tracked = false,
        block = @Composable { modifier: Modifier ->
            LodgingCompactCardComposables.compactCardLambda2Content(modifier)
        }
    )

    @Composable
    fun compactCardLambda2Content(modifier: Modifier) {
        // Intentionally renders nothing.
    }

    val compactCardLambda3 = composableLambdaInstance(
        key = -504499055,
        tracked = false,
        block = @Composable { modifier: Modifier ->
            LodgingCompactCardComposables.compactCardLambda3Content(modifier)
        }
    )

    @Composable
    fun compactCardLambda3Content(modifier: Modifier) {
        // Intentionally renders nothing.
    }
}
