/*
 * Opens review photos in a full-screen gallery dialog and routes the gallery's close and header
 * actions. showGalleryDialog shows a dialog whose content runs galleryContent, then
 * galleryWrapper, then galleryPager, which renders FullScreenMediaGallery. Tracking, the signal
 * source and tracking info are resolved inside composition and passed down explicitly to the plain
 * handlers. Closing calls the caller's callback, closes the dialog, then tracks the position.
 * Other actions go through onGalleryAction to handleAction, which may close the dialog, trigger
 * scroll-to-room, or track a swipe.
 */
package productreviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import productcarousel.ListingsHeaderArgs
import app.tracking.trackGallerySwipe
import gj4.ThemeHolder
import hj2.DialogHelper
import hj2.DialogParams
import hk3.FullScreenMediaGallery
import app.providers.SharedProviders
import l14.Tracking
import l14.TrackingFactory
import o40.ReviewMedia
import pj3.SignalEvent
import app.analytics4.trackGalleryPosition
import rt0.EgSignalProvider
import ug4.ScaffoldDefaults
import ug4.ThemeLocals
import vg4.Scaffold
import yt0.AncillaryRequest
import yt0.CoroutineScopeProvider

/**
 * Dispatches on the action type; a Close closes the dialog, and action types other than the three
 * checked here fall through with no effect.
 */
fun handleAction(
    action: ListingsHeaderArgs,
    dialogHelper: DialogHelper,
    mediaGalleryDialog: ReviewMedia.MediaGalleryDialog?,
    tracking: Tracking,
    signalProvider: EgSignalProvider,
    onScrollToRoomButtonClick: Function1<Boolean, Unit>,
    trackingInfo: AncillaryRequest?
) {
    if (action is ListingsHeaderArgs.Close) {
        dialogHelper.close()
        return
    }
    if (action is ListingsHeaderArgs.ScrollToRoom) {
        // A disabled ScrollToRoom does nothing; an enabled one calls the callback with true before
        // publishing the signal.
        if (action.enabled) {
            onScrollToRoomButtonClick(true)
            signalProvider.publish(SignalEvent())
            return
        }
        return
    }
    if (action is ListingsHeaderArgs.SwipeGallery) {
        // Swipes are tracked only when the dialog has a target for that direction
        if (mediaGalleryDialog.getMediaUrl(action.isSwipeRight) != null) {
            trackGallerySwipe(tracking, action.index, action.isSwipeRight, mediaGalleryDialog, trackingInfo)
        }
    }
}

/**
 * Shows nothing when result is null, its photos are null or empty, or index is null. For example,
 * three photos and index 1 open the dialog at the second photo.
 */
fun showGalleryDialog(
    index: Int?,
    result: GalleryState.PhotosState?,
    dialogHelper: DialogHelper,
    onScrollToRoomButtonClick: Function1<Boolean, Unit>,
    onCloseButtonCLick: Function0<Unit>
) {
    val list = result?.photos
    if (list != null && list.isNotEmpty()) {
        if (index == null) {
            return
        }
        // result is non-null here because list was read from it, so the assertion holds.
        val paramsBuilder: @Composable () -> Unit = {
            galleryContent(list, index, result!!, onCloseButtonCLick, dialogHelper, onScrollToRoomButtonClick)
        }
        dialogHelper.show(DialogParams(toolbar = null, content = paramsBuilder))
    }
}

@Composable
fun galleryContent(
    list: List<ReviewMedia.Photo>,
    index: Int?,
    result: GalleryState.PhotosState,
    onClose: Function0<Unit>,
    dialogHelper: DialogHelper,
    onScrollToRoomButtonClick: Function1<Boolean, Unit>
) {
    // The dialog content gets the current theme holder value under the theme local, so the gallery
    // is styled with it.
    CompositionLocalProvider(ThemeLocals.localTheme() provides ThemeHolder.current()) {
        galleryWrapper(list, index, result, onClose, dialogHelper, onScrollToRoomButtonClick)
    }
}

@Composable
fun galleryWrapper(
    list: List<ReviewMedia.Photo>,
    index: Int?,
    result: GalleryState.PhotosState,
    onClose: Function0<Unit>,
    dialogHelper: DialogHelper,
    onScrollToRoomButtonClick: Function1<Boolean, Unit>
) {
    // These are read during composition because the close and action handlers below run outside
    // it.
    val tracking = TrackingFactory.create(SharedProviders.getTrackingProvider().current)
    val signalProvider = SharedProviders.getSignalSource().current
    val scope = CoroutineScopeProvider.current().trackingInfo
    Scaffold(ScaffoldDefaults.style()) {
        galleryPager(list, index, result, onClose, dialogHelper, tracking, signalProvider, onScrollToRoomButtonClick, scope)
    }
}

/**
 * Builds media items from the photos and a review request from the dialog data. index must be
 * non-null; showGalleryDialog only composes this after checking it.
 */
@Composable
fun galleryPager(
    list: List<ReviewMedia.Photo>,
    index: Int?,
    result: GalleryState.PhotosState,
    onClose: Function0<Unit>,
    dialogHelper: DialogHelper,
    tracking: Tracking,
    signalProvider: EgSignalProvider,
    onScrollToRoomButtonClick: Function1<Boolean, Unit>,
    scope: AncillaryRequest?
) {
    val mediaItems = list.getMediaItems()
    val spotlightRequest = result.mediaGalleryDialog.createReviewRequest()
    // remember keeps the same callback instance across recompositions and rebuilds it only when
    // one of the listed inputs changes.
    val onClosePager = remember(onClose, dialogHelper, tracking, result, index) {
        { closeGallery(onClose, dialogHelper, tracking, result, index) }
    }
    val onActionPager = remember(dialogHelper, result, tracking, signalProvider, onScrollToRoomButtonClick, scope) {
        { action: ListingsHeaderArgs ->
            onGalleryAction(dialogHelper, result, tracking, signalProvider, onScrollToRoomButtonClick, scope, action)
        }
    }
    FullScreenMediaGallery(
        mediaItems = mediaItems,
        selectedIndex = index!!,
        isFullScreen = true,
        onClose = onClosePager,
        request = spotlightRequest,
        onAction = onActionPager,
        header = null
    )
}

/**
 * Order: the caller's callback, then closing the dialog, then tracking. The tracked index is the
 * one the gallery opened at, captured when the callback was built.
 */
private fun closeGallery(
    onClose: Function0<Unit>,
    dialogHelper: DialogHelper,
    tracking: Tracking,
    result: GalleryState.PhotosState,
    index: Int?
) {
    onClose()
    dialogHelper.close()
    trackGalleryPosition(
        tracking = tracking,
        productId = result.mediaGalleryDialog.getMediaId(),
        index = index
    )
}

/**
 * Adapts the pager's action callback by taking the dialog data out of result.
 */
private fun onGalleryAction(
    dialogHelper: DialogHelper,
    result: GalleryState.PhotosState,
    tracking: Tracking,
    signalProvider: EgSignalProvider,
    onScrollToRoomButtonClick: Function1<Boolean, Unit>,
    trackingInfo: AncillaryRequest?,
    action: ListingsHeaderArgs
) {
    handleAction(action, dialogHelper, result.mediaGalleryDialog, tracking, signalProvider, onScrollToRoomButtonClick, trackingInfo)
}
