/*
 * Shows an error bottom sheet for a post-ancillary flow while a flag in the dialog data's state
 * map is set. The flag is read under the key the data supplies. The sheet body is built from the
 * data's title, body, button texts, actions and icon. Dismissing the sheet records the dismiss
 * analytics and then writes false under the same key, which is the value the show check reads.
 */
package flights.postancillary

import analytics.AnalyticsHelper
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import badges.ProductBadge
import bottomsheet.BottomSheetComponents
import icons.IconResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import models.PostAncillaryErrorDialogData
import app.providers.SharedProviders
import requests.AncillaryRequest
import sheets.SheetType
import tracking.Tracking

@Composable
fun postAncillaryErrorDialog(
    postAncillaryErrorDialogData: PostAncillaryErrorDialogData
) {
    // requireNotNull throws IllegalStateException when the tracking provider has no current value,
    // so this composable needs one supplied above it.
    val tracking = requireNotNull(SharedProviders.getTrackingProvider().current).tracking
    val coroutineScope = rememberCoroutineScope()

    // A key with no entry counts as false, so the sheet stays hidden until something puts true
    // under this key.
    val dialogValue = postAncillaryErrorDialogData.dialogState()[postAncillaryErrorDialogData.dialogKey()] ?: false
    if (dialogValue) {
        BottomSheetComponents.bottomSheet(
            SheetType.Sheet(
                onDismiss = { dismissErrorDialog(tracking, postAncillaryErrorDialogData, coroutineScope) },
                content = { errorDialogContent(postAncillaryErrorDialogData) }
            ),
            sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.HalfExpanded
            )
        )
    }
}

@Composable
private fun errorDialogContent(data: PostAncillaryErrorDialogData) {
    val title = data.title()
    val body = data.body()
    val primaryButtonText = data.primaryButtonText()
    val primaryAction = data.primaryAction()
    val secondaryButtonText = data.secondaryButtonText()
    val secondaryAction = data.secondaryAction()


    // With no icon, the content description falls back to an empty string.
    val contentDescription: String = data.errorIcon().icon()?.description() ?: ""
    // With no icon or no token, the icon id is 0 rather than a resolved resource.
    val icon: Int =
        data.errorIcon().icon()?.token()?.let { icon ->
            IconResolver.resolve(icon)
        } ?: 0



    // The badge is fixed to WARNING no matter what the data holds.
    ErrorDialogComponents.render(
        title = title,
        body = body,
        primaryButtonText = primaryButtonText,
        secondaryButtonText = secondaryButtonText,
        icon = icon,
        contentDescription = contentDescription,
        badgeState = ProductBadge.WARNING,
        primaryClickAction = primaryAction,
        secondaryClickAction = secondaryAction
    )
}

private fun dismissErrorDialog(
    tracking: Tracking,
    data: PostAncillaryErrorDialogData,
    coroutineScope: CoroutineScope
) {
    // Analytics are sent synchronously, before the flag is cleared, so they are recorded even if
    // the launched write below never runs.
    AnalyticsHelper.track(tracking, AncillaryRequest.toAnalytics(data.dismissAnalytics()))
    // The write runs on the composition's coroutine scope, so it is cancelled if this composable
    // leaves composition before it executes.
    coroutineScope.launch {
        data.dialogState().put(data.dialogKey(), false)
    }
}
