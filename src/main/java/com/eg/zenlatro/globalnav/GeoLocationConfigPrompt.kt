/*
 * Shows a bottom-sheet soft prompt asking the user to enable location and logs analytics for each
 * interaction. GeoLocationPrompt wraps GeoLocationSheetContent in a non-full-screen
 * CompactTripItem sheet and passes the tracker down, so every button logs to the same tracker. An
 * impression event fires when the prompt appears. Close, Allow and Deny each log a click event
 * before running the caller's callbacks, and every path ends by calling onDismissClick with false.
 */
package com.eg.zenlatro.globalnav

import analytics.trackEvent
import app.content.EventType2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import button.ButtonSize
import buttons.ButtonType
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.ElevationTokens
import imagemodel.ImageType
import providers.LocalTracking
import tracking.Tracking
import sheet.CompactTripItem
import sheettype.SheetType
import typography.HeadingType
import typography.TextTheme
import typography.TypographyStyle

@Composable
fun GeoLocationConfigPrompt(
    textTheme: TextTheme,
    onDismissClick: (Boolean) -> Unit,
    onEnableLocationClickCallBack : () -> Unit,
) {
    // The tracker is read from the composition local once here and reused by the impression
    // effect, the close handlers and the buttons below.
    val tracking = LocalTracking.current.tracking
    // This runs in an effect keyed once per display, so the impression event is logged once
    // when the prompt enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        trackEvent(
            tracking,
            clientSideAnalytics = buildClientSideAnalytics(
                linkName = "App.LS.City_location.Soft_prompt.Viewed",
                referrerId = "App.LS.City_location.Soft_prompt.Viewed",
                eventType = EventType2.IMPRESSION
            )
        )
    }

    // This is Compose UI's built-in close-sheet string, passed to the sheet as the accessibility
    // label for its close control.
    val accessibilityCloseDescription = stringResource(id = androidx.compose.ui.R.string.close_sheet)

    // This logs the close click and then dismisses with false. It is handed to
    // SheetType.ModuleLevel as the close action for the module-level sheet.
    val trackCloseAndDismiss = {
        trackEvent(
            tracking,
            clientSideAnalytics = buildClientSideAnalytics(
                linkName = "App.LS.City_location.Soft_prompt.Close.Clicked",
                referrerId = "App.LS.City_location.Soft_prompt.Close.Clicked",
                eventType = EventType2.CLICK
            )
        )
        onDismissClick(false)
    }

    // The sheet body is built as a lambda so the sheet decides when to compose it. The tracker is
    // passed explicitly because the content functions take it as a parameter.
    val content : (@Composable () -> Unit) = {
        GeoLocationSheetContent(textTheme, onDismissClick, onEnableLocationClickCallBack, tracking)
    }

    // The outer sheet's own dismiss lambda logs the same Close.Clicked event and passes the same
    // false flag as trackCloseAndDismiss.
    CompactTripItem(
        modifier = Modifier.background(ColorTokens.backgroundColor()),
        onDismissClick = {
            trackEvent(
                tracking,
                clientSideAnalytics = buildClientSideAnalytics(
                    linkName = "App.LS.City_location.Soft_prompt.Close.Clicked",
                    referrerId = "App.LS.City_location.Soft_prompt.Close.Clicked",
                    eventType = EventType2.CLICK
                )
            )
        onDismissClick(false)
         },
        content = SheetType.ModuleLevel(
            "",
            trackCloseAndDismiss,
            accessibilityCloseDescription,
            isFullWidth = false,
            content = content
        ),
        isFullScreen = false
    )
}

/**
 * Lays out the prompt top to bottom: image, heading, description, then the allow and not-now
 * buttons. The button clicks go to the private handlers below.
 */
