/*
 * Lays out the video submit screen as a scrollable content area with a submit button pinned below
 * it. The screen's texts and analytics payloads come from the SuccessResponseFragment, while
 * AncillaryRequest supplies the current banner, the failure responses and the request's thumbnail.
 * The submit button calls the caller's callback and then logs a click with the video's name and
 * size, both read from the preview Uri. When a banner is present, the first error of each failure
 * response is logged once for each change of the banner or of either failure response.
 */
package affiliate.submitvideo

import analytics.logGenerateUrlError
import analytics.logSubmitVideoClick
import analytics.logSubmitVideoError
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import buttons.ButtonAttributes
import buttons.ButtonSize
import buttons.ButtonType
import buttons.ButtonVariant
import com.renvarix.egds.components.core.composables.Divider
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import fragments.AffiliateSubmitVideoFailureResponse
import fragments.GenerateUrlFailureResponse
import fragments.SubmitVideoScreenFragment
import fragments.SuccessResponseFragment
import providers.LocalSharedProviders
import tracking.Tracking
import tracking.createTracking
import typography.TextType
import typography.TextWeight

@Composable
internal fun AffiliatesUploadVideoSubmitScreen(
    onClickForSubmit: () -> Unit,
    thumbnailBitmap: Bitmap?,
    value: AncillaryRequest,
    uriForVideoPreviewPath: Uri?,
    fileName: String,
    successResponseFragment: SuccessResponseFragment,
    shouldShowVideoLimitationsWarning: Boolean
) {
    // The context is needed to read the name and size from the preview Uri. Both values stay null
    // when there is no Uri, and they are used only for click analytics.
    val context = LocalContext.current
    val videoFileName = uriForVideoPreviewPath?.let {
        getVideoFileName(context, it)
    }
    val fileSize = uriForVideoPreviewPath?.let {
        getVideoFileSize(context, it)
    }
    // The inner column takes the remaining height through weight, so the submit button stays at
    // the bottom of the outer column while the content above it scrolls.
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(bottom = DesignTokens.spacingLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Scrollable content above the submit button
        Column(
            modifier = Modifier
                .padding(bottom = DesignTokens.spacingMedium)
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Divider(Modifier.background(ColorTokens.dividerBackground))
            // The fileName shown in this section is the caller's parameter. It is not the
            // videoFileName read from the Uri, which goes only to the submit analytics.
            ThumbnailWithGuidelinesAndFooter(
                thumbnailBitmap = thumbnailBitmap,
                uriForVideoPreviewPath = uriForVideoPreviewPath,
                fileName = fileName,
                successResponseFragment = successResponseFragment,
                value = value,
                shouldShowVideoLimitationsWarning = shouldShowVideoLimitationsWarning
            )
        }
        SubmitButton(
            successResponseFragment.submitVideoScreen.submitVideoScreenFragment,
            videoFileName,
            fileSize,
            onClickForSubmit
        )
    }
}

@Composable
internal fun SubmitButton(
    submitVideoScreenFragment: SubmitVideoScreenFragment,
    fileName: String?,
    fileSize: String?,
    onClickForSubmit: () -> Unit
) {
    val submitButtonData = submitVideoScreenFragment.submitButton.buttonFragment
    val tracking = createTracking(LocalSharedProviders.current)
    // The button label falls back to an empty string when the fragment's text is null.
    EGDSButton(
        ButtonAttributes(
            ButtonType.Primary(ButtonSize.LARGE),
            ButtonVariant.Default,
            submitButtonData.primaryButton.buttonFragment.text ?: ""
        ),
        onClick = {
            onClickForSubmit()
            submitButtonData.action.analytics?.let {
                // The caller's callback runs first. The click is logged only when the action
                // carries analytics, and a null file name or size is passed through to the log as
                // is.
                tracking.logSubmitVideoClick(it, fileName, fileSize)
            }
        },
        modifier = Modifier
            .testTag("uploadVideSubmitButton")
            .padding(start = DesignTokens.spacingMedium, end = DesignTokens.spacingMedium)
            .fillMaxWidth(),
    )
}

