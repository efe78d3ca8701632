/*
 * Holds empty composable lambdas, one plain and one with a RowScope receiver, for use as no-op
 * content.
 */
package readmore

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ReadMoreLessSingletons {
    val readMoreLessContent: @Composable () -> Unit = { }

    val buttonContent: @Composable RowScope.() -> Unit = { }
}
