/*
 * Draws a remote hero banner image: the public entry wraps the body in a styled container with the
 * fixed HeroBannerDefaults style, and the body fills its space with no mask.
 */
package travel.herobanner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.EGDSImage
import container.StyledContainer
import image.ImageMask
import image.ImageSize
import image.ImageSource
import style.ContainerStyle
import style.StyleValue

@Composable
fun DorroRelHeroBannerImage(
    imageUrl: String,
    contentDescription: String? = null,
) {
    StyledContainer(
        ContainerStyle.Custom(StyleValue.Fixed(HeroBannerDefaults.style)),
        content = { HeroBannerImageBody(imageUrl, contentDescription) },
    )
}

@Composable
fun HeroBannerImageBody(
    imageUrl: String,
    contentDescription: String?,
) {
    // A null description becomes empty alt text, so a11yText is never null.
    EGDSImage(
        url = ImageSource.Remote(imageUrl),
        modifier = Modifier.testTag("DorroRelHeroBannerImage"),
        a11yText = contentDescription ?: "",
        mask = ImageMask.NONE,
        imageSize = ImageSize.Fill()
    )
}
