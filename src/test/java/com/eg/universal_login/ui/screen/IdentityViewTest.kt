/*
 * Robolectric tests for the identity screen. The first composes IdentityView and checks that the
 * package-level navigationViewModel holds the given screen context, has empty shared state, starts
 * at START_ROUTE and shows the "IdentityContent" tag. The second composes IdentityViewExecution
 * with a recording view model and drives the activity through pause, stop and destroy to check the
 * order of calls. Roots are collected through the static ViewRootForTest callback, which tearDown
 * clears after each test.
 */
package com.eg.universal_login.ui.screen

import actions.IdentityAction
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import navigation.NavigationViewModel
import navigation.ScreenContext
import networking.NetworkingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import social.SocialModule
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IdentityViewTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private val roots = mutableListOf<ViewRootForTest>()

    @After
    fun tearDown() {
        // Clears the static hook so it no longer appends to this instance's roots.
        ViewRootForTest.onViewCreatedCallback = null
    }

    @Test
    fun onCreateTheFlowStartsAfreshOnItsFirstScreenWithTheScreenContext() {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val screenContext = ScreenContext()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The networking and social modules are empty objects, so nothing in this test goes to
            // the network.
            IdentityView(screenContext, object : NetworkingModule {}, object : SocialModule {})
        }
        idle()

        // assertSame checks that the exact instance passed in is kept, not a copy.
        assertSame(screenContext, navigationViewModel.screenContext)
        assertTrue(navigationViewModel.sharedState.isEmpty())
        assertEquals(NavigationViewModel.START_ROUTE, navigationViewModel.navController.currentDestination?.route)
        // The unmerged tree keeps each inner node separate, so test tags on children stay visible.
        val tags = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        assertTrue(tags.contains("IdentityContent"))
    }

    @Test
    fun theScreenTellsItsViewModelTheViewsCreationAndLifecycleInOrder() {
        val calls = mutableListOf<String>()
        // Records the four observed calls as strings. The three setters are accepted and ignored.
        val viewModel = object : IdentityViewModel {
            override fun onAction(action: IdentityAction) { calls += "action $action" }
            override fun onStart() { calls += "start" }
            override fun onStop() { calls += "stop" }
            override fun onDestroy() { calls += "destroy" }
            override fun setSharedState(sharedState: MutableMap<String, Any?>) = Unit
            override fun setInitialData(initialData: Map<String, Any?>) = Unit
            override fun setNavigationViewModel(navigationViewModel: NavigationViewModel) = Unit
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { IdentityViewExecution(viewModel) }
        idle()
        // pause is not recorded because the view model has no pause hook. Only stop and destroy
        // reach it.
        controller.pause().stop().destroy()
        idle()

        // ViewCreated is expected as an action before start, then stop, then destroy.
        assertEquals(listOf("action ${IdentityAction.ViewCreated}", "start", "stop", "destroy"), calls)
    }

    private fun idle() {
        // Ten 100 ms steps advance one second of looper time.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
}