@Composable
internal fun ThumbnailWithGuidelinesAndFooter(
    thumbnailBitmap: Bitmap?,
    uriForVideoPreviewPath: Uri?,
    fileName: String,
    successResponseFragment: SuccessResponseFragment,
    value: AncillaryRequest,
    shouldShowVideoLimitationsWarning: Boolean
) {
    // The tracking built here is captured by the LaunchedEffect below to log the failure
    // responses.
    val tracking = createTracking(LocalSharedProviders.current)
    val submitVideoScreenData = successResponseFragment.submitVideoScreen.submitVideoScreenFragment
    val guidelinesData = submitVideoScreenData.content.videoGuidelinesFragment.guidelines
    val videoTipsData = submitVideoScreenData.content.videoGuidelinesFragment.tips
    val recommendedQualityLightText = successResponseFragment.recommendedQualityLightText

    Column(
        modifier = Modifier.padding(DesignTokens.spacingMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The banner and its failure logging appear only when value.banner is non-null. Failure
        // responses that arrive without a banner are never logged here.
        value.banner?.let { belneNo ->
            ErrorBanner(belneNo.title, belneNo.description)
            // The effect is keyed on the banner and both failure responses. Logging happens when
            // the banner first appears and again only when one of these keys changes, not on every
            // recomposition.
            LaunchedEffect(belneNo, value.generateUrlFailureResponse, value.submitVideoFailureResponse) {
                value.generateUrlFailureResponse?.let {
                    trackGenerateUrlFailure(it, tracking)
                }
                value.submitVideoFailureResponse?.let {
                    trackSubmitVideoFailure(it, tracking)
                }
            }
        }
        Spacer(Modifier.padding(top = DesignTokens.spacingMedium))
        ConfigTextPlaceholder(thumbnailBitmap, value.videoThumbnail, shouldShowVideoLimitationsWarning, successResponseFragment)
        // The recommended-quality text is gated by the same flag that is passed to the thumbnail
        // section just above.
        if (shouldShowVideoLimitationsWarning) {
            EGDSText(
                text = recommendedQualityLightText,
                style = TextType.Body(TextWeight.NORMAL),
                modifier = Modifier
                    .testTag("uploadVideoThumbnailWarningText")
                    .align(Alignment.CenterHorizontally)
                    .padding(top = DesignTokens.spacingSmall)
            )
        }
        // The file name line appears only once a preview Uri exists, but the text it shows comes
        // from the fileName parameter.
        if (uriForVideoPreviewPath != null) {
            EGDSText(
                text = fileName,
                style = TextType.Detail(TextWeight.NORMAL),
                modifier = Modifier
                    .testTag("uploadVideoVideoUri")
                    .align(Alignment.CenterHorizontally)
                    .padding(top = DesignTokens.spacingSmall)
            )
        }
        Spacer(modifier = Modifier.height(DesignTokens.spacingMedium))
        ListingsRowPlaceholder(videoTipsData)
        Spacer(modifier = Modifier.height(DesignTokens.spacingMedium))
        VideoGuidelines(guidelinesData)
    }
}

/**
 * Only the first error of the response is logged, and only if it carries analytics. An empty error
 * list logs nothing.
 */
internal fun trackGenerateUrlFailure(
    generateUrlFailureResponse: GenerateUrlFailureResponse,
    tracking: Tracking
) {
    generateUrlFailureResponse.errors.firstOrNull()?.let {
        it.analytics?.let { tracking.logGenerateUrlError(it) }
    }
}

/**
 * This follows the same first-error-only rule as trackGenerateUrlFailure but logs through
 * logSubmitVideoError.
 */
internal fun trackSubmitVideoFailure(
    affiliateSubmitVideoFailureResponse: AffiliateSubmitVideoFailureResponse,
    tracking: Tracking
) {
    affiliateSubmitVideoFailureResponse.errors.firstOrNull()?.let {
        it.analytics?.let { tracking.logSubmitVideoError(it) }
    }
}
