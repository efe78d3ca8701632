/*
 * Checks the context input that ProvideConversationDetailsContext hands its content. The
 * experiment provider answers VARIANT1 for one id and CONTROL for every other, and the outer
 * context input already holds one Abacus entry. The content reads LocalContextInputProvider inside
 * the wrapper and keeps the result. That result must list the outer entry first, then one entry
 * per experiment in a fixed order.
 */
package conversation.detail.topbar

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import app.content.ContextInput2
import app.providers.LocalContextInputProvider
import app.providers.SharedProviders
import com.apollographql.apollo3.api.Optional
import experimentation.Variant
import experiments.ExperimentProvider
import experiments.ExperimentResult
import notificationmodel.Abacus
import notificationmodel.AbacusContainer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import provider.ContextInputProvider

@RunWith(RobolectricTestRunner::class)
class ConversationDetailScreenKtTest {

    @Test
    fun theConversationContextSendsEachExperimentsBucketUnderItsBackendId() {
        // Set during composition. If the content never composes, it stays null and fails at the !!
        // below.
        var seen: ContextInput2? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(
                SharedProviders.experimentProvider provides object : ExperimentProvider {
                    // Only this id gets VARIANT1. The two other ids seen in the result get
                    // CONTROL.
                    override fun resolveExperimentAndLog(experimentId: String) =
                        ExperimentResult(if (experimentId == "VrboInboxArrivalConfirmationV2") Variant.VARIANT1 else Variant.CONTROL)
                },
                SharedProviders.contextInput provides object : ContextInputProvider {
                    override fun contextInput() =
                        ContextInput2(attachRecInputMapper = Optional.present(AbacusContainer(listOf(Abacus(1, "Outer")))))
                },
            ) {
                ProvideConversationDetailsContext {
                    seen = LocalContextInputProvider.current.contextInput()
                }
            }
        }
        // Runs the queued composition on the main looper so that seen is set.
        shadowOf(Looper.getMainLooper()).idle()

        // Here bucket 1 follows VARIANT1 and 0 follows CONTROL. The id answered VARIANT1 comes
        // back with BackendTnL added, and the outer entry keeps its place at the head.
        assertEquals(
            listOf(
                Abacus(1, "Outer"),
                Abacus(1, "VrboInboxArrivalConfirmationV2BackendTnL"),
                Abacus(0, "InboxNewMobilePaymentLinks"),
                Abacus(0, "InboxEnhancedHtml"),
            ),
            seen!!.attachRecInputMapper.getOrNull()!!.list,
        )
    }
}
