/*
 * Builds the header of the video submission flow: an icon button on the start side and a centered
 * title, plus two confirmation dialogs. The showBackButton flag picks between a back button and a
 * close button. On the upload screen a back tap opens the keep-or-change dialog, and on the
 * uploading screen it opens the resume-or-cancel dialog; each also logs an impression. The header
 * owns the two remembered visibility flags, which the dialogs clear through their toggle
 * callbacks. Dialog text and analytics payloads are read from server fragments, and each event is
 * logged only when its nested payload chain is fully present.
 */
package affiliate.submitvideo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.renvarix.egds.components.core.composables.I
import com.renvarix.egds.components.core.composables.j
import com.renvarix.egds.components.core.composables.t
import com.renvarix.egds.tokens.R
import com.renvarix.egds.tokens.c_2

import dialog.ButtonModel
import dialog.ButtonOrientation

import text.TextVariant
import text.TextWeight

import analytics.trackAffiliateKeepVideo
import analytics.trackAffiliateResumeUpload
import analytics.trackAffiliateShowDialog
import analytics.trackAffiliateUploadAction
import analytics.trackAffiliateUploadCancel
import analytics.trackAffiliateUploadClose

import providers.LocalTracking

import tracking.Tracking
import tracking.trackingOf

import fragments.SubmitVideoResponse
import fragments.SuccessResponseFragment
import fragments.UploadDialogContent

import button.ButtonContent
import button.ButtonType
import button.IconButtonModel
import button.TextSize

/**
 * The screen value decides which dialog a back tap opens and which payload a close tap reports.
 * resetState is passed unchanged to both dialogs.
 */
@Composable
fun SubmitTravelVideoHeader(
    screen: VideoHeaderScreen,
    showBackButton: Boolean,
    successResponseFragment: SuccessResponseFragment,
    submitVideoSuccessResponse: SubmitVideoResponse?,
    title: String?,
    resetState: () -> Unit,
    onDismiss: () -> Unit,
) {
    val tracking: Tracking = trackingOf(LocalTracking.current)
    // Both flags start false and are kept across recompositions by remember. Only the back button
    // sets them, and only the dialogs' toggle callbacks clear them.
    var isKeepOrChangeDialogVisible by remember { mutableStateOf(false) }
    var isResumeOrCancelDialogVisible by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(c_2.K6())
            .testTag("uploadVideoHeader"),
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // On any screen other than UPLOAD_SCREEN or UPLOADING_SCREEN, a back tap does nothing:
            // no flag is set and nothing is tracked.
            if (showBackButton) {
                BackButton(
                    onClick = {
                        if (screen == VideoHeaderScreen.UPLOAD_SCREEN) {
                            isKeepOrChangeDialogVisible = true
                            trackKeepOrChangeDialogShown(successResponseFragment, tracking)
                        } else if (screen == VideoHeaderScreen.UPLOADING_SCREEN) {
                            isResumeOrCancelDialogVisible = true
                            trackResumeOrCancelDialogShown(successResponseFragment, tracking)
                        }
                    },
                )
            } else {
                // onDismiss runs before the close event is reported to trackHeaderClose.
                CloseButton(
                    onDismiss = {
                        onDismiss()
                        trackHeaderClose(screen, successResponseFragment, submitVideoSuccessResponse, tracking)
                    },
                )
            }
        }

        // A null title is shown as an empty string.
        j(
            title ?: "",
            TextVariant.Weighted(TextWeight.MEDIUM),
            Modifier.align(Alignment.Center),
        )
    }
    // The dialogs sit after the Box, outside it, and read their content from the matching section
    // of successResponseFragment. A null content still renders, with empty strings for every text.
    if (isKeepOrChangeDialogVisible) {
        KeepOrChangeVideoDialog(
            dialogContent = successResponseFragment.keepOrChangeSection.data.dialog.content,
            toggleDialogVisibility = { isKeepOrChangeDialogVisible = false },
            resetState = resetState,
        )
    }
    if (isResumeOrCancelDialogVisible) {
        ResumeOrCancelUploadVideoDialog(
            dialogContent = successResponseFragment.resumeOrCancelSection.data.dialog.content,
            toggleDialogVisibility = { isResumeOrCancelDialogVisible = false },
            resetState = resetState,
        )
    }
}

/**
 * Logs the impression attached to the keep-or-change back button. A null at any step of action,
 * buttonAction, analytics or impression skips the call.
 */
fun trackKeepOrChangeDialogShown(successResponseFragment: SuccessResponseFragment, tracking: Tracking) {
    successResponseFragment.keepOrChangeSection.data.backButton.fragment.action
        ?.buttonAction?.analytics?.impression?.let { trackAffiliateShowDialog(tracking, it) }
}

/**
 * Works the same way but reads the resume-or-cancel section.
 */
fun trackResumeOrCancelDialogShown(successResponseFragment: SuccessResponseFragment, tracking: Tracking) {
    successResponseFragment.resumeOrCancelSection.data.backButton.fragment.action
        ?.buttonAction?.analytics?.impression?.let { trackAffiliateShowDialog(tracking, it) }
}

