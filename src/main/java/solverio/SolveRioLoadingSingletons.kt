package solverio

import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composable

// Empty skeleton content blocks shared by the loading component.
object SolveRioLoadingSingletons {

    /**
     * Empty bodies draw nothing; as object properties each stays one instance, so callers reuse
     * the same lambda.
     */
    val loadingLambdaA: @Composable v_2.() -> Unit = {
    }

    val loadingLambdaB: @Composable v_2.() -> Unit = {
    }

    val loadingLambdaC: @Composable v_2.() -> Unit = {
    }
}
