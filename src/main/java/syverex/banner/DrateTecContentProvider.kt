/*
 * Renders one partnership banner entry in Compose, with its text lines in one row and, when there
 * are any, its links in a second row. findContentData picks a content entry from the banner
 * fragment by item id. renderContentWithState hands the current entry to the lambda in Content.
 * The subtitle and the body texts come from the entry's nested bannerContent. The optional signal
 * provider is handed to every BannerLink, and the bottom-sheet composable is forwarded to
 * ComponentDefaults.
 */
package syverex.banner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import analytics.Tracking
import content.ContentScope
import fragment.BottomSheetFragment
import fragment.OverlayFragment
import fragment.PartnershipBannerFragment

import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens

import signal.SignalProvider
import dratetec.BannerLink
import text.ComposeFlags

class DrateTecContentProvider(
    private val bannerData: PartnershipBannerFragment,
    private val signalProvider: SignalProvider?,
    bottomSheetComponent: @Composable (
        String,
        BottomSheetFragment.Sheet,
        PartnershipBannerFragment.Content,
        @Composable (PartnershipBannerFragment.Content, ContentScope) -> Unit,
        (BottomSheetFragment.Sheet) -> Unit,
    ) -> Unit,
): ComponentDefaults<PartnershipBannerFragment.Content>(bottomSheetComponent) {


    /**
     * Returns null for any content and overlay, so this provider never supplies description text.
     */
    override fun getContentDescription(contentData: PartnershipBannerFragment.Content, overlayData: OverlayFragment): String? {

        return null
    }

    /**
     * Goes through getBannerContent, so a missing body or bannerContent yields a null subtitle
     * instead of throwing.
     */
    override fun getContentSubtitle(contentData: PartnershipBannerFragment.Content, overlayData: OverlayFragment): String? {
        return getBannerContent(contentData)?.subtitle
    }

    /**
     * Returns the first entry whose item id matches. It returns null when nothing matches or the
     * banner has no contents list, and with duplicate ids the earliest entry wins.
     */
    override fun findContentData(contentId: String): PartnershipBannerFragment.Content? {
        return bannerData.contents?.find { it.item.id == contentId }
    }

    @Composable
    override fun Content(actionPattern: ActionPattern, sourceComponentContext: Tracking?) {
        // The second lambda argument is ignored, so only the content entry decides what is drawn.
        renderContentWithState(sourceComponentContext = sourceComponentContext) { contentData, _ ->
            val bannerContent = getBannerContent(contentData)

            val content = bannerContent?.texts

            // ifEmpty turns an empty link list into null, so the second Row below is skipped
            // entirely instead of being drawn empty; for example, links = [] produces no link row.
            val overlays = bannerContent?.links?.ifEmpty { null }

            Column(
                modifier = Modifier.testTag("STRATEGIC_PARTNERSHIP_BANNER_CONTENT_PROVIDER").padding(all = DesignTokens.contentPadding),
                verticalArrangement = Arrangement.spacedBy(DesignTokens.itemSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When texts is null, this Row is still emitted but has no children.
                    if (content != null) {
                        content.forEach {
                            Text(
                                text = it,
                                textConfig = ComposeFlags.TextConfig(),
                            )
                        }
                    }
                }
                if (overlays != null) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Action and navigation data are read null-safely, so a link that lacks
                        // either one passes null for that argument.
                        overlays.forEach { overlaysData ->
                            BannerLink(
                                action = overlaysData.action?.actionData,
                                navigation = overlaysData.navigation?.navigationData,
                                signalProvider= signalProvider
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A null body short-circuits to null, which callers treat as having no subtitle, texts or
     * links.
     */
    private fun getBannerContent(contentData: PartnershipBannerFragment.Content) =
        contentData.item.details.body?.bannerContent


}
