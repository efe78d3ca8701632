package flights.listing.ats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink

import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.SpacingTokens
import com.renvarix.egds.tokens.TextSizeTokens
import com.renvarix.egds.tokens.defaultFontFamily

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import components.TextComponents

import dialogs.DialogHost
import dialogs.LinkDialog

import bottomsheet.AppBottomSheet

import sheet.SheetType

import model.TripViewModel

private fun hideSheet(
    scope: CoroutineScope,
    sheetState: SheetState,
    onHide: () -> Unit,
) {
    // onHide runs in the same coroutine only after sheetState.u() returns, so the caller is told
    // about the change after that call has finished; if the call throws, onHide is skipped.
    scope.launch {
        sheetState.u()
        onHide()
    }
}

/**
 * The whole appended string sits inside one clickable link annotation, so a tap anywhere on the
 * visible text reaches onLinkClicked. The label is link when it is non-null and falls back to text
 * otherwise, so a null link still shows a clickable string.
 */
@Composable
private fun buildDisclaimerText(
    link: String?,
    text: String,
    onLinkClicked: LinkInteractionListener,
): AnnotatedString =
    buildAnnotatedString {
        withLink(
            LinkAnnotation.Clickable(
                tag = "ATS_DISCLAIMER_LINK_TAG",
                styles = getStyleForLink(),
                linkInteractionListener = onLinkClicked,
            ),
        ) {
            append(link ?: text)
        }
    }

/**
 * TextLinkStyles takes the plain style first and the focused style second; both SpanStyles here
 * are identical, so focusing the link does not change how it looks.
 */
@Composable
private fun getStyleForLink() =
    TextLinkStyles(
        SpanStyle(
            color = ColorTokens.linkColor,
            textDecoration = TextDecoration.Companion.d(),
            fontStyle = FontStyle.Companion.b(),
            fontFamily = defaultFontFamily(),
            fontWeight = FontWeight.Companion.d(),
            fontSize = TextSizeTokens.linkTextSize,
        ),
        SpanStyle(
            color = ColorTokens.linkColor,
            textDecoration = TextDecoration.Companion.d(),
            fontStyle = FontStyle.Companion.b(),
            fontFamily = defaultFontFamily(),
            fontWeight = FontWeight.Companion.d(),
            fontSize = TextSizeTokens.linkTextSize,
        ),
    )

@Composable
fun ATSDisclaimer(
    data: TripViewModel,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    onClose: () -> Unit = {},
) {
    // The same modifier goes to both the container and the content, so anything chained onto it
    // applies at both levels.
    ATSDisclaimerContainer(
        modifier = modifier,
        visible = visible,
        onClose = onClose,
    ) {
        DisclaimerContent(modifier, data)
    }
}

@Composable
private fun DisclaimerContent(
    modifier: Modifier,
    data: TripViewModel,
) {
    // An empty string means no dialog is open. Any other value is shown as the dialog's content.
    // rememberSaveable keeps the value when the screen is recreated.
    val errorButtonText = rememberSaveable { createTextState() }

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    start = SpacingTokens.contentPadding,
                    end = SpacingTokens.contentPadding,
                    bottom = SpacingTokens.contentPadding,
                ),
    ) {
        // Only the first message supplies the title. A missing disclaimer or an empty message list
        // gives null, and then no title is drawn.
        val title =
            data
                .content
                .disclaimer
                ?.messages
                ?.getOrNull(0)
                ?.textModel
        title?.let {
            TextComponents(
                message = it,
            )
        }
        // The spacer is added whenever a paragraph exists, even if no link target is found below
        // and nothing follows it.
        data
            .content
            .disclaimer
            ?.paragraph
            ?.let { dyrParagraph ->
                Spacer(modifier = Modifier.height(SpacingTokens.itemSpacing))
                // The resource value is the text the dialog shows, and it is also the fallback
                // label when the link has no text. A null anywhere along the chain skips the link
                // entirely.
                val affectedPath =
                    dyrParagraph
                        .link
                        .action
                        .target
                        ?.resource
                        ?.value
                if (affectedPath != null) {
                    val disclaimerText =
                        buildDisclaimerText(
                            link = dyrParagraph.link.text,
                            text = affectedPath,
                            onLinkClicked = { setText(errorButtonText, affectedPath) },
                        )
                    Text(
                        text = disclaimerText,
                        modifier =
                            modifier
                                .testTag("flights_fare_disclaimer_displayed"),
                    )
                }
            }
    }
    // The dialog sits outside the Column and depends only on the saved text. Dismissing it calls
    // clearText, which resets the text to empty and removes the dialog.
    if (getText(errorButtonText).isNotEmpty()) {
        LinkDialog(true, getText(errorButtonText)) { clearText(errorButtonText) }
    }
}

private fun createTextState(): MutableState<String> = mutableStateOf("")

private fun getText(errorButtonText: MutableState<String>) = errorButtonText.value

private fun setText(
    errorButtonText: MutableState<String>,
    text: String,
) {
    errorButtonText.value = text
}

/**
 * Writing the empty string is the only way the dialog is closed.
 */
private fun clearText(errorButtonText: MutableState<String>) = setText(errorButtonText, "")

@Composable
fun ATSDisclaimerContainer(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onClose: () -> Unit,
    composableContent: @Composable () -> Unit,
) {
    // This scope belongs to the composition, so hide coroutines launched from the sheet callbacks
    // are cancelled when this composable leaves.
    val coroutineScope = rememberCoroutineScope()

    // With partial expansion skipped, the sheet moves straight between hidden and fully expanded.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The effect is keyed on visible and acts only when it is true; switching visible to false
    // does not touch the sheet here.
    LaunchedEffect(visible) { if (visible) state.C() }

    // The value is read during composition so that a change recomposes this function and restarts
    // the keyed effect below, which then re-reads the current value.
    val bottomSheetValue = state.o()

    // Report the close once the sheet has reached the hidden state
    LaunchedEffect(bottomSheetValue) {
        if (state.o() == SheetValue.Hidden) {
            onClose()
        }
    }

    // DialogHost and the sheet inside it are composed only while state.v() is true. Both the
    // host's dismiss action and the sheet callbacks end in onClose.
    if (state.v()) {
        DialogHost(
            true,
            onDismissAction = { onClose() },
            content = {
                val sheetState = rememberModalBottomSheetState()
                AppBottomSheet(
                    SheetType.Full(
                        { hideSheetOnDismiss(coroutineScope, state, onClose) },
                        "",
                        false,
                        composableContent,
                    ),
                    sheetState,
                    modifier,
                    showDragHandle = true,
                    closeAction = { hideSheetOnClick(coroutineScope, state, onClose) },
                )
            },
        )
    }
}

/**
 * It forwards unchanged to hideSheet, just as hideSheetOnClick does, so dismissing the sheet
 * behaves the same as tapping its close action.
 */
private fun hideSheetOnDismiss(
    coroutineScope: CoroutineScope,
    state: SheetState,
    onClose: () -> Unit,
) = hideSheet(coroutineScope, state, onClose)

private fun hideSheetOnClick(
    coroutineScope: CoroutineScope,
    state: SheetState,
    onClose: () -> Unit,
) = hideSheet(coroutineScope, state, onClose)