// Only the home and success screens report the close action.
fun trackHeaderClose(
    screen: VideoHeaderScreen,
    successResponseFragment: SuccessResponseFragment,
    submitVideoSuccessResponse: SubmitVideoResponse?,
    tracking: Tracking,
) {
    // The home section's close button is read without null checks. On the success screen, a null
    // submitVideoSuccessResponse or a null closeButton skips tracking.
    if (screen == VideoHeaderScreen.HOME_SCREEN) {
        successResponseFragment.homeSection.data.closeButton.fragment.action
            ?.buttonAction?.analytics?.click?.let { trackAffiliateUploadCancel(tracking, it) }
    } else if (screen == VideoHeaderScreen.SUCCESS_SCREEN && submitVideoSuccessResponse != null) {
        submitVideoSuccessResponse.closeButton?.fragment?.action
            ?.buttonAction?.analytics?.click?.let { trackAffiliateUploadCancel(tracking, it) }
    }
}

@Composable
fun KeepOrChangeVideoDialog(
    dialogContent: UploadDialogContent?,
    toggleDialogVisibility: () -> Unit,
    resetState: () -> Unit,
) {
    val tracking: Tracking = trackingOf(LocalTracking.current)
    val title = dialogContent?.title ?: ""
    // Only the first item of the first section's body is used as the message. getOrNull turns an
    // empty list into an empty message instead of an index exception.
    val message = dialogContent?.sections?.getOrNull(0)?.body?.items?.getOrNull(0)?.detail?.text ?: ""
    val keepButtonText = dialogContent?.primary?.content?.label?.text?.value ?: ""
    val changeButtonText = dialogContent?.secondary?.content?.label?.text?.value ?: ""
    // The primary button reports its action's trackable and the secondary reports its
    // uploadTrackable. If either is null, that event is skipped.
    val trackableKeep = dialogContent?.primary?.content?.action?.trackable
    val trackableChange = dialogContent?.secondary?.content?.action?.uploadTrackable
    // Both buttons hide the dialog first. Only the change button then calls resetState, and it
    // does so before logging the close event.
    t(
        title,
        message,
        ButtonOrientation.VERTICAL,
        ButtonModel(
            text = keepButtonText,
            onClick = {
                toggleDialogVisibility()
                trackableKeep?.let { trackAffiliateKeepVideo(tracking, it) }
            },
        ),
        ButtonModel(
            text = changeButtonText,
            onClick = {
                toggleDialogVisibility()
                resetState()
                trackableChange?.let { trackAffiliateUploadClose(tracking, it) }
            },
        ),
    ) {
        // The dialog is closed only through its buttons.
    }
}

/**
 * Wraps the given onClick in the button's click lambda. The uploadVideoBack tag lets UI tests
 * locate the button.
 */
@Composable
fun BackButton(onClick: () -> Unit) {
    I(
        IconButtonModel(
            ButtonType.Sized(TextSize.LARGE_ICON_ONLY),
            ButtonContent.IconContent(R.drawable.icon__arrow_back),
        ),
        {
            onClick()
        },
        Modifier.testTag("uploadVideoBack"),
    )
}

/**
 * Same shape as BackButton, but with the close icon and the uploadVideoClose test tag.
 */
@Composable
fun CloseButton(onDismiss: () -> Unit) {
    I(
        IconButtonModel(
            ButtonType.Sized(TextSize.LARGE_ICON_ONLY),
            ButtonContent.IconContent(R.drawable.icon__close),
        ),
        {
            onDismiss()
        },
        Modifier.testTag("uploadVideoClose"),
    )
}

/**
 * Reads its content the same way as KeepOrChangeVideoDialog, but its buttons behave differently.
 * The secondary button calls resetState before hiding the dialog. The primary button, labeled with
 * cancelButtonText, hides the dialog and logs a resume event without resetting.
 */
@Composable
fun ResumeOrCancelUploadVideoDialog(
    dialogContent: UploadDialogContent?,
    toggleDialogVisibility: () -> Unit,
    resetState: () -> Unit,
) {
    val tracking: Tracking = trackingOf(LocalTracking.current)
    val title = dialogContent?.title ?: ""
    val message = dialogContent?.sections?.getOrNull(0)?.body?.items?.getOrNull(0)?.detail?.text ?: ""
    val cancelButtonText = dialogContent?.primary?.content?.label?.text?.value ?: ""
    val resumeButtonText = dialogContent?.secondary?.content?.label?.text?.value ?: ""
    // As in the keep-or-change dialog, the primary payload comes from trackable and the secondary
    // from uploadTrackable, and a null value skips that event.
    val primaryTrackable = dialogContent?.primary?.content?.action?.trackable
    val secondaryTrackable = dialogContent?.secondary?.content?.action?.uploadTrackable
    t(
        title,
        message,
        ButtonOrientation.VERTICAL,
        ButtonModel(
            text = cancelButtonText,
            onClick = {
                toggleDialogVisibility()
                primaryTrackable?.let { trackAffiliateResumeUpload(tracking, it) }
            },
        ),
        ButtonModel(
            text = resumeButtonText,
            onClick = {
                resetState()
                toggleDialogVisibility()
                secondaryTrackable?.let { trackAffiliateUploadAction(tracking, it) }
            },
        ),
    ) {
        // The dialog is closed only through its buttons.
    }
}
