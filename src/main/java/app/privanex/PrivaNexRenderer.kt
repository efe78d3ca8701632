package app.privanex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import bottomsheet.FlightsQueries
import com.renvarix.ui.platform.mojo.protocol.model.PrivaNexElement
import com.renvarix.ui.platform.mojo.protocol.model.LocalStatePropertyMutation
import com.renvarix.ui.platform.mojo.protocol.model.LocalStateUpdateAction
import condition.ConditionEvaluator
import elementrenderer.ElementChildrenRenderer
import localstate.ImpressionTracker
import localstate.LocalImpressionTracker
import sheetstyle.ButtonComponents
import sheetstyle.ButtonSize

/**
 * Renders a [PrivaNexElement] as a sheet: header, scrollable children
 * and footer, shown only while its display condition holds.
 */
object PrivaNexRenderer {

    /**
     * Renders the header, the scrollable children and the footer of the sheet.
     */
    @Composable
    fun renderContent(
        element: PrivaNexElement,
        onEvent: (Any) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Empty header or footer lists are treated as absent, so nothing is rendered for them.
        val header = element.header?.takeIf { it.isNotEmpty() }
        val footer = element.footer?.takeIf { it.isNotEmpty() }

        // Header and footer sit outside the scroll area so they stay visible; the middle column
        // takes only the leftover height and can shrink to its content.
        Column(modifier = modifier) {
            // Non-scrollable header
            if (header != null) {
                ElementChildrenRenderer.render(
                    children = header,
                    onEvent = onEvent,
                )
            }

            // Scrollable children
            Column(modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())) {
                ElementChildrenRenderer.render(
                    children = element.children,
                    onEvent = onEvent,
                )
            }

            // Non-scrollable footer
            if (footer != null) {
                ElementChildrenRenderer.render(
                    children = footer,
                    onEvent = onEvent,
                )
            }
        }
    }

    /**
     * Full lifecycle: condition check → dismiss lambda → sheet style → sheet render.
     */
    @Composable
    fun renderSheet(
        model: PrivaNexElement,
        onEvent: (Any) -> Unit = {},
    ) {
        val tracker = LocalImpressionTracker.current

        // 1. Condition check — hide if missing or false
        val condition = model.displayCondition
        // A missing display condition hides the sheet just like a false one, so a sheet is shown
        // only when it carries a condition that matches the current local state.
        if (condition == null || !ConditionEvaluator.matches(condition, tracker.localState)) {
            return
        }

        // 2. Dismiss lambda
        val onDismiss = remember(model, tracker) {
            { dispatchDismiss(model, tracker) }
        }

        // 3. Resolve sheet style and render
        val sheetStyle = getSheetStyle(model, onDismiss, onEvent)

        FlightsQueries.render(
            style = sheetStyle,
            maxSheetSize = ButtonSize.SMALL,
            onDismiss = onDismiss,
        )
    }

    /**
     * Dispatch the first mutation of the dismiss action, or an empty mutation if it has none.
     */
    private fun dispatchDismiss(
        element: PrivaNexElement,
        tracker: ImpressionTracker,
    ) {
        // If there is no dismiss action, or it is not a local state update, dismissing dispatches
        // nothing.
        val dismissAction = element.dismissAction as? LocalStateUpdateAction ?: return
        // Only the first mutation is dispatched and any others are ignored; when properties are
        // null or empty, a default mutation is sent instead.
        val firstMutation = dismissAction.properties?.getOrNull(0) ?: LocalStatePropertyMutation()
        tracker.dispatcher(listOf(firstMutation))
    }

    /**
     * Determine sheet style based on element's `toolbar` vs `style` fields.
     */
    @Composable
    private fun getSheetStyle(
        element: PrivaNexElement,
        onDismiss: () -> Unit,
        onEvent: (Any) -> Unit = {},
    ): ButtonComponents {
        // Order matters: a non-null toolbar wins even when style is "toolbar", and style is only
        // checked when toolbar is null.
        return when {
            element.toolbar != null -> ButtonComponents.ButtonConfig(
                isFilled = false,
            ) { renderToolbarStyle(element, onEvent) }

            // The title is blank, and clicking it dismisses the sheet the same way as the sheet's
            // own dismiss.
            element.style == "toolbar" -> ButtonComponents.TitleButtonConfig(
                title = "",
                onTitleClick = onDismiss,
                isFilled = false,
            ) { renderTitleStyle(element, onEvent) }

            else -> ButtonComponents.ButtonConfig(
                isFilled = false,
            ) { renderPlainStyle(element, onEvent) }
        }
    }

    // region Private style renderers

    @Composable
    private fun renderToolbarStyle(element: PrivaNexElement, onEvent: (Any) -> Unit) {
        // Render the ToolbarElement at the top
        val toolbar = element.toolbar!!
        // This is only reached from the branch where toolbar is non-null, which the force-unwrap
        // above relies on.
        Column {
            ElementChildrenRenderer.render(
                children = listOf(toolbar),
                onEvent = onEvent,
            )
            // Then render the content below
            renderContent(element, onEvent, modifier = Modifier.weight(1f, fill = false))
        }
    }

    @Composable
    private fun renderTitleStyle(element: PrivaNexElement, onEvent: (Any) -> Unit) {
        renderContent(element, onEvent)
    }

    @Composable
    private fun renderPlainStyle(element: PrivaNexElement, onEvent: (Any) -> Unit) {
        renderContent(element, onEvent)
    }

    // endregion
}
