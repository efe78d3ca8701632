/*
 * Builds a search trigger button that plays a short press-scale animation before it runs its click
 * action. It also builds a wrapper that grows a search modal sheet out of that button's on-screen
 * bounds. triggerButtonWithAnimation records the button's root bounds and asks the caller to show
 * the search through onVisibilityChange. It then reacts to isFocused by animating one progress
 * value toward 1 or back toward 0. That progress drives the sheet's size, offset and corner
 * radius, and the fade and collapse of a copy of the button at the top of the sheet; the sheet
 * stays composed until a closing run finishes.
 */
package app.search.lodging

import android.view.View
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import analytics.trackEvent
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.MotionTokens
import com.renvarix.egds.tokens.SpacingTokens
import defaults.FallbackSearchButton
import models.SearchButton
import providers.LocalTrackingProvider
import searchentry.boundsInDp
import searchentry.iconPainter
import searchentry.toModel
import sheets.SearchModalSheet
import tracking.Tracking
import tracking.trackingOf
import typography.TextTokens

/**
 * Scales the button to 0.97 and back on each accepted tap, and calls onClick only after the
 * scale-back finishes. The button is disabled from the tap until then, and each accepted tap
 * records one tracking event.
 */
@Composable
fun triggerButton(
    buttonData: SearchButton,
    isSelected: Boolean,
    modifier: Modifier,
    onPositioned: (LayoutCoordinates) -> Unit = {},
    onClick: () -> Unit
) {
    val easing = CubicBezierEasing(0.5f, 0f, 0f, 1f)
    // Setting isPressed makes the scale target 0.97; onAnimationUpdate clears it when the shrink
    // ends, so the same animation then heads back to 1.
    val isPressed = remember { mutableStateOf(false) }
    // isClicked disables the button and is checked in onTriggerClicked from the first tap until
    // onClick has run, so repeat taps during the animation are ignored.
    val isClicked = remember { mutableStateOf(false) }
    // finishedListener gets the value the animation settled on: 0.97 after the shrink, while
    // isPressed is still true, and then 1 after the scale-back, once isPressed is already false.
    val scale by animateFloatAsState(
        targetValue = if (isPressed.value) 0.97f else 1f,
        animationSpec = repeatable(
            iterations = 1,
            animation = tween(durationMillis = 100, easing = easing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "repeatable spec",
        finishedListener = { progress ->
            onAnimationUpdate(isPressed, isClicked, onClick, progress)
        }
    )

    val token = buttonData.icon?.iconFragment?.token
    // Fallback data is built on every recomposition and supplies the icon token and label used
    // when buttonData lacks them.
    val fallbackButtonData = FallbackSearchButton.create()
    val fallbackToken = fallbackButtonData.icon?.iconFragment?.token
    // Both tokens go to iconPainter, which may return null; triggerButtonContent then draws an
    // empty circle.
    val icon = iconPainter(token, fallbackToken)
    val label = buttonData.label
    val fallbackLabel = fallbackButtonData.label
    val tracking = trackingOf(LocalTrackingProvider.current)

    val buttonModifier = modifier
        .testTag("SearchEntryTriggerButton")
        .onGloballyPositioned { coordinates -> onPositioned(coordinates) }
        .scale(scale)

    val colors = ButtonDefaults.buttonColors(
        backgroundColor = if (!isSystemInDarkTheme()) ColorTokens.backgroundLight else ColorTokens.backgroundDark,
        contentColor = if (!isSystemInDarkTheme()) ColorTokens.backgroundLight else ColorTokens.backgroundDark,
        disabledBackgroundColor = if (!isSystemInDarkTheme()) ColorTokens.backgroundLight else ColorTokens.backgroundDark,
        disabledContentColor = if (!isSystemInDarkTheme()) ColorTokens.backgroundLight else ColorTokens.backgroundDark
    )
    // The outline is drawn only in the dark theme; in the light theme the border is null.
    val border = if (isSystemInDarkTheme()) {
        BorderStroke(SpacingTokens.borderWidth, ColorTokens.borderColor)
    } else {
        null
    }
    val contentPadding = PaddingValues(SpacingTokens.buttonPadding)

    // A tap goes through onTriggerClicked; the onClick passed in is called later, from
    // onAnimationUpdate.
    Button(
        onClick = {
            onTriggerClicked(
                isClicked,
                isPressed,
                tracking,
                buttonData
            )
        },
        modifier = buttonModifier,
        enabled = !isClicked.value,
        elevation = null,
        border = border,
        colors = colors,
        contentPadding = contentPadding
    ) {
        triggerButtonContent(
            label = label,
            fallbackLabel = fallbackLabel,
            icon = icon,
            isSelected = isSelected
        )
    }
}

/**
 * Starts the press animation and marks the button clicked before tracking. The early return covers
 * a second tap that arrives before recomposition disables the button.
 */
private fun onTriggerClicked(
    isClicked: MutableState<Boolean>,
    isPressed: MutableState<Boolean>,
    tracking: Tracking,
    buttonData: SearchButton
) {
    /*
    * Disable clicks after first tap.
    * */
    if (isClicked.value) {
        return
    }

    isPressed.value = true
    isClicked.value = true

    // One event per accepted tap, built from buttonData through toModel.
    tracking.trackEvent(buttonData.toModel())
}

/**
 * A tap on the button only reports true through onVisibilityChange. The sheet animates once the
 * caller sets isFocused, and dismissing the sheet reports false.
 */
@Composable
fun triggerButtonWithAnimation(
    isOpen: Boolean = false,
    isSelected: Boolean = false,
    isFocused: Boolean,
    isVisible: Boolean,
    onVisibilityChange: ((Boolean) -> Unit),
    onAnimationFinished: () -> Unit,
    buttonData: SearchButton,
    content: @Composable (() -> Unit)
) {
    // The button bounds in root, in dp. The rect starts empty, so before the first layout the
    // sheet would grow from the origin with zero size.
    val bounds = remember { mutableStateOf(Rect(0f, 0f, 0f, 0f)) }
    val density = LocalDensity.current.density
    val duration = MotionTokens.duration
    val easing = CubicBezierEasing(0.5f, 0f, 0f, 1f)
    var isClicked by remember { mutableStateOf(false) }
    // visible keeps the sheet composed; it starts at isFocused, so an entry that is already
    // focused shows the sheet at once.
    var visible by remember { mutableStateOf(isFocused) }

    // Progress runs to 1 when isClicked turns true and back to 0 when it turns false. On finish,
    // visible follows isClicked, so the sheet is removed after closing. onAnimationFinished fires
    // after every completed run in either direction.
    val fadeAnimationProgress = animateFloatAsState(
        targetValue = if (isClicked) 1f else 0f,
        animationSpec = tween(durationMillis = duration, easing = easing),
        label = "progress",
        finishedListener = {
            visible = isClicked
            onAnimationFinished()
        }
    )

    val backgroundColor = if (!isSystemInDarkTheme()) ColorTokens.surfaceSecondary else ColorTokens.backgroundDark

    // The in-place button gets isVisible as its isSelected, while the isSelected parameter goes to
    // the sheet. Its onPositioned updates bounds on every layout.
    triggerButton(
        buttonData = buttonData,
        isSelected = isVisible,
        modifier = Modifier
            .background(backgroundColor)
            .padding(SpacingTokens.containerPadding),
        onPositioned = {
            bounds.value = boundsInDp(it.boundsInRoot(), density)
        },
        onClick = {
            showSearch(onVisibilityChange)
        }
    )

    // Restarts on each change of isFocused; assigning isClicked then starts the fade toward 1 or
    // 0.
    LaunchedEffect(key1 = isFocused) {
        if (isFocused) {
            /*
            * Set the button and search panel as visible now; this is so the UI is ready to
            * animate the transition when the fade out (triggered by 'isClicked') is finished
            * */
            visible = true
        }
        // On unfocus, visible stays true so the sheet remains on screen while progress returns to
        // 0.
        isClicked = isFocused
    }

    // Shown while visible is true rather than while isFocused is true, so the closing animation
    // can play out.
    animatedSearchModalSheet(
        bounds = bounds.value,
        isSelected = isSelected,
        isOpen = isOpen,
        onDismiss = {
            hideSearch(onVisibilityChange)
        },
        progress = fadeAnimationProgress.value,
        isExpanded = visible,
        content = {
            triggerButtonWithAnimationContent(
                buttonData = buttonData,
                isSelected = isVisible,
                progress = fadeAnimationProgress
            )
        },
        sheetContent = content
    )
}

/**
 * Reports true to the caller; it does not set isFocused itself.
 */
private fun showSearch(onVisibilityChange: ((Boolean) -> Unit)) {
    onVisibilityChange(true)
}

/**
 * Reports false when the sheet is dismissed.
 */
private fun hideSearch(onVisibilityChange: ((Boolean) -> Unit)) {
    onVisibilityChange(false)
}

/**
 * Runs when the scale animation settles, with progress as its final value. After a tap, the shrink
 * ends at 0.97 with isPressed true, so only isPressed is reset. The scale-back then ends at 1 with
 * isPressed false, so onClick runs and isClicked is cleared, which re-enables the button.
 */
private fun onAnimationUpdate(
    isPressed: MutableState<Boolean>,
    isClicked: MutableState<Boolean>,
    onClick: (() -> Unit),
    progress: Float
) {
    if (!isPressed.value && progress == 1f) {
        onClick()

        isClicked.value = false
    }

    // Always reset, which sends the scale target back to 1 after the shrink.
    isPressed.value = false
}

/**
 * A copy of the button drawn at the top of the sheet, with alpha 1 − 2·progress (0.5 at progress
 * 0.25, 0 at 0.5). It has no onPositioned, so it leaves the recorded bounds alone. A tap still
 * animates and is tracked through onTriggerClicked, but its onClick does nothing.
 */
@Composable
private fun triggerButtonWithAnimationContent(
    buttonData: SearchButton,
    isSelected: Boolean,
    progress: State<Float>
) {
    val backgroundColor = if (!isSystemInDarkTheme()) ColorTokens.backgroundLight else ColorTokens.backgroundDark

    // Fades out during the first half of the sheet animation
    triggerButton(buttonData = buttonData,
        isSelected = isSelected,
        modifier = Modifier.background(backgroundColor)
            .fillMaxWidth()
            .alpha(1 - (progress.value * 2)),
        onClick = {})
}

/**
 * Draws the icon inside a circular container, followed by the label; if both labels are null only
 * the circle is drawn.
 */
@Composable
private fun triggerButtonContent(
    label: String?, fallbackLabel: String?, icon: Painter?, isSelected: Boolean
) {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(SpacingTokens.iconContainerSize)
            .background(ColorTokens.surfaceSecondary),
        contentAlignment = Alignment.Center
    ) {
        if (null != icon) {
            Icon(
                painter = icon,
                contentDescription = "Search",
                modifier = Modifier.size(SpacingTokens.iconSize),
                tint = ColorTokens.foregroundPrimary
            )
        }
    }

    // buttonData's label wins; the fallback label is used only when it is null.
    val text = label ?: fallbackLabel
    if (text != null) {
        val textColor = if (isSystemInDarkTheme()) {
            ColorTokens.foregroundPrimary
        } else {
            ColorTokens.foregroundSecondary
        }
        // isSelected only switches the text style; the color depends on the theme alone.
        val textStyle = if (isSelected) TextTokens.selectedStyle else TextTokens.defaultStyle

        Text(
            text = text,
            modifier = Modifier.padding(
                horizontal = SpacingTokens.textPadding
            ).fillMaxWidth(),
            color = textColor,
            style = textStyle
        )
    }
}

/**
 * Nothing is composed while isExpanded is false, whatever isOpen says.
 */
@Composable
private fun animatedSearchModalSheet(
    bounds: Rect,
    isSelected: Boolean = false,
    isOpen: Boolean = false,
    onDismiss: () -> Unit = {},
    /*
    * Controls the size, offset and alpha values for the sheet
    * */
    progress: Float,
    isExpanded: Boolean,
    content: @Composable (() -> Unit),
    sheetContent: @Composable (() -> Unit)
) {
    // The view's size is what the sheet grows to at full progress.
    val view = LocalView.current
    val density = LocalDensity.current.density
    val isKeyboardVisible = remember { mutableStateOf(false) }
    val cornerRadius = 32.dp

    LaunchedEffect(key1 = progress) {
        isKeyboardVisible.value = progress >= 0.7f
    }

    if (isExpanded) {
        SearchModalSheet(isOpen, isSelected, onDismiss) {
            animatedSearchModalSheetContent(
                view,
                density,
                bounds,
                progress,
                cornerRadius,
                content,
                sheetContent
            )
        }
    }
}

/**
 * Moves linearly from the button's bounds to the full view as progress goes from 0 to 1.
 */
@Composable
private fun animatedSearchModalSheetContent(
    view: View,
    density: Float,
    bounds: Rect,
    progress: Float,
    cornerRadius: Dp,
    content: @Composable (() -> Unit),
    sheetContent: @Composable (() -> Unit)
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Pixels divided by density give dp, the same unit as bounds; for example, 1080 px at
        // density 2.625 gives about 411 dp.
        val screenWidth = view.width / density
        val screenHeight = view.height / density

        // Grows from the trigger button bounds to the full screen as progress goes to 1
        val sizeModifier = Modifier.size(
            width = (bounds.right - bounds.left).dp +
                    (screenWidth.dp - (bounds.right - bounds.left).dp) * progress,
            height = (bounds.bottom - bounds.top).dp +
                    (screenHeight.dp - (bounds.bottom - bounds.top).dp) * progress
        )
        // For size, a 300 dp wide button on a 400 dp screen at progress 0.5 gives 300 + 100 × 0.5
        // = 350 dp. For offsetX, left × (1 − progress) moves a 20 dp left edge to 10 dp at 0.5 and
        // to 0 at full progress.
        val offsetX = bounds.left.dp - (bounds.left * progress).dp
        // Same as offsetX for top, but any result of zero or below becomes 0 dp, so the sheet is
        // never shifted above the root.
        val offsetY = (bounds.top.dp - (bounds.top * progress).dp).takeIf { it > 0.dp } ?: 0.dp

        // The corner radius shrinks from 32 dp to 0, for example 16 dp at progress 0.5.
        Column(
            modifier = sizeModifier
                .offset(offsetX, offsetY)
                .clip(RoundedCornerShape(cornerRadius - cornerRadius * progress))
        ) {
            Column {
                // Header height in pixels, 0 until first measured.
                val rememberedHeight = remember { mutableStateOf(0) }
                val contentAlpha = 1 - progress

                // Collapses the trigger button content while the sheet expands
                Box(
                    modifier = Modifier
                        .onSizeChanged { size ->
                            recordContentHeight(rememberedHeight, size.height)
                        }
                        .alpha(contentAlpha)
                        .then(
                            if (rememberedHeight.value > 0) {
                                // Once measured, the header height scales with contentAlpha so it
                                // collapses as it fades. For example, 120 px at density 2 is 60
                                // dp, which becomes 45 dp at progress 0.25 and 0 at progress 1.
                                Modifier.height((rememberedHeight.value / density).dp * contentAlpha)
                            } else {
                                Modifier
                            }
                        )
                ) {
                    content()
                }

                // Placed after the header, so it rises as the header collapses.
                sheetContent()
            }
        }
    }
}

// Keeps the first measured height
private fun recordContentHeight(rememberedHeight: MutableState<Int>, height: Int) {
    // Only a 0 value is replaced, so the first non-zero height sticks. onSizeChanged sits before
    // the height modifier and sees the collapsed size, so storing every change would feed the
    // shrinking height back into itself.
    if (rememberedHeight.value == 0) {
        rememberedHeight.value = height
    }
}
