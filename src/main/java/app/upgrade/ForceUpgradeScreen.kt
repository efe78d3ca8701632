/*
 * Renders a full-screen prompt that asks the user to update the app, and starts a Play in-app
 * update when its button is pressed. ForceUpgradeScreen stacks the header, image, body and button
 * in a Column. It takes tracking and context from composition locals. It measures its own size on
 * each layout pass so the visibility tracker can log an impression. The button logs a click before
 * asking the Play update manager whether an update can start.
 */
package app.upgrade

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import button.ButtonSize
import buttons.ButtonType
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSIcon
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import imagemodel.ImageType
import models.ForceUpgradeData
import models.UpgradeButtonData
import app.providers.LocalTrackingProvider
import com.ixrezo.bookings.utils.theme.AppTheme
import tracking.Tracking
import typography.TypographyStyle
import visibility.ComponentSize
import visibility.trackVisibility

/**
 * Puts the caller's modifier on the outer Box, so the screen's size cap and padding apply to the
 * image and its icon together.
 */
@Composable
fun ForceUpgradeImage(modifier: Modifier, imageRes: Int, iconRes: Int) {
    Box(
        modifier = modifier
    ) {
        EGDSImage(
            imageType = ImageType.Local(imageRes),
        ) {
            // Icon centered over the image
            EGDSIcon(
                iconRes,
                modifier = Modifier
                    .size(DesignTokens.iconSize)
                    .align(Alignment.Center),
            )
        }
    }
}

@Composable
fun ForceUpgradeScreen(data: ForceUpgradeData) {
    AppTheme {
        val tracking = LocalTrackingProvider.current.tracking
        val context = LocalContext.current

        // These hold the container's last measured size in pixels and start at 0. The first
        // composition therefore passes ComponentSize(0, 0) to trackVisibility until
        // onGloballyPositioned writes a real size and triggers recomposition.
        var height by remember { mutableStateOf(0) }
        var width by remember { mutableStateOf(0) }

        val appUpdateManager = AppUpdateManagerFactory.create(context)

        Column(
            Modifier
                .testTag("ForceUpgradeScreenContainer")
                .fillMaxSize()
                .onGloballyPositioned { layout ->
                    height = layout.size.height
                    width = layout.size.width
                }
                .trackVisibility(data.impressionTracking, ComponentSize(height, width)) {
                    // Runs from trackVisibility's callback and logs the impression with reason
                    // "force_upgrade" and data.impressionTracking.
                    tracking.track(createForceUpgradeImpression("force_upgrade"), data.impressionTracking)
                }
        ) {
            ForceUpgradeHeader(data)
            // weight(1f, fill = false) lets the image use up to the space the other children
            // leave, but also shrink below it. heightIn caps its height. The empty
            // clearAndSetSemantics block removes the image and its icon from the semantics tree,
            // so screen readers skip them.
            ForceUpgradeImage(
                modifier = Modifier
                    .testTag("ForceUpgradeImage")
                    .clearAndSetSemantics { }
                    .weight(1f, fill = false)
                    .heightIn(max = DesignTokens.imageMaxHeight)
                    .padding(
                        vertical = DesignTokens.imageVerticalSpacing,
                        horizontal = DesignTokens.imageHorizontalSpacing,
                    ),
                imageRes = data.imageRes,
                iconRes = data.iconRes
            )
            ForceUpgradeBody(data)
            // trackingSource becomes the click event's actionReason. updateType is left at its
            // IMMEDIATE default.
            AppUpgradeButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = DesignTokens.contentHorizontalSpacing,
                        end = DesignTokens.contentHorizontalSpacing,
                        top = DesignTokens.buttonVerticalSpacing,
                        bottom = DesignTokens.buttonVerticalSpacing,
                    ),
                data = data.buttonData,
                appUpdateManager = appUpdateManager,
                tracking = tracking,
                trackingSource = "force_update_accepted",
            )
        }
    }
}

@Composable
fun AppUpgradeButton(
    modifier: Modifier = Modifier,
    updateType: Int = AppUpdateType.IMMEDIATE,
    data: UpgradeButtonData,
    appUpdateManager: AppUpdateManager,
    onClick: () -> Unit = {},
    trackingSource: String,
    tracking: Tracking,
) {
    // This must be registered here during composition, because rememberLauncherForActivityResult
    // is composable and cannot be called from the click handler. Its result callback ignores the
    // outcome, so no code here reacts to a cancelled or failed update.
    val updateFlowResult = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { _ -> }
    )

    // A click tracks the event first, then requests appUpdateInfo asynchronously. onClick() runs
    // as soon as the listener is attached, before the answer arrives. The flow starts only when
    // Play reports UPDATE_AVAILABLE and allows updateType. With no update available, a click just
    // logs and calls onClick. Only a success listener is attached, so a failed lookup starts
    // nothing.
    EGDSButton(
        type = ButtonType.Primary(ButtonSize.LARGE),
        text = data.label,
        accessibility = data.accessibility,
        onClick = {
            tracking.track(createForceUpgradeClick(trackingSource), data.action)

            // Check for updates
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(updateType)) {
                    // Start the in-app update flow
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateFlowResult,
                        AppUpdateOptions.newBuilder(updateType).build()
                    )
                }
            }
            onClick()
        },
        modifier = modifier
            .testTag("ForceUpgradeButton"),
    )
}

/**
 * The body uses the same horizontal inset as the button, so their edges line up.
 */
@Composable
fun ForceUpgradeBody(data: ForceUpgradeData) {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = DesignTokens.contentHorizontalSpacing)
        .testTag("ForceUpgradeBody")

    EGDSText(
        data.body,
        TypographyStyle.Body(textAlign = TextAlign.Center),
        modifier,
    )
}

/**
 * Unlike the body and button, the heading spans the full width with no horizontal padding.
 */
@Composable
fun ForceUpgradeHeader(data: ForceUpgradeData) {
    val modifier = Modifier
        .testTag("ForceUpgradeHeader")
        .fillMaxWidth()

    EGDSHeading(
        data.header,
        modifier,
        textAlign = TextAlign.Center,
    )
}
