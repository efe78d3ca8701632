package dratetec

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import bannerdata.ExpandoBanner
import bannerdata.ExpandoData
import com.renvarix.egds.components.core.composables.Expando
import com.renvarix.egds.components.core.composables.cornerRadius
import com.renvarix.egds.tokens.DesignTokens
import expandoitems.ExpandoItemInfo
import androidx.compose.ui.semantics.isTraversalGroup
import theme.BackgroundTheme
import kotlin.collections.listOf

/**
 * Container for the BannerContent which can be expanded and collapsed.
 *
 * Displays a collapsable view given [ExpandoData] and the provided composables.
 *
 * A section of the view is displayed which can be interacted with.
 * Upon detecting a click of the defined interactable section,
 * the provided `onExpandoClick` Function is run with a Boolean representing the Banners expanded state.
 *
 * @param data The ExpandoData object that is used to determine the state of the banner
 * @param drateTec A composable that determines the initial view of the banner
 * @param expandedContent A composable that determines the view of the banner when it is expanded
 * @param onExpandoClick Called when the Banners interactable section is clicked
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun DrateTecExpando(
    modifier: Modifier = Modifier,
    data: ExpandoData,
    drateTec: @Composable () -> Unit,
    expandedContent: @Composable () -> Unit,
    onExpandoClick: (expanded: Boolean) -> Unit,
) {
    // Every ripple inside the banner uses a transparent color with all alphas at zero, so clicks
    // on the expando show no ripple.
    CompositionLocalProvider(LocalRippleConfiguration provides noRippleTheme) {
        val items = createExpandoItems(
            data = data,
            drateTec = drateTec,
            expandedContent = expandedContent,
            onExpandoClick = onExpandoClick
        )

        // Clip comes before background so the background gets the rounded corners. Padding comes
        // after background so the padded area keeps the background color.
        Expando(
            items,
            modifier
                .testTag("STRATEGIC_PARTNERSHIP_BANNER_EXPANDO_CONTAINER")
                .clip(cornerRadius())
                .background(BackgroundTheme.SECONDARY.color())
                .padding(bottom = DesignTokens.spacing300)
                .padding(horizontal = DesignTokens.spacing300)
                .semantics {
                    isTraversalGroup = true
                },
            false,
            false,
        )
    }
}

@Composable
private fun createExpandoItems(
    data: ExpandoData,
    drateTec: @Composable () -> Unit,
    expandedContent: @Composable () -> Unit,
    onExpandoClick: (expanded: Boolean) -> Unit
): List<ExpandoItemInfo<Nothing?>> {
    // Banners initial state is taken from the banner data

    // Banner state is remembered so it is not reset every recomposition
    var bannerState = rememberSaveable {
        // A missing banner or missing expando banner starts collapsed. The saved value outlives
        // recomposition, so later changes to data do not reset it.
        mutableStateOf(data.getBannerData()?.expanded ?: false)
    }

    // Label text is determined by the banner state
    val interactableText = data.getBannerData()?.run {
        // Null when there is no banner data. Otherwise the label follows the current expanded
        // state.
        if (bannerState.value) expandedLabel else collapsedLabel
    }

    // The same handler instance is kept until bannerState or onExpandoClick changes.
    val handleExpandedChange = remember<(Boolean) -> Unit>(bannerState, onExpandoClick) {
        {
            // Local state is updated first, then the caller gets the same value.
            bannerState.value = it
            onExpandoClick(it)
        }
    }

    // The expando always holds exactly one item, with the banner as its header.
    return listOf(
        ExpandoItemInfo(
            header = drateTec,
            content = expandedContent,
            expanded = bannerState.value,
            onExpandedChange = handleExpandedChange,
            label = interactableText
        )
    )
}

/**
 * Read through a composable getter, so each read builds a new configuration.
 */
@OptIn(ExperimentalMaterialApi::class)
private val noRippleTheme: RippleConfiguration
    @Composable get() = RippleConfiguration(Color.Transparent, RippleAlpha(0f, 0f, 0f, 0f))

/**
 * Null if either content.banner or its expandoBanner is null.
 */
@Suppress("UnusedPrivateMember")
private fun ExpandoData.getBannerData(): ExpandoBanner? = content.banner?.expandoBanner
