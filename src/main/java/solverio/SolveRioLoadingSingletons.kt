package solverio

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Empty skeleton content blocks shared by the loading component.
object SolveRioLoadingSingletons {

    /**
     * Empty bodies draw nothing; as object properties each stays one instance, so callers reuse
     * the same lambda.
     */
    val loadingLambdaA: @Composable ColumnScope.() -> Unit = {
    }

    val loadingLambdaB: @Composable ColumnScope.() -> Unit = {
    }

    val loadingLambdaC: @Composable ColumnScope.() -> Unit = {
    }
}
