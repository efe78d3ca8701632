/*
 * Shows an error status banner on the upload-video screen. It is a stacked standard StatusBanner
 * with the error icon and ERROR status, padded above and below and tagged for UI tests.
 */
package affiliate.submitvideo

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import banners.BannerLayout
import banners.BannerStatus
import banners.BannerType
import com.renvarix.egds.components.core.composables.StatusBanner
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R

/**
 * The title may be null and is passed to StatusBanner as given, while errorDescription is always
 * required.
 */
@Composable
internal fun ErrorBanner(
    title: String?,
    errorDescription: String
) {
    StatusBanner(
        Modifier
            .padding(top = DesignTokens.spacingMedium, bottom = DesignTokens.spacingMedium)
            .testTag("uploadVideoErrorBanner"),
        BannerType.Standard(BannerLayout.STACKED),
        title,
        errorDescription,
        R.drawable.icon__error,
        status = BannerStatus.ERROR
    )
}
