/*
 * Checks the component factory from ZallaLioFactoryProvider and the initial effect. A
 * TripActionGroup component is keyed under the fixed module name with its template metadata id
 * when one is given, and with "trip-action-group" otherwise. The effect emits
 * ComponentEvent.Initialize into the inbound flow.
 */
package app.zallalio

import app.module.holder.ModuleKey
import com.eg.android.core.template.models.TemplateComponent
import com.eg.android.core.template.models.TemplateComponentMetadata
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.ComponentEvent
import uistate.UiEvent

@RunWith(RobolectricTestRunner::class)
class ZallaLioFactoryProviderTest {

    @Test
    fun theTripActionGroupKeysByItsTemplateIdOrTheFixedOne() {
        val factory = ZallaLioFactoryProvider().componentFactory
        assertEquals(
            ModuleKey("SharedUIAndroid_ZallaLio", "group-7"),
            factory.create(TemplateComponent("TripActionGroup", TemplateComponentMetadata(id = "group-7"))),
        )
        assertEquals(ModuleKey("SharedUIAndroid_ZallaLio", "trip-action-group"), factory.create(TemplateComponent("TripActionGroup")))
    }

    @Test
    fun theInitialEffectAsksTheModuleToStart() = runBlocking {
        // replay = 1 keeps the emitted event in replayCache, so the test can read it without a
        // collector running.
        val inbound = MutableSharedFlow<UiEvent>(replay = 1)
        EmitInitialActionEffect(inbound).invoke(this)
        assertEquals(listOf<UiEvent>(ComponentEvent.Initialize), inbound.replayCache)
    }
}