@Composable
fun GeoLocationSheetContent(
    textTheme: TextTheme,
    onDismissClick: (Boolean) -> Unit,
    onEnableLocationClickCallBack: () -> Unit,
    tracking: Tracking
) {
    Column(
        Modifier.padding(top = DesignTokens.contentTopSpacing()).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Width and height use the same token, so the image area is a fixed square whatever the
        // remote image's size.
        Box(
            modifier = Modifier
                .width(DesignTokens.imageContainerSize())
                .height(DesignTokens.imageContainerSize())
        ) {
            // The image URL comes from a string resource. Clip and shadow use the same corner
            // radius, so the shadow outline follows the rounded clip.
            EGDSImage(
                imageType = ImageType.Remote(
                    imageUrl = stringResource(R.string.geo_prompt_img_url)
                ),
                modifier = Modifier
                    .clip(RoundedCornerShape(DesignTokens.imageCornerRadius()))
                    .shadow(
                        ElevationTokens.elevation().shadow,
                        RoundedCornerShape(DesignTokens.imageCornerRadius())
                    )
            )
        }

        // Heading
        EGDSHeading(
            text = stringResource(R.string.geolocation_prompt_heading),
            headingType = HeadingType.Standard,
            modifier = Modifier.padding(top = DesignTokens.headingTopSpacing()),
            textAlign = TextAlign.Center,
        )

        // Description
        EGDSText(
            text = stringResource(R.string.geolocation_prompt_subheading),
            style = TypographyStyle.Themed(theme = textTheme, textAlign = TextAlign.Center),
            modifier = Modifier
                .padding(top = DesignTokens.subheadingTopSpacing())
                .fillMaxWidth(0.8f),
        )

        // Primary CTA
        EGDSButton(
            type = ButtonType.Primary(ButtonSize.MEDIUM),
            text = stringResource(R.string.enable_location_btn_label),
            onClick = { onAllowLocationClicked(tracking, onEnableLocationClickCallBack, onDismissClick) },
            modifier = Modifier.padding(top = DesignTokens.buttonTopSpacing()),
        )
        // This is the secondary not-now button. It logs a Deny click and dismisses without calling
        // the enable-location callback.
        EGDSButton(
            onClick = {
                onDenyLocationClicked(tracking, onDismissClick)
            },
            modifier = Modifier.padding(top = DesignTokens.buttonTopSpacing()),
            type = ButtonType.Secondary(ButtonSize.MEDIUM),
            text = stringResource(R.string.geolocation_not_now_btn_label)
        )
    }
}
/**
 * Handles the primary button: it tracks the click, asks the caller to enable location, then closes
 * the prompt.
 */
private fun onAllowLocationClicked(
    tracking: Tracking,
    onEnableLocationClickCallBack: () -> Unit,
    onDismissClick: (Boolean) -> Unit
) {
    trackEvent(
        tracking,
        clientSideAnalytics = buildClientSideAnalytics(
            linkName = "App.LS.City_location.Soft_prompt.Allow.Clicked",
            referrerId = "App.LS.City_location.Soft_prompt.Allow.Clicked",
            eventType = EventType2.CLICK
        )
    )
    // The enable callback runs before the dismiss callback. The caller's location request is
    // therefore started while the prompt is still showing.
    onEnableLocationClickCallBack()
    onDismissClick(false)
}

/**
 * Deny differs from close only in its analytics event name. Both dismiss with false.
 */
private fun onDenyLocationClicked(tracking: Tracking, onDismissClick: (Boolean) -> Unit) {
    trackEvent(
        tracking,
        clientSideAnalytics = buildClientSideAnalytics(
            linkName = "App.LS.City_location.Soft_prompt.Deny.Clicked",
            referrerId = "App.LS.City_location.Soft_prompt.Deny.Clicked",
            eventType = EventType2.CLICK
        )
    )
    onDismissClick(false)
}

private fun buildClientSideAnalytics(
    linkName: String,
    referrerId: String,
    eventType: EventType2
): ClientSideAnalytics {
    // Arguments are positional, so they must stay in the constructor's linkName, referrerId,
    // eventType order. Every caller here passes the same string as both linkName and referrerId.
    return ClientSideAnalytics(linkName, referrerId, eventType)
}
