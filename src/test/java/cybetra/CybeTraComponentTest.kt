/*
 * Shows the traveller questions component twice, once without and once with choreography enabled.
 * Each run uses a new harness with the same answer and expects the same texts.
 */
package cybetra

import androidx.compose.ui.Modifier
import choreography.ChoreographyConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class CybeTraComponentTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    private val answer = """{"data":{"cybeTra":{"heading":"Questions from travellers","questions":[
        {"question":"Is breakfast included?","answer":"Yes, every day."},{"question":"Is there parking?","answer":null}]}}}"""

    @Test
    fun theQuestionsAreShownAlsoWhenTheirLoadingIsChoreographed() {
        // ChoreographyConfig() keeps its defaults. The second config turns enableChoreography on.
        for (choreography in listOf(ChoreographyConfig(), ChoreographyConfig(enableChoreography = true))) {
            val shown = ComposeHarness { answer }.show { CybeTraComponent(choreography = choreography, modifier = Modifier, propertyId = "h-1") }
            // The second question's answer is null, so only its question text is checked.
            assertTrue(shown.texts().containsAll(listOf("Questions from travellers", "Is breakfast included?", "Yes, every day.", "Is there parking?")))
        }
    }
}
