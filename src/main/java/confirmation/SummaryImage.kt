package confirmation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.tokens.DesignTokens
import imagemodel.ImageSize
import imagemodel.ImageType

/**
 * The confirmation summary's illustration from [url], spanning the width, drawn at the design
 * system's square image size and tagged [tag]. It is decorative: nothing is announced for it.
 */
@Composable
internal fun summaryImage(url: String, tag: String) {
    EGDSImage(
        ImageType.Remote(url, isDecorative = true),
        Modifier
            .testTag(tag)
            .fillMaxWidth(),
        size = ImageSize.Fixed(DesignTokens.imageSize, DesignTokens.imageSize)
    )
}
