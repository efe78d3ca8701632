/*
 * Shows a property's search-result images and optional video in an inline media gallery, and opens
 * a full-screen gallery dialog when an item is tapped. ObtaLixGallery maps the DataResult inputs
 * into gallery items. Its onEvent callback hands the tapped index to populateItems, which logs the
 * click and asks the FullScreenDialogHelper to show ObtaLixScaffold. That scaffold themes
 * ObtaLixFullScreen, which picks a standard or a dynamic full-screen gallery from an experiment
 * resolved in ObtaLixGallery. The same helper instance is passed all the way down, so the
 * full-screen views can dismiss the dialog they were opened in.
 */
package obtalix

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import dataresult.DataResult
import app.gallery.ui.DynamicGallery
import dynamicgalleryevent.GalleryEvent
import experimentation.ExperimentControl
import experimentation.ExperimentResolver
import experiments.ExperimentKey
import fullscreendialog.DialogConfig
import fullscreendialog.FullScreenDialogHelper
import galleryaction.GalleryAction
import galleryanalytics.GalleryAnalytics
import gallerymodel.GalleryImage
import galleryui.FullScreenGallery
import mediagallery.GalleryItems
import mediagallery.MediaGallery
import app.providers.SharedProviders
import quickpreviewdata.SearchResultItem
import quickpreviewdata.SearchResultVideo
import quickpreviewtracking.ObtaLixAnalytics
import telemetry.ExperimentProvider
import telemetry.Tracking
import telemetry.provideTracking
import theme.AppTheme
import themecolors.appThemeColors

@Composable
fun ObtaLixGallery(
    modifier: Modifier = Modifier,
    propertyId: String,
    position: Int,
    imageListResult: DataResult<List<SearchResultItem>?>,
    videoResult: DataResult<SearchResultVideo?>,
    maxGridHeight: Int = 0,
    onClose: () -> Unit = {},
) {
    // maxGridHeight arrives in pixels and is converted to Dp with the current density. For
    // example, 300 px at density 2.0 gives 150.dp. With the default of 0, the spacer below the
    // grid has no height.
    val maxGridHeightDensity =
        with(LocalDensity.current) {
            maxGridHeight.toDp()
        }
    val tracking = SharedProviders.getTrackingProvider().current.provideTracking()

    // A new helper is created on every composition and its dialog host is rendered right away.
    val fullScreenDialogHelper = FullScreenDialogHelper()

    // The host has to be part of this composition, or the showDialog calls made from populateItems
    // would have nothing to render into.
    fullScreenDialogHelper.DialogHost()

    val experimentResolver: ExperimentResolver =
        SharedProviders.getExperimentProvider().current as ExperimentProvider
    // remember with no keys runs the resolve-and-log call only on the first composition. Later
    // recompositions therefore neither log the exposure again nor switch the variant that is
    // shown.
    val experimentControl: ExperimentControl =
        remember {
            experimentResolver
                .resolveExperimentAndLog(
                    ExperimentKey.DYNAMIC_IMAGE_AND_COUNTER_CTA.id,
                )
        }

    Column {
        // The gallery is marked as loading only when the image result is a LoadingResult. The
        // state of the video result is not checked for this.
        MediaGallery(
            modifier =
                modifier
                    .fillMaxWidth()
                    .focusable(true)
                    .testTag(
                        "QuickPreviewMosaicOpt1",
                    ),
            resultKey = propertyId,
            selectedIndex = position,
            images =
                imageListResult.data?.map {
                    // Each search item becomes an image with no thumbnail URL. When
                    // imageListResult has no data, the gallery gets an empty list instead of null.
                    GalleryItems.Image(
                        imageUrl = it.imageUrl,
                        thumbnailUrl = null,
                        overlays = it.overlays,
                        width = it.width,
                    )
                } ?: emptyList(),
            video =
                videoResult.data?.let {
                    // A null videoResult.data yields a null video, and the gallery then shows only
                    // images.
                    GalleryItems.Video(
                        play = it.videoUrl,
                        thumbnailUrl = null,
                        image = it.imageUrl,
                        width = it.width,
                        height = it.height,
                    )
                },
            isLoading = imageListResult is DataResult.LoadingResult,
            onEvent = { index: Int ->
                populateItems(
                    tracking =
                        tracking,
                    propertyId = propertyId,
                    imageResult = imageListResult,
                    fullScreenDialogHelper =
                        fullScreenDialogHelper,
                    experimentControl =
                        experimentControl,
                    position = index,
                )
            },
            onClose = onClose,
            spacerComposable = {
                ObtaLixSpacer(maxGridHeightDensity)
            },
        )
    }
}

