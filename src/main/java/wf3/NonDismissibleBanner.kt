/*
 * Renders a full-screen dialog from a BannerData: a brand mark, a title, the first body text, a
 * link and a primary button. NonDismissibleBanner reads the tracker from LocalTracking once and
 * lays out ShowBrandLogo, ShowTexts and ShowCTAs inside a DialogHost whose showDialog is fixed to
 * true. It passes the same tracker down to ShowCTAs. Each action runs its caller-supplied callback
 * before sending a CLICK event, and a LaunchedEffect keyed on the data sends the IMPRESSION event.
 */
package wf3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ch.BannerData
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.LinkButton
import com.renvarix.egds.components.core.composables.MimoImage
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import hj2.DialogHost
import typography.TextTheme
import typography.TextWeight
import typography.TypographyStyle
import providers.LocalTracking
import icons.drawableResourceId
import tracking.Tracking
import linkconfig.LinkSize
import linkconfig.LinkType
import buttons.ButtonSize
import buttons.ButtonType
import analytics.trackEvent
import app.content.EventType2 as EventType

/**
 * Both callbacks default to no-ops, so a caller can leave either out and the matching control then
 * only sends its click event.
 */
@Composable
fun NonDismissibleBanner(
    data: BannerData,
    firstCallback: () -> Unit = {},
    secondCallback: () -> Unit = {},
) {

    // Read here during composition because the LaunchedEffect block and the click lambdas cannot
    // read composition locals themselves; the same instance serves impression and click events.
    val tracking = LocalTracking.current.tracking
    DialogHost(
        isCancelable = true,
        showDialog = true,
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF0D3880))
        ) {

            // The inner column centers logo, texts and actions vertically and applies large
            // horizontal padding, so the content stays off the screen edges.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = DesignTokens.spacingLarge),
                verticalArrangement = Arrangement.Center
            ) {

                ShowBrandLogo(data)

                ShowTexts(data)

                ShowCTAs(
                    data = data,
                    tracking = tracking,
                    firstCallback = firstCallback,
                    secondCallback = secondCallback,
                )

            }
        }

    }

    // Reports the banner impression once when it enters composition or its data changes
    LaunchedEffect(data) {
        // pageName is passed through as-is, while a null linkName becomes an empty string.
        with(data.impressionAnalytics.analytics) {
            trackEvent(
                tracking,
                ClientSideAnalytics(
                    linkName.orEmpty(),
                    pageName,
                    EventType.IMPRESSION
                )
            )
        }
    }

}

@Composable
fun ShowBrandLogo(data: BannerData) {

    // If mark, markImage or token is missing, the chain yields null, so the logo is skipped rather
    // than drawn empty.
    val markImage = data.brandLogo.logoGraphic.mark?.markImage

    // Drawable is looked up by the image token with the "mark__" prefix
    val imageResourceId = markImage?.token?.let {
        drawableResourceId(it, "mark__")
    }

    if (imageResourceId != null) {
        MimoImage(
            imageResourceId,
            Modifier
                .height(DesignTokens.logoHeight)
                .width(247.dp)
                .testTag("blockingScreenMark"),
            markImage?.description
        )
    }
}

/**
 * Title and body both use the ALWAYS_LIGHT theme and medium top spacing; the test tags let UI
 * tests find each text.
 */
@Composable
fun ShowTexts(data: BannerData) {

    val titleTextString = data.title
    val titleTextStyle = TypographyStyle.Title(TextWeight.BOLD, TextTheme.ALWAYS_LIGHT)
    Text(
        titleTextString,
        titleTextStyle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = DesignTokens.spacingMedium)
            .testTag("blockingScreenTitle")
    )

    // bodyTexts must hold at least one entry, because first() throws on an empty list; any later
    // entries are not shown.
    val mainBodyTextString = data.bodyTexts.first()
    val mainBodyTextStyle = TypographyStyle.Body(TextWeight.MEDIUM, TextTheme.ALWAYS_LIGHT)
    Text(
        mainBodyTextString,
        mainBodyTextStyle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = DesignTokens.spacingMedium)
            .testTag("blockingScreenSubTitle")

    )

}

@Composable
fun ShowCTAs(
    data: BannerData,
    tracking: Tracking,
    firstCallback: () -> Unit,
    secondCallback: () -> Unit,
) {
    // Primary button values come through nullable steps and secondary link values through non-null
    // ones, so only the primary side needs the fallbacks used below.
    val button1String = data.primaryAction.button.buttonContent.label?.text
    val button2String = data.secondaryAction.link.text
    val button2SubText = data.secondaryAction.link.linkData.linkAction.accessibility
    val buttonLink = data.primaryAction.button.buttonAction?.linkAction?.clickAnalytics
    val buttonLinkBody = data.secondaryAction.link.linkData.linkAction.clickAnalytics

    // The link is emitted before the button, so in the centered column it appears above the
    // primary action.
    LinkButton(
        LinkType.Standard(
            button2String,
            LinkSize.LARGE,
            true,
            contentDescription = button2SubText ?: button2String
        ),
        Modifier
            .padding(top = DesignTokens.spacingMedium)
            .testTag("blockingScreenLink"),
        {
            // The callback runs before tracking, so a callback that throws skips the click event.
            secondCallback()
            trackEvent(
                tracking,
                ClientSideAnalytics(
                    buttonLinkBody.linkName,
                    buttonLinkBody.pageName,
                    EventType.CLICK
                )
            )
        }
    )

    // A missing label falls back to a fixed text, and missing click analytics fall back to empty
    // names, so the button still renders and still reports a CLICK event; firstCallback runs
    // first.
    EGDSButton(
        type = ButtonType.Primary(ButtonSize.LARGE),
        text = button1String ?: "Click here to go to Example Travel",
        enabled = true,
        onClick = {
            firstCallback()
            trackEvent(
                tracking,
                ClientSideAnalytics(
                    buttonLink?.linkName.orEmpty(),
                    buttonLink?.pageName.orEmpty(),
                    EventType.CLICK
                )
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = DesignTokens.spacingLarge)
            .testTag("blockingScreenButton")
    )

}
