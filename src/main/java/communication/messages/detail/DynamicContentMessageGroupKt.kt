/*
 * Shows a message's dynamic content and lets the user open its full text in a full-height bottom
 * sheet. DynamicContentMessageBody draws selectable body text. When the full text is not blank, it
 * also adds a read-more button whose click starts showing the sheet and sets a saveable expanded
 * flag. The sheet is composed only while that flag is true, and both its close button and its
 * dismiss request clear the flag. Body and sheet pick their style the same way: system messages
 * are secondary and centred, user messages inverse, and all others default.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package communication.messages.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import bottomsheet.EgdsBottomSheet
import button.ButtonSize
import button.ButtonVariant
import com.renvarix.egds.components.core.R
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import kotlinx.coroutines.launch
import model.DynamicContentMessage
import navigation.NavigationButtonSize
import navigation.NavigationButtonStyle
import navigation.NavigationIcon
import navigationbutton.NavigationButton
import sheettype.BottomSheetType
import typography.TextTheme
import typography.TypographyStyle

@Composable
fun FullSheetToolbarCloseButton(
    onClick: () -> Unit,
) {
    NavigationButton(
        NavigationButtonStyle.Standard(NavigationButtonSize.SMALL),
        NavigationIcon.CLOSE,
        onClick = onClick,
        contentDescription = stringResource(R.string.accessibility_close_button)
    )
}

@Composable
fun FullSheetContent(message: DynamicContentMessage) {
    // This may be null, and it is then drawn as an empty string, though the caller composes the
    // sheet only when full text is not blank.
    val bodyString = message.dynamicContent?.fullText
    val isSystemMessage = message.isSystemMessage
    val isUserMessage = message.isUserMessage

    // Vertical scrolling lets full text that is longer than the sheet be read in full.
    Column(
        modifier = Modifier
            .padding(horizontal = DesignTokens.spacing)
            .verticalScroll(rememberScrollState())
    ) {
        EGDSText(
            bodyString ?: "",
            TypographyStyle.Themed(
                theme = when {
                    // System is checked before user, so a message flagged as both gets the
                    // secondary theme.
                    isSystemMessage -> TextTheme.SECONDARY
                    isUserMessage -> TextTheme.INVERSE
                    else -> TextTheme.DEFAULT
                },
                textAlign = when {
                    isSystemMessage -> TextAlign.Center
                    else -> TextAlign.Start
                }
            )
        )
    }
}

@Composable
fun ReadMoreButton(message: DynamicContentMessage, onClick: () -> Unit) {
    // Nothing is emitted when there is no read-more button data, even if full text exists.
    val readMore = message.dynamicContent?.readMoreButton ?: return
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The button is enabled for every message type.
        EGDSButton(
            ButtonVariant.Standard(ButtonSize.SMALL),
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            text = readMore.text,
            enabled = true,
            contentDescription = readMore.accessibility
        )
    }
}

@Composable
fun BodyText(message: DynamicContentMessage) {
    // Nothing is emitted when the content has no body text.
    val content = message.dynamicContent?.bodyText ?: return
    // Wrapping the text in a selection container lets the user select and copy the body.
    SelectionContainer {
        Column(
            horizontalAlignment = if (message.isSystemMessage) Alignment.CenterHorizontally else Alignment.Start
        ) {
            EGDSText(
                content,
                TypographyStyle.Themed(
                    theme = when {
                        message.isSystemMessage -> TextTheme.SECONDARY
                        message.isUserMessage -> TextTheme.INVERSE
                        else -> TextTheme.DEFAULT
                    },
                    textAlign = when {
                        message.isSystemMessage -> TextAlign.Center
                        else -> TextAlign.Start
                    }
                )
            )
        }
    }
}

@Composable
fun DynamicContentMessageBody(message: DynamicContentMessage) {
    // A message without dynamic content renders nothing, and no sheet state is created for it.
    val content = message.dynamicContent ?: return
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The flag is saveable, so it survives state restoration, such as a configuration change.
    val isExpanded = rememberSaveable { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    fun showSheet() {
        // show() suspends while it animates, so it runs in the composition's scope. The flag is
        // set at once so the sheet is composed while it opens.
        scope.launch {
            sheetState.show()
        }
        isExpanded.value = true
    }

    fun hideSheet() {
        // The flag is cleared right after hide() is launched, without waiting for it, so the sheet
        // leaves composition on the next recomposition.
        scope.launch {
            sheetState.hide()
        }
        isExpanded.value = false
    }

    BodyText(message)

    // The read-more button and sheet are only offered when there is full text to show.
    if (!content.fullText.isNullOrBlank()) {
        ReadMoreButton(message, ::showSheet)

        // The sheet exists in composition only while expanded; the shared sheetState carries its
        // animation.
        if (isExpanded.value) {
            FullBottomSheet(message, ::hideSheet, sheetState)
        }
    }
}

@Composable
fun FullBottomSheet(message: DynamicContentMessage, onDismiss: () -> Unit, sheetState: SheetState) {
    EgdsBottomSheet(
        BottomSheetType.Full(false) {
            Column(
                modifier = Modifier
                    .padding(vertical = DesignTokens.spacing)
            ) {
                // The close button calls the same onDismiss as the sheet's own dismiss request, so
                // both close paths reset the expanded flag.
                FullSheetToolbarCloseButton(onDismiss)
                FullSheetContent(message)
            }
        },
        sheetState,
        Modifier.fillMaxSize(),
        ModalBottomSheetProperties(true),
        true,
        true,
        false,
        onDismissRequest = onDismiss
    )
}
