/*
 * Offers two composable handlers of the same shape: each takes a Throwable, ignores it and emits
 * no UI, so passing either as an error callback shows nothing.
 */
package helpcenter.contactus

import androidx.compose.runtime.Composable

object ContactUsSpeakToAgentLambdas {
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
