/*
 * Renders the custom checkbox in a Robolectric activity, finds it through the semantics of each
 * Compose root that gets created, and clicks it twice. onViewCreatedCallback collects the roots as
 * they are made and is reset in finally, so later tests do not add to this list. The onStateChange
 * lambda records the new state together with state.value at call time, which shows the callback
 * runs before the state changes.
 */
package checkboxcustom

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import checkboxmodel.CheckboxCustomAttributes
import checkboxmodel.CheckboxCustomPosition
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckboxCustomTest {

    @Test
    fun aTapOnTheRowTellsTheNewStateBeforeTheStateTakesIt() {
        val state = mutableStateOf(ToggleableState.Indeterminate)
        val told = mutableListOf<Pair<ToggleableState, ToggleableState>>()
        val roots = mutableListOf<ViewRootForTest>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                EGDSTeamCheckboxCustom(
                    CheckboxCustomAttributes(state = state, position = CheckboxCustomPosition.TRAILING),
                    content = { Text("Add travel insurance") },
                    onStateChange = { told += it to state.value },
                )
            }
            // The looper is idled before each click so the latest state is composed, and the node
            // is looked up again each time.
            repeat(2) {
                shadowOf(Looper.getMainLooper()).idle()
                // Merged semantics puts the toggle state and the click action on one node; the
                // first node that has both is the checkbox row.
                roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                    .first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && it.config.getOrNull(SemanticsActions.OnClick) != null }
                    .config[SemanticsActions.OnClick].action!!.invoke()
            }
            // A last idle lets the second change settle before state is checked.
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
        // An indeterminate box goes off, then on; the caller hears each new state while the old one stands.
        assertEquals(listOf(ToggleableState.Off to ToggleableState.Indeterminate, ToggleableState.On to ToggleableState.Off), told)
        assertEquals(ToggleableState.On, state.value)
    }
}
