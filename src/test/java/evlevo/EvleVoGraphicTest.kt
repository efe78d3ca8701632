/*
 * Renders BannerGraphicIllustration for graphics holding an icon and a mark but no illustration.
 * It checks that the icon carries its test tag. It also checks that tapping the one clickable node
 * opens the mark's target link through LocalUriHandler.
 */
package evlevo

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.bex.graphqlmodels.egds.fragment.Icon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class EvleVoGraphicTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun eachPresentGraphicIsDrawnAndATapOnTheMarkOpensItsPage() {
        val opened = mutableListOf<String>()
        // The mark has an image link and a separate target link, and the test expects the target
        // link rather than the image URL to be opened.
        val graphics = BannerGraphics(
            iconInfo = BannerGraphics.IconInfo(Icon("info_outline", "Info", id = "info_outline", spotLight = "positive")),
            illustration = null,
            mark = BannerGraphics.Mark("Partner", BannerGraphics.Link(BannerGraphics.Uri("https://img.example/mark.png")), null, "SMALL",
                BannerGraphics.Link(BannerGraphics.Uri("https://partner.example"))),
        )
        val shown = ComposeHarness().show {
            // A recording UriHandler takes the place of the platform one, so each openUri call is
            // captured instead of launching anything.
            CompositionLocalProvider(LocalUriHandler provides object : UriHandler {
                override fun openUri(uri: String) { opened += uri }
            }) {
                BannerGraphicIllustration(cardModel = BannerCardModel(graphics))
            }
        }

        val tags = shown.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        assertEquals(true, "SHOPPING_BANNER_ICON" in tags)
        // single throws unless exactly one node has a click action, so this line also fails if the
        // icon or any other node were clickable too.
        shown.nodes().single { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("https://partner.example"), opened)
    }
}
