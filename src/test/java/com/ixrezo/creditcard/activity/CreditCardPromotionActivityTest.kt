/*
 * Launches the promotion activity under Robolectric, collects every Compose root it creates, and
 * reads their semantics trees to check that the nav host and the promotion screen are both tagged.
 * It then clicks the toolbar's up button and expects the activity to be finishing. Roots are
 * captured through a global callback that is set before the activity is built, so teardown must
 * clear it and destroy the activity.
 */
package com.ixrezo.creditcard.activity

import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.ixrezo.creditcard.utils.CreditCardTestingTags
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CreditCardPromotionActivityTest {
    /**
     * Nullable so teardown still runs when the test fails before the controller is assigned.
     */
    private var controller: ActivityController<CreditCardPromotionActivity>? = null

    @After
    fun closeActivity() {
        // The callback is a static hook, so leaving it set would keep collecting roots in later
        // tests.
        ViewRootForTest.onViewCreatedCallback = null
        // Runs the rest of the lifecycle, then idles the main looper so any queued destroy work
        // runs before the next test.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePromotionShowsInItsNavHostAndTheToolbarsBackButtonLeaves() {
        val roots = mutableListOf<ViewRootForTest>()
        // Registered before the activity is built so that no root created during setup is missed.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val activity = Robolectric.buildActivity(CreditCardPromotionActivity::class.java).also { controller = it }.setup().get()
        // Ten 100 ms steps move the main looper clock forward one second, which gives delayed
        // navigation and composition work time to run.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // The unmerged tree keeps each inner node's test tag on its own node, where the check can
        // find it.
        val nodes = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

        val tags = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        assertTrue(tags.containsAll(listOf(CreditCardTestingTags.NAV_HOST_COMPONENT, CreditCardTestingTags.PROMOTION_SCREEN)))
        assertFalse(activity.isFinishing)

        // The merged tree puts the up icon's content description on its clickable node; first
        // throws if no node matches.
        roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Navigate up") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }
}
