/*
 * Shows a server-driven drawer as a modal bottom sheet inside a full-screen dialog fragment. The
 * fragment decodes a JSON navigation argument into an open-drawer action. It then builds a Compose
 * tree that renders the drawer's optional heading, image, texts and button. Three close paths
 * exist: swiping the sheet to hidden, the sheet's own dismiss callback, and the drawer button.
 * Each of them reports the analytics of the matching action as a click through the shared tracker,
 * then dismisses the fragment. A back-press handler is added in onResume.
 */
package com.ixrezo.bookings.sdui.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.navigation.fragment.navArgs
import bottomsheet.EgdsBottomSheet
import button.ButtonLayout
import button.ButtonSize
import button.ButtonType
import com.ixrezo.bookings.androidcommon.dialog.FullScreenDialogFragment
import com.ixrezo.bookings.androidcommon.extensions.addNavigateUpOnBackPressedCallback
import com.ixrezo.bookings.androidcommon.navigation.TripsAction
import com.ixrezo.bookings.data.sdui.SDUIAction
import com.ixrezo.bookings.data.sdui.SDUIImage
import com.ixrezo.bookings.utils.theme.AppTheme
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import composition.LocalTracking
import errorhandling.ErrorBoundary
import headings.HeadingText
import image.AspectRatio
import image.CornerPosition
import image.CornerRadius
import image.ImageFit
import image.ImageRoundCorners
import image.ImageSizing
import image.ImageSource
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import models.TextModel
import sheet.BottomSheetType
import tracking.Tracker
import types.EventType
import types.HeadingType
import typography.TextStyles

class TripsOpenDrawerDialog : FullScreenDialogFragment() {

