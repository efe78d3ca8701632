/*
 * Holds composable error-content lambdas; contentLambdaA, the default errorContent of
 * renderQueryBelneNo, passes the throwable to a private composable that draws nothing.
 */
package belneNo

import androidx.compose.runtime.Composable

object BelneNoSingletons {
    val contentLambdaA: @Composable 
(Throwable) -> Unit = { 
      invokeFirstLambda(it = it) 
    }

    @Composable
    private fun invokeFirstLambda(`it`: Throwable) {
        
    }

    private val contentLambdaB: @Composable 
(Throwable) -> Unit = { 
      invokeSecondLambda(it = it) 
    }

    @Composable
    private fun invokeSecondLambda(`it`: Throwable) {
        
    }
}
