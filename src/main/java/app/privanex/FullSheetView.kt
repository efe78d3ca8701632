package app.privanex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.renvarix.ui.platform.mojo.protocol.model.FullSheetElement
import com.renvarix.ui.platform.mojo.protocol.model.ToolbarElement

import actions.ActionEvent

import conditions.isDisplayCondition

import tracking.ImpressionTracker
import tracking.LocalImpressionTracker

import rendering.RenderElementChildren

import sheets.CenteredSheet

import sheetstyles.ButtonComponents

/**
 * Keys that name the fixed sheet sections. Child lists under any other key are merged into the
 * main content when there is no "main" entry. For example, children {"header": [a], "x": [b], "y":
 * [c]} give main content [b, c].
 */
private val sectionKeys = setOf("toolbar", "header", "main", "footer")

/**
 * Shows the sheet only when its display condition evaluates true against the impression tracker's
 * context. The style, a toolbar or plain frame around the content, is passed to CenteredSheet, and
 * dismissing the sheet sends the sheet's dismiss actions.
 */
@Composable
fun RenderFullSheet(
    model: FullSheetElement,
    callbackMap: Map<String, Any?> = emptyMap(),
    onDispatch: (Any) -> Unit = {},
) {
    // An element with no children draws nothing, and the tracker and style are never read.
    if (model.children.isEmpty()) return

    val impressionTracker = LocalImpressionTracker.current
    // A null displayCondition falls through to false, so a sheet without a condition stays hidden.
    val isVisible = model.displayCondition?.let {
        isDisplayCondition(it, impressionTracker.getContext())
    } ?: false

    // The style is built before the visibility check, so this composable call runs on each
    // composition, whether or not the sheet is shown.
    val style = createSheetStyle(model, callbackMap, onDispatch)

    if (isVisible) {
        CenteredSheet(
            style = style,
            isVisible = true,
            isOverlayVisible = model.overlay ?: false,
            modifier = Modifier.fillMaxWidth(),
            onDismiss = {
                dispatchDismissActions(model, onDispatch, impressionTracker)
            },
        )
    }
}

/**
 * Picks the sheet frame. The first ToolbarElement under "toolbar" yields a Toolbar style with its
 * title, navigation click and label; without one, a Plain style is used. Both styles wrap
 * RenderSheetContent.
 */
@Composable
fun createSheetStyle(
    element: FullSheetElement,
    callbackMap: Map<String, Any?> = emptyMap(),
    onDispatch: (Any) -> Unit = {},
): ButtonComponents {
    val impressionTracker = LocalImpressionTracker.current
    // Items of other types in the "toolbar" list are skipped, and only the first toolbar element
    // is used.
    val toolbarElement = element.children["toolbar"]
        ?.filterIsInstance<ToolbarElement>()
        ?.firstOrNull()

    return if (toolbarElement != null) {
        // A missing title becomes an empty string.
        val configText = toolbarElement.title ?: ""
        val onConfigClick = { dispatchNavigationActions(toolbarElement, onDispatch, impressionTracker) }
        // A null or blank label falls back to "Close"; for example, "  " gives "Close".
        val accessibilityLabel = toolbarElement.navigationButton?.navIconAccessibilityLabel
            ?.takeIf { it.isNotBlank() } ?: "Close"

        ButtonComponents.Toolbar(
            title = configText,
            onConfigClick = onConfigClick,
            accessibilityLabel = accessibilityLabel,
            isScrollable = false,
            configContent = {
                RenderSheetContent(element, callbackMap, onDispatch)
            },
        )
    } else {
        ButtonComponents.Plain(
            false,
            {
                RenderSheetContent(element, callbackMap, onDispatch)
            },
        )
    }
}

/**
 * Stacks the header, the main content and the footer. Only the main part scrolls, and it fills the
 * height left between the header and the footer, which stay fixed.
 */
@Composable
fun RenderSheetContent(
    element: FullSheetElement,
    callbackMap: Map<String, Any?>,
    onDispatch: (Any) -> Unit,
) {
    val scrollState = rememberScrollState()

    // An empty header list is treated like a missing one and renders nothing.
    val headerElements = element.children["header"]?.takeIf { it.isNotEmpty() }
    // Without a "main" slot, the children under all other keys form the main content.
    val mainElements = element.children["main"] ?: run {
        val flat = element.children
            .filterKeys { it !in sectionKeys }
            .flatMap { it.value }
        // An explicit "main" entry is used as-is even when empty. Only the merged fallback list
        // becomes null when empty, which leaves the scroll column blank.
        flat.takeIf { it.isNotEmpty() }
    }
    val footerElements = element.children["footer"]?.takeIf { it.isNotEmpty() }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        headerElements?.let { elements ->
            RenderElementChildren(
                children = elements,
                callbackMap = callbackMap,
                onDispatch = onDispatch,
            )
        }
        // weight(1f) gives this column the remaining height, which keeps the footer at the bottom
        // while the content scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            mainElements?.let { elements ->
                RenderElementChildren(
                    children = elements,
                    callbackMap = callbackMap,
                    onDispatch = onDispatch,
                )
            }
        }
        footerElements?.let { elements ->
            RenderElementChildren(
                children = elements,
                callbackMap = callbackMap,
                onDispatch = onDispatch,
            )
        }
    }
}

/**
 * Each navigation-button action becomes one ActionEvent carrying the tracker, sent in list order.
 * No button, or a null action list, sends nothing.
 */
private fun dispatchNavigationActions(
    element: ToolbarElement,
    onDispatch: (Any) -> Unit,
    impressionTracker: ImpressionTracker,
) {
    val navigationButton = element.navigationButton
    navigationButton?.let { button ->
        button.action?.forEach { action ->
            onDispatch(ActionEvent(action = action, impressionTracker = impressionTracker))
        }
    }
}

/**
 * Dismiss actions are sent one ActionEvent each, in list order. A null list sends none.
 */
private fun dispatchDismissActions(
    element: FullSheetElement,
    onDispatch: (Any) -> Unit,
    impressionTracker: ImpressionTracker,
) {
    element.dismissAction?.forEach { action ->
        onDispatch(ActionEvent(action = action, impressionTracker = impressionTracker))
    }
}
