/*
 * Hosts CCUI content in a full-screen bottom sheet. showToolbarSheet derives the title, close
 * label, button list and header from the toolbar and the optional config, then delegates to
 * showFullSheet. showFullSheet wraps sheetContent in a non-scrollable FullSheet. sheetContent
 * stacks the optional header, a divider and the body in a full-width column.
 */
package app.tallevel.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import app.chat.ccui.CcuiControllerSheetEntryPointToolbar
import com.eg.zenlatro.aiagent.ccui.controller.CCUIToolbarConfig
import com.renvarix.egds.components.core.R
import sheet.BottomSheet
import sheettype.SheetType
import theme.LocalColorTokens
import toolbar.ToolbarButton2

/**
 * Full sheet with an optional [com.eg.zenlatro.aiagent.ccui.controller.CCUIToolbarConfig.content] header
 * above the content.
 */
@Composable
fun showFullSheet(
    title: String,
    closeLabel: String,
    buttons: List<ToolbarButton2>,
    header: (@Composable () -> Unit)?,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // Taps outside do not dismiss the sheet, and the dialog ignores the platform default width and
    // system-window fitting. The modifier pads for system bars and fills the screen so the sheet
    // spans the display; onDismiss goes both to the sheet type and to the sheet itself.
    BottomSheet(
        SheetType.FullSheet(
            title,
            onDismiss,
            closeLabel,
            buttons = buttons,
            isScrollable = false,
            content = {
                sheetContent(header = header, body = { content() })
            }
        ),
        DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        ),
        false,
        Modifier.systemBarsPadding().fillMaxSize(),
        onDismiss
    )
}

/**
 * Bottom sheet host for the toolbar.
 * Resolves title, close label, and toolbar button from [config] and [toolbar].
 */
@Composable
fun showToolbarSheet(
    toolbar: CcuiControllerSheetEntryPointToolbar,
    config: CCUIToolbarConfig?,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    val title = config?.titleOverride ?: ""
    // The toolbar's close icon description is preferred; when it is missing, the library's
    // localized close-button accessibility string is used instead.
    val closeLabel = toolbar.closeButton?.iconModel?.description
        ?: stringResource(R.string.accessibility_close_button)
    // listOfNotNull gives an empty button list when either config or its button is null, and a
    // null config also leaves header null.
    showFullSheet(
        title = title,
        closeLabel = closeLabel,
        buttons = listOfNotNull(config?.button),
        header = config?.content,
        onDismiss = onDismiss,
        content = content
    )
}

@Composable
private fun sheetContent(
    header: (@Composable () -> Unit)?,
    body: @Composable () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The divider is drawn even when header is null, so the body always sits below a divider
        // line.
        header?.invoke()
        HorizontalDivider(
            color = LocalColorTokens.current.dividerBackground
        )
        body()
    }
}
