/*
 * Keeps two shared composable lambdas in an object: one calls testimonialContent, and the other
 * passes its RowScope receiver to testimonialButtonContent.
 */
package ixtedor.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object TestimonialComponentSingletons{
  val testimonialLambda: @Composable () -> Unit = {
    testimonialContent()
  }

  val testimonialButtonLambda: @Composable RowScope.() -> Unit = {
    testimonialButtonContent(this)
  }

  @Composable
  internal fun testimonialContent(){
  }

  @Composable
  internal fun testimonialButtonContent(buttonScope: RowScope){
  }
}
