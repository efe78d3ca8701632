/*
 * Holds one shared composable lambda that passes a modifier, coach mark data and a dismiss
 * callback straight to CoachMark.
 */
package quickaccess

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coachmark.CoachMark
import coachmarkdata.CoachMarkData

internal object AllFiltersCoachMarkSingletons {
    val coachMarkLambda: @Composable (Modifier, CoachMarkData, () -> Unit) -> Unit =
        { modifier, data, onDismiss ->
            CoachMark(modifier, data, onDismiss)
        }
}