/**
 * Fills the full width at the given height. ObtaLixGallery passes its converted maxGridHeight here
 * through MediaGallery's spacerComposable.
 */
@Composable
internal fun ObtaLixSpacer(spacerHeight: Dp) {
    Spacer(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(spacerHeight),
    )
}

/**
 * Called with the tapped index. It first records the click, then rebuilds the image list from
 * imageResult, then opens the dialog at that index.
 */
private fun populateItems(
    tracking: Tracking,
    propertyId: String,
    imageResult: DataResult<List<SearchResultItem>?>,
    fullScreenDialogHelper: FullScreenDialogHelper,
    experimentControl: ExperimentControl,
    position: Int,
) {
    // The click is tracked before the dialog is shown, and its source is always the fixed label
    // "Search Results".
    tracking.trackEvent(
        ObtaLixAnalytics
            .imageClickedEvent(
                position,
                propertyId,
                "Search Results",
            ),
    )

    // The list is built from the same data as the inline gallery, so the tapped index points at
    // the same image here. If the data is null, the dialog still opens, with an empty gallery.
    val imageGallery: List<GalleryImage> =
        imageResult.data?.map { searchResultItem ->
            GalleryImage(imageUrl = searchResultItem.imageUrl, overlays = searchResultItem.overlays)
        } ?: emptyList()

    // The content lambda captures the helper, so the full-screen views dismiss this same dialog
    // rather than some other one.
    fullScreenDialogHelper.showDialog(
        dialogConfig =
            DialogConfig(
                header = null,
                content = {
                    ObtaLixScaffold(
                        experimentControl = experimentControl,
                        imageGallery = imageGallery,
                        position = position,
                        fullScreenDialogHelper = fullScreenDialogHelper,
                        tracking = tracking,
                    )
                },
            ),
    )
}

/**
 * Applies AppTheme with appThemeColors around the full-screen gallery and forwards every argument
 * unchanged.
 */
@Composable
internal fun ObtaLixScaffold(
    experimentControl: ExperimentControl,
    imageGallery: List<GalleryImage>,
    position: Int,
    fullScreenDialogHelper: FullScreenDialogHelper,
    tracking: Tracking,
) {
    AppTheme(
        colors = appThemeColors(),
    ) {
        ObtaLixFullScreen(
            experimentControl = experimentControl,
            imageGallery = imageGallery,
            position = position,
            fullScreenDialogHelper = fullScreenDialogHelper,
            tracking = tracking,
        )
    }
}

@Composable
private fun ObtaLixFullScreen(
    experimentControl: ExperimentControl,
    imageGallery: List<GalleryImage>,
    position: Int,
    fullScreenDialogHelper: FullScreenDialogHelper,
    tracking: Tracking,
) {
    when {
        // Users in the control group get FullScreenGallery with the pagination dots hidden; every
        // other variant falls through to DynamicGallery.
        experimentControl.isControl -> {
            // bottomActions ignores every action it receives, so closing, which dismisses the
            // dialog, is the only interaction handled here.
            FullScreenGallery(
                modifier =
                    Modifier
                        .testTag(
                            "ObtaLixFullScreenGallery",
                        ),
                standardGallery = imageGallery,
                position = position,
                hidePaginationDots = true,
                onClose = {
                    fullScreenDialogHelper
                        .dismissDialog()
                },
                bottomActions = { action: GalleryAction -> },
            )
        }
        else -> {
            // DynamicGallery reports GalleryEvent values. Single and Multi send analytics, Close
            // dismisses the dialog, and Noop or any other event does nothing.
            DynamicGallery(
                contentList = imageGallery,
                position = position,
                modifier =
                    Modifier
                        .testTag("ObtaLixDynamicImageFullScreenGallery"),
                onEvent = { event: GalleryEvent ->
                    when (event) {
                        is GalleryEvent.Noop -> {}

                        is GalleryEvent.Single -> {
                            // Both analytics events report the position the dialog was opened at.
                            // They do not use any index carried by the event itself.
                            GalleryAnalytics
                                .singleImageEvent(position)
                                .send(tracking)
                        }

                        is GalleryEvent.Multi -> {
                            GalleryAnalytics
                                .multiImageEvent(position)
                                .send(tracking)
                        }

                        is GalleryEvent.Close -> {
                            fullScreenDialogHelper.dismissDialog()
                        }

                        else -> {}
                    }
                },
            )
        }
    }
}
