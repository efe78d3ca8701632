package dratetec

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.graphql.Response2
import bannerdata.ExpandoData
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import imagemodel.ImageType
import query.StrategicPartnershipBannerQuery
import typography.TextStyles
import typography.TextWeight

/**
 * The strategic partnership banner: its image (when [config] shows it), heading, message, the
 * caller's [content] and its button. The button opens its sheet through [bottomSheetProvider] when
 * it has one, else hands its link to [interaction]. A banner with a fold-out part is drawn in the
 * expando, its details inside. Nothing shows while loading, on an error or without a banner.
 */
@Composable
fun BlendBannerContent(
    state: State<Response2<StrategicPartnershipBannerQuery.Data>>,
    bottomSheetProvider: BottomSheetProvider,
    modifier: Modifier,
    config: BannerConfig,
    content: (@Composable () -> Unit)?,
    interaction: (BannerInteraction) -> Unit,
) {
    val data = (state.value as? Response2.Success)?.data ?: return
    val banner = data.banner ?: return
    val body: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing)) {
            if (config.showImage) banner.imageUrl?.let { EGDSImage(ImageType.Remote(it), Modifier.fillMaxWidth().height(96.dp)) }
            EGDSText(banner.heading, TextStyles.Heading(weight = TextWeight.MEDIUM))
            banner.message?.let { EGDSText(it, TextStyles.Body()) }
            content?.invoke()
            banner.button?.let { button ->
                TextButton(onClick = {
                    when {
                        button.sheet != null -> bottomSheetProvider.showBottomSheet(button.sheet.title, button.sheet.body)
                        button.url != null -> interaction(BannerInteraction.ButtonClicked(button.url, button.analytics))
                    }
                }) { EGDSText(button.text) }
            }
        }
    }
    val expando = banner.expandoBanner
    if (expando == null) {
        Column(modifier.testTag("STRATEGIC_PARTNERSHIP_BANNER")) { body() }
    } else {
        DrateTecExpando(
            modifier = modifier,
            data = ExpandoData(data),
            drateTec = body,
            expandedContent = { expando.details?.let { EGDSText(it, TextStyles.Body()) } },
            onExpandoClick = { interaction(BannerInteraction.ExpandoToggled(it)) },
        )
    }
}
