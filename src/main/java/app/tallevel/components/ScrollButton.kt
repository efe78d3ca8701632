/*
 * Shows a floating scroll-down button over a lazy list that fades in only while items lie below
 * the visible window and the user is not scrolling. Two shared boolean states coordinate this. The
 * user-scroll flag is set by watching the list's scroll progress and is cleared 500 ms after
 * scrolling stops. The programmatic flag is raised around the button's own jump so that jump is
 * not counted as user scrolling. The button's label and icon come from the supplied
 * scrollDownButton.
 */
package app.tallevel.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.chat.ccui.CcuiControllerChatView
import buttons.ButtonIcon
import buttons.EGDSButtonAttributes
import buttons.ButtonType
import com.renvarix.egds.components.core.composables.EGDSButton
import icons.resolveIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ScrollButton(
    listState: LazyListState,
    itemCount: Int,
    modifier: Modifier = Modifier,
    userScrollState: MutableState<Boolean>,
    programmaticScrollState: MutableState<Boolean>,
    scrollDownButton: CcuiControllerChatView.ScrollDownButton
) {
    // Clicks are launched in this composition-bound scope, so their coroutines are cancelled when
    // ScrollButton leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // Track if user is actively scrolling
    LaunchedEffect(listState.isScrollInProgress) {
        // A scroll seen while the programmatic flag is up came from ScrollDownEffect, so it leaves
        // the user flag untouched and the button stays visible.
        if (listState.isScrollInProgress && !isProgrammaticScrollActive(programmaticScrollState)) {
            setUserScrollActive(userScrollState, true)
        } else if (!listState.isScrollInProgress && isUserScrollActive(userScrollState)) {
            // The effect restarts on every change of isScrollInProgress, so if scrolling resumes
            // within 500 ms this delay is cancelled and the user flag stays true.
            delay(500)
            setUserScrollActive(userScrollState, false)
        }
    }

    // Determine if we can scroll down
    val hasItemsBelow by remember(listState, itemCount) {
        // The value is recomputed as layoutInfo changes, but readers recompose only when the
        // boolean flips.
        derivedStateOf {
            canScrollDown(itemCount, listState)
        }
    }

    // Show the button only while more items are below and the user isn't scrolling
    val isVisible = hasItemsBelow && !getUserScrolling(userScrollState)

    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        ScrollButtonContent(
            scrollDownButton = scrollDownButton,
            coroutineScope = coroutineScope,
            programmaticScrolling = programmaticScrollState,
            listState = listState,
            itemCount = itemCount
        )
    }
}

@Composable
private fun ScrollButtonContent(
    scrollDownButton: CcuiControllerChatView.ScrollDownButton,
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    programmaticScrolling: MutableState<Boolean>,
    listState: LazyListState,
    itemCount: Int
) {
    // If the icon, fragment or token is null, or resolveIcon returns null, the button gets no
    // icon.
    val labelState = scrollDownButton.ccuiButton.icon?.iconFragment?.token?.let { token ->
        resolveIcon(token)
    }?.let { ButtonIcon.Leading(it) } ?: ButtonIcon.None

    val buttonAttributes = EGDSButtonAttributes(
        ButtonType.Floating,
        labelState,
        text = scrollDownButton.ccuiButton.label
    )

    // Remembering the lambda keeps the same instance across recompositions until one of these keys
    // changes.
    val onClick: () -> Unit = remember(
        coroutineScope,
        listState,
        itemCount,
        programmaticScrolling
    ) {
        {
            coroutineScope.launch {
                ScrollDownEffect(listState, itemCount, programmaticScrolling)
            }
        }
    }

    EGDSButton(
        onClick,
        attributes = buttonAttributes
    )
}

// Helper functions for state management
private fun getUserScrolling(userScrolling: MutableState<Boolean>): Boolean {
    return userScrolling.value
}

private fun setUserScrolling(userScrolling: MutableState<Boolean>, value: Boolean) {
    userScrolling.value = value
}

private fun getProgrammaticScrolling(programmaticScrolling: MutableState<Boolean>): Boolean {
    return programmaticScrolling.value
}

private fun setProgrammaticScrolling(
    programmaticScrolling: MutableState<Boolean>,
    value: Boolean
) {
    programmaticScrolling.value = value
}

private fun canScrollDown(itemCount: Int, listState: LazyListState): Boolean {
    // With zero items the layout is not consulted; otherwise the check uses the layout's
    // totalItemsCount rather than itemCount.
    return if (itemCount == 0) {
        false
    } else {
        val layoutInfo = listState.layoutInfo
        val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
        // With 10 items and index 7 last visible, 7 < 9 gives true; with no visible items, -1 is
        // used, so any non-empty layout counts as having items below.
        val lastVisibleIndex = lastVisibleItem?.index ?: -1
        lastVisibleIndex < layoutInfo.totalItemsCount - 1
    }
}

private fun isUserScrollActive(userScrolling: MutableState<Boolean>): Boolean {
    return getUserScrolling(userScrolling)
}

private fun setUserScrollActive(userScrolling: MutableState<Boolean>, value: Boolean) {
    setUserScrolling(userScrolling, value)
}

private fun isProgrammaticScrollActive(programmaticScrolling: MutableState<Boolean>): Boolean {
    return getProgrammaticScrolling(programmaticScrolling)
}

/**
 * This is internal rather than private so that ScrollDownEffect can raise and clear the
 * programmatic flag.
 */
internal fun setProgrammaticScrollActive(
    programmaticScrolling: MutableState<Boolean>,
    value: Boolean
) {
    setProgrammaticScrolling(programmaticScrolling, value)
}
