/*
 * Renders a non-blank rating score through the design system's render call, tagged for tests and
 * described by the given description or the score itself. When showDelay is set, the score becomes
 * focusable, and about one second after its first placement focus is moved to it once.
 * rememberSaveable keeps that once-only state across recreation.
 */
package review.component

import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.render
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import textstyle.ModuleLevel

@Composable
internal fun ReviewScore(
    score: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    showDelay: Boolean = false,
    level: ModuleLevel = ModuleLevel.Default,
) {
    if (score.isNullOrBlank()) return
    var scoreModifier by remember {
        mutableStateOf(modifier)
    }
    val focusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    // shown has three states: null means the wait has not started, true means focus is due, and
    // false means focus was already requested.
    var shown by rememberSaveable { mutableStateOf<Boolean?>(null) }
    // waiting is not saved, but a saved non-null shown still blocks a new wait after recreation.
    var waiting by remember { mutableStateOf(false) }
    if (showDelay) {
        // Focuses the score once, a second after it is first placed.
        scoreModifier =
            modifier
                .focusRequester(focusRequester)
                .focusable()
                .onPlaced {
                    // Once the wait has started, later placements do not start it again.
                    if (shown == null && !waiting) {
                        waiting = true
                        scope.launch {
                            delay(1000L)
                            shown = true
                        }
                    }
                }
        // This check runs during composition once shown flips to true. Setting shown to false
        // stops another request on later recompositions.
        if (shown == true) {
            focusRequester.requestFocus()
            shown = false
        }
    }

    return render(
        rating = score,
        level = level,
        modifier = scoreModifier.testTag(
            "SCORE"
        ),
        contentDescription = contentDescription ?: score,
        updateContentDescription = true,
    )
}
