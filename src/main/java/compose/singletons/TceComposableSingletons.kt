package compose.singletons

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

// Empty content slots passed to the skeleton placeholders of the trip cost components.
object TceComposableSingletons {
  /**
   * Each is a var on a shared object, so reassigning one changes the slot for every caller.
   */
  var `skeletonLambda-1`: @Composable BoxScope.() -> Unit = {
  }


  var `skeletonLambda-2`: @Composable BoxScope.() -> Unit = {
  }


  var `skeletonLambda-3`: @Composable BoxScope.() -> Unit = {
  }


  var `skeletonLambda-4`: @Composable BoxScope.() -> Unit = {
  }


  var `skeletonLambda-5`: @Composable BoxScope.() -> Unit = {
  }
}
