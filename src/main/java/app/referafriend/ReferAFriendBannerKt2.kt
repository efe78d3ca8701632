/*
 * Renders a refer-a-friend promotion banner from a query response, but only when the response is a
 * success. The public composable checks the response state and hands the data to a private success
 * composable. That composable picks a light or dark graphic, builds icon, image and text models
 * from it, and passes them to PromotionBanner. An impression is tracked once when the banner is
 * shown, using its measured size, and each click is tracked before the caller's callback runs.
 */
package app.referafriend

import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import analytics.Tracking
import app.content.BannerLocation
import banner.PromotionBanner
import cards.CardVariant
import clickevents.ClickComponentInfo
import clickevents.ClickEvent
import clickevents.ClickEventInfo
import clickevents.ClickExperienceInfo
import com.bex.graphqlmodels.egds.fragment.Icon
import graphics.Graphic
import impressionevents.ImpressionComponentInfo
import impressionevents.ImpressionEvent
import impressionevents.ImpressionEventInfo
import impressionevents.ImpressionExperienceInfo
import java.util.UUID
import models.ImageModel
import models.TextModel
import network.Response
import providers.LocalSharedProviders
import queries.ReferAFriendQuery
import visibility.ComponentSize
import visibility.onShown

@Composable
private fun OnSuccess(
    data: ReferAFriendQuery.Data,
    modifier: Modifier,
    location: BannerLocation,
    showFirstMonthFreePromoBadge: Boolean,
    styleVariation: CardVariant,
    onSuccess: () -> Unit
) {
    val tracking: Tracking? = LocalSharedProviders.current.tracking
    // remember keeps one random id for this banner across recompositions, and that id is what
    // onShown receives.
    val bannerId = remember { UUID.randomUUID().toString() }
    // Both sizes start at 0. After layout, onGloballyPositioned writes the real size, and because
    // these are state values read during composition, the modifier is rebuilt with the measured
    // size.
    var bannerWidth by remember { mutableIntStateOf(0) }
    var bannerHeight by remember { mutableIntStateOf(0) }
    // Every step of this chain is nullable, so a missing referAFriend, banner, fragments or
    // content gives null, and the banner then shows an empty title and message.
    val bannerContent = data.referAFriend?.banner?.fragments?.content?.bannerContent
    // The graphic variant follows the system theme
    val graphic = if (isSystemInDarkTheme()) {
        bannerContent?.dark?.graphic
    } else {
        bannerContent?.light?.graphic
    }
    val bannerModifier = modifier
        .onGloballyPositioned { layoutCoordinates ->
            bannerHeight = layoutCoordinates.size.height
            bannerWidth = layoutCoordinates.size.width
        }
        .semantics(mergeDescendants = true) {
            // Merging descendants makes the whole banner one accessibility node, announced by its
            // title or by an empty string.
            contentDescription = bannerContent?.title ?: ""
        }
        .focusable()
        // The measured banner size is handed to the impression tracker
        .onShown(bannerId, ComponentSize(bannerHeight, bannerWidth), fireOnce = true) {
            // The impression analytics string comes from the same response and may be null; it is
            // passed on unchanged.
            trackImpression(tracking, location, data.referAFriend?.impressionAnalytics)
        }
    val title = bannerContent?.title ?: ""
    val message = bannerContent?.message ?: ""
    val icon = getIcon(graphic)
    val imageModel = getImageModel(graphic)
    val textModel = getTextModel(graphic)
    // The URL comes from a second getImageModel call on the same graphic; it is null if the
    // graphic, image, source or uri is missing.
    val imageUrl = getImageModel(graphic)?.source?.uri?.value
    PromotionBanner(
        bannerModifier,
        title,
        message,
        null,
        {
            // The click event is sent first, then the caller's callback runs.
            trackClick(tracking, location, data.referAFriend?.clickAnalytics)
            onSuccess()
        },
        showFirstMonthFreePromoBadge,
        imageUrl = imageUrl,
        icon = icon,
        background = styleVariation,
        image = imageModel,
        textModel = textModel
    )
}

@Composable
fun ReferAFriendBanner(
    state: State<Response<ReferAFriendQuery.Data>>,
    bannerLocation: BannerLocation,
    modifier: Modifier = Modifier,
    showFirstMonthFreePromoBadge: Boolean,
    background: CardVariant,
    onReferAFriendClicked: () -> Unit
) {
    // Reading state.value during composition subscribes to it, so the banner recomposes whenever
    // the response changes.
    when (val response = state.value) {
        is Response.SuccessResponse -> {
            OnSuccess(response.data, modifier, bannerLocation, showFirstMonthFreePromoBadge, background, onReferAFriendClicked)
        }
        // Nothing is shown while loading, on error or for any other state
        is Response.LoadingResponse -> Unit
        is Response.ErrorResponse -> Unit
        else -> Unit
    }
}

/**
 * Returns the icon of the graphic's icon variant, or null when the graphic or its iconGraphic is
 * null.
 */
private fun getIcon(graphic: Graphic?): Icon? {
    var icon: Icon? = null
    if (graphic != null) {
        val iconGraphic = graphic.iconGraphic
        if (iconGraphic != null) {
            icon = iconGraphic.icon
        }
    }
    return icon
}

/**
 * Builds a TextModel from the text graphic's text, style and accessibility, with null as the last
 * argument; it returns null when either the graphic or textGraphic is absent.
 */
private fun getTextModel(graphic: Graphic?): TextModel? {
    val textModel: TextModel

    if (graphic != null) {
        val textGraphic = graphic.textGraphic
        textModel = if (textGraphic != null) {
            TextModel(textGraphic.text, textGraphic.style, textGraphic.accessibility, null)
        } else {
            return null
        }
    } else {
        return null
    }
    return textModel
}

/**
 * Returns the image of the graphic's image variant, or null when the graphic or imageGraphic is
 * absent.
 */
private fun getImageModel(graphic: Graphic?): ImageModel? {
    val imageModel: ImageModel
    if (graphic != null) {
        val imageGraphic = graphic.imageGraphic
        imageModel = if (imageGraphic != null) imageGraphic.image else return null
    } else {
        return null
    }
    return imageModel
}

/**
 * Sends a click event tagged with the banner location's enum name; it does nothing when no
 * tracking provider is present.
 */
private fun trackClick(tracking: Tracking?, bannerLocation: BannerLocation, clickAnalytics: String?) {
    if (tracking != null) {
        tracking.track(ClickEvent(ClickEventInfo(), ClickExperienceInfo(), ClickComponentInfo(bannerLocation.name)), clickAnalytics)
    }
}

/**
 * Same pattern as trackClick, but it sends an impression event with the impression analytics
 * string.
 */
private fun trackImpression(tracking: Tracking?, bannerLocation: BannerLocation, impressionAnalytics: String?) {
    if (tracking != null) {
        tracking.track(ImpressionEvent(ImpressionEventInfo(), ImpressionExperienceInfo(), ImpressionComponentInfo(bannerLocation.name)), impressionAnalytics)
    }
}
