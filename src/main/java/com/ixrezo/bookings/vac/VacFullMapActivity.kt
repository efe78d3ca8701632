/*
 * Shows a full-screen map in an edge-to-edge Compose screen, with a small close toolbar drawn on
 * top of it. onCreate reads a deeplink string extra and has the view model turn it into a
 * ReviewItem. That ReviewItem is passed to FullScreenMap. The toolbar's measured height plus the
 * top safe-drawing inset becomes the map's top padding, so map content starts below the toolbar.
 * The close icon and the system back press both call trackMapClosedEventAndFinish, which reports a
 * close event and then finishes the activity.
 */
package com.ixrezo.bookings.vac

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.ixrezo.bookings.utils.theme.AppTheme
import com.renvarix.egds.tokens.SpacingTokens
import sharedui.SharedUI
import components.Toolbar
import providers.LocalTrackingProvider
import telemetry.Tracking
import telemetry.createTracking
import toolbar.ToolbarNavigationIconType
import toolbar.ToolbarSize
import toolbar.ToolbarStyle
import analytics.ActionContext
import analytics.Event
import analytics.EventDetails
import analytics.PageIdentity
import analytics.PointOfSale
import mapview.FullScreenMap
import mapview.MapPaddings

class VacFullMapActivity : Hilt_VacFullMapActivity() {
    private val viewModel: VacFullMapViewModel by viewModels()

    private fun Tracking.trackMapClosedEventAndFinish() {
        val conversationId = intent.getStringExtra("conversation_id")
        val conversationType = intent.getStringExtra("conversation_type")

        // The event is sent only when both conversation extras are present; if either is missing
        // no event is sent, but finish below still runs in every case.
        if (conversationId != null && conversationType != null) {
            trackEvent(
                Event(
                    pageIdentity = PageIdentity(),
                    pos = PointOfSale(),
                    actionContextId = ActionContext(
                        actionName = "AI_Agent_chat_Window",
                    ),
                    eventDetails = EventDetails(
                        conversationId = conversationId,
                        conversationType = conversationType,
                    )
                )
            )
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Null when the extra is absent; the view model then returns a null ReviewItem, which is
        // passed to FullScreenMap unchanged.
        val deeplink = intent.getStringExtra("full_screen_map_deeplink")
        val reviewItem = viewModel.parseDeeplinkJsonToCriteria(deeplink)

        setContent {
            SharedUI.provideCompositionLocals {
                AppTheme {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .testTag("VAC_FULL_MAP_SCREEN")
                    ) {
                        // Measured height of the toolbar, so the map content starts below it
                        var footerHeight by remember { mutableStateOf(0.dp) }
                        // footerHeight starts at 0.dp, so the first frame pads the map by the top
                        // inset alone; once the toolbar is measured, the state change recomposes
                        // with the full offset.
                        val safeDrawingInsets = WindowInsets.safeDrawing.asPaddingValues()
                        val topInset = safeDrawingInsets.calculateTopPadding()
                        val bottomInset = safeDrawingInsets.calculateBottomPadding()
                        val density = LocalDensity.current

                        // Built during composition from LocalTrackingProvider, so both close paths
                        // below share this instance.
                        val tracking = createTracking(LocalTrackingProvider.current)

                        // Registered with the activity as lifecycle owner; the enabled callback
                        // replaces default back handling, so back takes the same track-and-finish
                        // path as the close icon.
                        onBackPressedDispatcher.addCallback(
                            this@VacFullMapActivity,
                            object : OnBackPressedCallback(true) {
                                override fun handleOnBackPressed() {
                                    tracking.trackMapClosedEventAndFinish()
                                }
                            }
                        )

                        // zIndex(1f) draws the toolbar above the map, which is declared later in
                        // the Box and would otherwise cover it. onGloballyPositioned converts the
                        // pixel height to dp, e.g. 168 px at density 3 gives 56.dp.
                        Toolbar(
                            topBarConfig = ToolbarStyle.Standard(
                                size = ToolbarSize.SMALL,
                            ),
                            topBarNavigationIconType = ToolbarNavigationIconType.CLOSE,
                            onClickNavigationIcon = { tracking.trackMapClosedEventAndFinish() },
                            modifier = Modifier
                                .zIndex(1f)
                                .padding(top = topInset)
                                .onGloballyPositioned { footerHeight = with(density) { it.size.height.toDp() } }
                        )

                        // Content padding is the screen horizontal spacing on both sides, topInset
                        // plus the toolbar height on top (24.dp + 56.dp = 80.dp), and the bottom
                        // inset below; the second PaddingValues sets only the bottom.
                        FullScreenMap(
                            modifier = Modifier.fillMaxSize(),
                            reviewItemInput = reviewItem,
                            insets = MapPaddings(
                                PaddingValues(
                                    SpacingTokens.screenHorizontalSpacing,
                                    topInset + footerHeight,
                                    SpacingTokens.screenHorizontalSpacing,
                                    bottomInset,
                                ),
                                PaddingValues(bottom = bottomInset),
                            )
                        )
                    }
                }
            }
        }
    }
}
