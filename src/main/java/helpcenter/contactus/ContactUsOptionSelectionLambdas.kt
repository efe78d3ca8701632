/*
 * Holds two composable error handlers that take a Throwable and draw nothing; errorLambda1 is the
 * default onError of ContactUsOptionSelection, so that screen shows no error UI.
 */
package helpcenter.contactus

import androidx.compose.runtime.Composable

object ContactUsOptionSelectionLambdas {
  val errorLambda1: @Composable (Throwable) -> Unit = { throwable -> errorContent1(throwable) }
  val errorLambda2: @Composable (Throwable) -> Unit = { throwable -> errorContent2(throwable) }

  @Composable
  private fun errorContent1(throwable: Throwable) {
    // No error UI affordance.
  }

  @Composable
  private fun errorContent2(throwable: Throwable) {
    // No error UI affordance.
  }
}
