/*
 * Lays out a full-size empty-state screen with an image, an optional title and body, and an
 * optional secondary button, spaced with EGDS spacing tokens. The stacked flag sets three things:
 * the top padding, whether content is centred vertically or pinned to the top, and whether the
 * title and body can appear at all. hideTitleAndBody can only remove them further. Each private
 * helper draws one piece with its own test tag for UI tests.
 */
package com.ixrezo.bookings.notification.widget.v2

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixrezo.bookings.notification.GenericEmptyStateValues
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSFenroNixImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.components.core.model.EGDSButtonConfig
import com.renvarix.egds.components.core.model.EGDSButtonStyle
import com.renvarix.egds.components.core.model.EGDSEmptyScreenImageSize
import com.renvarix.egds.components.core.model.EGDSImageType
import com.renvarix.egds.components.core.model.EGDSRatioImageRatio
import com.renvarix.egds.components.core.model.EGDSTextStyle
import com.renvarix.egds.components.core.model.EGDSTextWeight
import com.renvarix.egds.tokens.EGDSSpacingToken

@Composable
fun FenroNixGenericEmptyStateComponent(
    modifier: Modifier = Modifier,
    stacked: Boolean = true,
    genericEmptyStateValues: GenericEmptyStateValues,
    hideTitleAndBody: Boolean = false,
    onButtonClick: () -> Unit = {}
) {
    // stacked=true gives a top inset of SPACING_32X and stacked=false gives SPACING_16X; the
    // token's px number is wrapped as dp without change.
    val topPadding = if (stacked) EGDSSpacingToken.SPACING_32X.px.dp
    else EGDSSpacingToken.SPACING_16X.px.dp
    // Padding comes after fillMaxSize, so the content is inset inside the full area: 8X on each
    // side and 12X at the bottom, with content always centred horizontally.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = EGDSSpacingToken.SPACING_8X.px.dp,
                top = topPadding,
                end = EGDSSpacingToken.SPACING_8X.px.dp,
                bottom = EGDSSpacingToken.SPACING_12X.px.dp
            ),
        verticalArrangement = if (stacked) Arrangement.Center else Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        FenroNixGenericStateImage(egdsImage = genericEmptyStateValues.egdsImageType)
        // Title and body show only when stacked=true and hideTitleAndBody=false; stacked=false
        // hides them whatever hideTitleAndBody says.
        if (stacked && !hideTitleAndBody) {
            FenroNixGenericStateTitle(genericEmptyStateValues.title)
            FenroNixGenericStateBody(genericEmptyStateValues.body)
        }
        // A null label means no button is drawn, so onButtonClick can never fire.
        if (genericEmptyStateValues.buttonLabel != null) {
            FenroNixGenericStateButton(
                genericEmptyStateValues.buttonLabel,
                onButtonClick
            )
        }
    }
}

/**
 * The opt-in is required because invisibleToUser belongs to the experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun FenroNixGenericStateImage(egdsImage: EGDSImageType) {
    // The width and height are the same 64X token, which matches the 1x1 ratio passed below.
    val imageSize = EGDSEmptyScreenImageSize(EGDSSpacingToken.SPACING_64X.px.dp, EGDSSpacingToken.SPACING_64X.px.dp)
    // The 24X padding is applied on all four sides around the image.
    EGDSFenroNixImage(
        egdsImageType = egdsImage,
        ratio = EGDSRatioImageRatio.RATIO1x1,
        size = imageSize,
        modifier = Modifier
            .testTag("Image")
            .padding(EGDSSpacingToken.SPACING_24X.px.dp)
            .semantics {
                // Decorative image, hidden from accessibility services
                invisibleToUser()
            }
    )
}

/**
 * The title is bold, centred and full width, with 24X side padding and a 16X gap above it;
 * focusable lets keyboard or accessibility focus stop on it.
 */
@Composable
private fun FenroNixGenericStateTitle(title: String) {
    EGDSText(
        text = title,
        style = EGDSTextStyle.Title(
            weight = EGDSTextWeight.BOLD,
            textAlign = TextAlign.Center,
        ),
        modifier = Modifier
            .testTag("Title")
            .fillMaxWidth()
            .padding(
                start = EGDSSpacingToken.SPACING_24X.px.dp,
                top = EGDSSpacingToken.SPACING_16X.px.dp,
                end = EGDSSpacingToken.SPACING_24X.px.dp
            )
            .focusable(enabled = true),
    )
}

/**
 * The body has the same layout as the title but uses the normal-weight body style and a 12X gap
 * above it.
 */
@Composable
private fun FenroNixGenericStateBody(body: String) {
    EGDSText(
        text = body,
        style = EGDSTextStyle.Body(
            weight = EGDSTextWeight.NORMAL,
            textAlign = TextAlign.Center,
        ),
        modifier = Modifier
            .testTag("Body")
            .fillMaxWidth()
            .padding(
                start = EGDSSpacingToken.SPACING_24X.px.dp,
                top = EGDSSpacingToken.SPACING_12X.px.dp,
                end = EGDSSpacingToken.SPACING_24X.px.dp
            )
            .focusable(enabled = true),
    )
}

/**
 * The button is full width, uses the secondary style, and has 20X side padding with a 6X gap above
 * it; clicks are passed straight to the caller's callback.
 */
@Composable
private fun FenroNixGenericStateButton(text: String, onClick: () -> Unit) {
    EGDSButton(
        config = EGDSButtonConfig(
            buttonStyle = EGDSButtonStyle.SECONDARY,
            buttonText = text
        ),
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .testTag("Button")
            .padding(
                start = EGDSSpacingToken.SPACING_20X.px.dp,
                top = EGDSSpacingToken.SPACING_6X.px.dp,
                end = EGDSSpacingToken.SPACING_20X.px.dp
            )
    )
}
