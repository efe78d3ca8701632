/*
 * Holds empty error handlers; lambdaOne is DalleRioComponent's default onError.
 */
package dallerio

import androidx.compose.runtime.Composable

object DalleRioSingletons {
  val lambdaOne: @Composable (Throwable) -> Unit = { }

  val lambdaTwo: @Composable (Throwable) -> Unit = { }
}