    /**
     * Supplies the JSON string that onCreateView decodes; the generated args class reads it from
     * the fragment's arguments bundle.
     */
    private val args: TripsComposableDrawerFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Decoding runs on every onCreateView and sits outside setContent, so malformed JSON or a
        // mismatched shape throws here rather than inside the ErrorBoundary below.
        val tripsAction = Json.decodeFromString<TripsAction.OpenDrawerAction>(args.tripsDrawerArguments)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    ErrorBoundary.DefaultErrorContent {
                        val tracking = LocalTracking.current.tracking
                        // The sheet opens expanded, and skipHalfExpanded removes the half state,
                        // so it only moves between expanded and hidden. confirmValueChange always
                        // returns true, so every proposed change is accepted; the Hidden case also
                        // tracks and dismisses.
                        val sheetState = rememberModalBottomSheetState(
                            initialValue = ModalBottomSheetValue.Expanded,
                            confirmValueChange = { proposedState ->
                                // Swiping the sheet away closes the drawer like the toolbar action does.
                                if (proposedState == ModalBottomSheetValue.Hidden) {
                                    // Uses the toolbar primary button's action, the same one
                                    // onDismiss reports, so a swipe-away and the sheet's close
                                    // report the same event; a missing link anywhere in the chain
                                    // passes null and nothing is tracked.
                                    trackEvent(tripsAction.drawer.toolbar?.actions?.primary?.button?.action, tracking)
                                    dismiss()
                                }
                                true
                            },
                            skipHalfExpanded = true
                        )
                        // The scope belongs to this composition and is used only to launch the
                        // hide animation, which is a suspend call.
                        val scope = rememberCoroutineScope()

                        // The title is empty and the header is hidden, so the drawer content
                        // supplies all visible text; shouldForceOpen and isFullScreen are passed
                        // through to the design-system sheet.
                        EgdsBottomSheet(
                            BottomSheetType.Standard(
                                title = "",
                                onDismiss = {
                                    trackEvent(tripsAction.drawer.toolbar?.actions?.primary?.button?.action, tracking)
                                    scope.launch { sheetState.hide() }
                                    dismiss()
                                },
                                showHeader = false,
                                content = {
                                    Content(tripsAction) {
                                        // The hide is launched asynchronously and dismiss follows
                                        // at once without waiting for it; the drawer button
                                        // reports drawer.buttons' action, not the toolbar one.
                                        scope.launch { sheetState.hide() }
                                        trackEvent(tripsAction.drawer.buttons?.action, tracking)
                                        dismiss()
                                    }
                                }
                            ),
                            modifier = Modifier.testTag("EGDSBottomSheetDrawer"),
                            sheetState = sheetState,
                            shouldForceOpen = true,
                            isFullScreen = false
                        )
                    }
                }
            }
        }
    }

    /**
     * A null action or an action without analytics tracks nothing; otherwise refId and link are
     * sent with the CLICK raw value as the event type.
     */
    private fun trackEvent(action: SDUIAction?, tracking: Tracker) {
        action?.let { eventAction ->
            eventAction.analytics?.let {
                tracking.track(it.refId, it.link, EventType.CLICK.rawValue)
            }
        }
    }

    /**
     * Each drawer field is drawn only when non-null, so a drawer with no fields shows just the
     * divider over an empty padded white column. Spacers precede only the secondary text and the
     * button, so the heading, image and primary text stack with no extra gap. onClose is wired to
     * the button alone; the close paths in onCreateView use other callbacks.
     */
    @Composable
    fun Content(action: TripsAction.OpenDrawerAction, onClose: () -> Unit) {
        Column(
            modifier = Modifier.testTag("ContentDrawer"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Divider(color = Color.LightGray)
            Column(
                modifier = Modifier.fillMaxWidth().fillMaxHeight().background(Color.White)
                    .padding(all = DesignTokens.contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                action.drawer.heading?.let {
                    // The heading string is wrapped as an H3 text model with null passed as its
                    // third argument.
                    HeadingText(
                        modifier = Modifier.testTag("EGDSHeadingDrawer"),
                        text = TextModel(it, HeadingType.H3, null)
                    )
                }
                action.drawer.image?.let { imageContent(it) }
                action.drawer.primaryText?.let {
                    EGDSText(
                        text = it.text,
                        style = TextStyles.Body(),
                        modifier = Modifier.testTag("PrimaryTextDrawer")
                    )
                }
                action.drawer.secondaryText?.let {
                    Spacer(Modifier.height(DesignTokens.itemSpacing))
                    EGDSText(
                        text = it.text,
                        style = TextStyles.Body(),
                        modifier = Modifier.testTag("SecondaryTextDrawer")
                    )
                }
                action.drawer.buttons?.let {
                    Spacer(Modifier.height(DesignTokens.itemSpacing))
                    // Full-width primary button whose click runs the caller's onClose; it appears
                    // only when drawer.buttons is present.
                    EGDSButton(
                        type = ButtonType.Primary(ButtonSize.MEDIUM),
                        onClick = onClose,
                        modifier = Modifier.fillMaxWidth().testTag("ButtonDrawer"),
                        layout = ButtonLayout.FullWidth,
                        primary = it.primary
                    )
                }
            }
        }
    }

    /**
     * Loads the image from its remote URL at a fixed 16:9 ratio, fitted with CONTAIN so it is not
     * cropped, rounding only the top corners; the description becomes the accessibility content
     * description.
     */
    @Composable
    fun imageContent(sduiImage: SDUIImage) {
        EGDSImage(
            image = ImageSource.Remote(sduiImage.url, true),
            modifier = Modifier.testTag("ImageDrawer"),
            contentDescription = sduiImage.description,
            sizing = ImageSizing.Fit(),
            aspectRatio = AspectRatio.RATIO16x9,
            roundCorners = ImageRoundCorners(CornerRadius.STANDARD, setOf(CornerPosition.TOP)),
            contentScale = ImageFit.CONTAIN
        )
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume rather than once at creation, so the call repeats every time the
        // fragment resumes.
        addNavigateUpOnBackPressedCallback()
    }
}
