package compose.singletons

import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composable

// Empty content slots passed to the skeleton placeholders of the trip cost components.
object TceComposableSingletons {
  /**
   * Each is a var on a shared object, so reassigning one changes the slot for every caller.
   */
  var `skeletonLambda-1`: @Composable v_2.() -> Unit = {
  }


  var `skeletonLambda-2`: @Composable v_2.() -> Unit = {
  }


  var `skeletonLambda-3`: @Composable v_2.() -> Unit = {
  }


  var `skeletonLambda-4`: @Composable v_2.() -> Unit = {
  }


  var `skeletonLambda-5`: @Composable v_2.() -> Unit = {
  }
}
