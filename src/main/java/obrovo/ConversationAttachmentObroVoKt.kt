/*
 * Builds a message composer: a bordered, multi-line text input with an attachment list above it
 * and attach and send buttons on either side. ConversationAttachmentObroVo shows a spinner while
 * the upload view model reports uploading, then lays out SendMessageTextAreaAndButtons. That row
 * pads both button columns by the attachment-list height that SendMessageTextArea reports. Pasted
 * or dropped content whose mime type matches the file upload model becomes AttachmentFile objects
 * passed to the view model's addAttachment, and upload events go to handle along with the snackbar
 * host. The text field also drops focus when the soft keyboard is hidden, through a global layout
 * listener that is removed on dispose.
 */
package obrovo

import android.view.ViewTreeObserver
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.content.ReceiveContentListener
import androidx.compose.foundation.content.consume
import androidx.compose.foundation.content.contentReceiver
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cards.DashboardViewModel
import app.cards.FileUploadModel
import app.conversation.AttachmentUploadViewModel
import attachmentpicker.SendMessageContent
import com.eg.zenlatro.fenronix.model.attachments.AttachmentFile
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.HorizontalDivider
import com.renvarix.egds.components.core.composables.LoadingSpinner
import com.renvarix.egds.tokens.DesignTokens
import cardconfig.CardPadding
import designsystem.SpinnerStyle
import textstyle.defaultPlatformTextStyle
import textstyle.scaledTextStyle
import theme.LocalThemeColors
import typography.AppTypography

/**
 * Draws the BasicTextField bound to the shared TextFieldState, with line limits taken from the
 * dashboard model and a content receiver for attachments. Focus changes go out through the
 * caller's interactionSource so the card border can react to them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TextAreaField(
    modifier: Modifier,
    sendMessageModel: DashboardViewModel,
    state: TextFieldState,
    interactionSource: MutableInteractionSource,
    onAttachmentSubmitted: (AttachmentFile) -> Unit
) {
    val colors = LocalThemeColors.current
    val textStyle = AppTypography.bodyStyle.copy(
        color = LocalThemeColors.current.textColor,
        textAlign = TextAlign.Start,
        platformStyle = defaultPlatformTextStyle()
    )
    // Read during composition and captured by the remembered listener, which uses it to build
    // AttachmentFile objects from content URIs.
    val contentResolver = LocalContext.current.contentResolver
    // Pasted or dropped content of an accepted mime type is turned into attachments.
    val receiver = remember {
        // The listener is remembered without keys, so it holds the sendMessageModel and callback
        // from the first composition, but it reads fileUploadModel from that model again on each
        // event.
        ReceiveContentListener { transferableContent ->
            val fileUploadModel = sendMessageModel.fileUploadModel
            // With a null fileUploadModel the list is empty, so no mime type matches and all
            // content falls through to the else branch.
            val mimeTypes = fileUploadModel?.let {
                it.imageMimeTypes + it.documentMimeTypes + it.videoMimeTypes
            } ?: emptyList()
            // The match is made on the whole clip description, so if any accepted type is present,
            // every item in the clip goes through consume.
            if (mimeTypes.any { transferableContent.clipMetadata.clipDescription.hasMimeType(it) }) {
                // consume keeps the items for which the lambda returns true. Items without a URI,
                // such as plain text, return false and stay in the returned remainder for the
                // field to insert.
                transferableContent.consume { item ->
                    val internalUri = item.uri
                    if (internalUri != null) {
                        onAttachmentSubmitted(AttachmentFile.fromUri(contentResolver, internalUri))
                    }
                    internalUri != null
                }
            } else {
                // Returning the content unchanged leaves it to the text field's default paste
                // handling.
                transferableContent
            }
        }
    }

    BasicTextField(
        state = state,
        modifier = modifier.clearFocusOnKeyboardDismiss().semantics {
            contentDescription = sendMessageModel.label
        }.contentReceiver(receiver),
        textStyle = textStyle,
        lineLimits = TextFieldLineLimits.MultiLine(
            sendMessageModel.minLines,
            sendMessageModel.maxLines ?: Int.MAX_VALUE
        ),
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.textColor),
        decorator = object : TextFieldDecorator {
            @Composable
            override fun Decoration(innerTextField: @Composable () -> Unit) {
                // state.text is read here on each decoration pass, so the placeholder disappears
                // as soon as the first character is typed.
                TextFieldContent(
                    text = state.text.toString(),
                    label = sendMessageModel.label,
                    innerTextField = innerTextField
                )
            }
        }
    )
}

/**
 * Pads the inner field and overlays the label in the same Box, so the placeholder sits where the
 * first line of input appears.
 */
@Composable
private fun TextFieldContent(text: String, label: String, innerTextField: @Composable () -> Unit) {
    Column(
        modifier = Modifier.padding(
            horizontal = DesignTokens.textAreaHorizontalPadding,
            vertical = DesignTokens.textAreaVerticalPadding
        )
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            innerTextField()
            // Placeholder shown while the field is empty.
            if (label.isNotEmpty() && text.isEmpty()) {
                val placeholderStyle = scaledTextStyle(AppTypography.hintStyle)
                val placeholderColor = LocalThemeColors.current.placeholderColor
                // maxLines is unbounded, so a long label wraps, and the ellipsis only takes effect
                // if the height is constrained from outside.
                Text(
                    text = label,
                    modifier = Modifier.semantics { contentDescription = label },
                    color = placeholderColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = Int.MAX_VALUE,
                    style = placeholderStyle
                )
            }
        }
    }
}

/**
 * Wraps the attachment list and the text field in a card whose border width and colour switch with
 * focus, and reports the list's height in dp to the caller.
 */
@Composable
private fun SendMessageTextArea(
    modifier: Modifier,
    sendMessageModel: DashboardViewModel,
    viewModel: AttachmentUploadViewModel,
    state: TextFieldState,
    onUploadEvent: (AttachmentUploadViewModel.UploadEvent) -> Unit,
    onAttachmentsHeightChanged: (Dp) -> Unit
) {
    val density = LocalDensity.current
    val colors = LocalThemeColors.current
    val shape = RoundedCornerShape(DesignTokens.textAreaCornerRadius)
    val interactionSource = remember { MutableInteractionSource() }
    // Collected from the same interactionSource that is handed to the text field, so the border
    // follows the field's own focus.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // animateContentSize smooths the card's height change when attachments appear or disappear.
    val cardModifier = modifier.animateContentSize().testTag("AttachmentTextArea")
    val borderWidth = if (isFocused) {
        DesignTokens.textAreaFocusedBorderWidth
    } else {
        DesignTokens.textAreaBorderWidth
    }

    CollectionCard(
        false,
        false,
        cardModifier.border(
            BorderStroke(borderWidth, if (isFocused) colors.focusedBorderColor else colors.borderColor),
            shape
        ),
        padding = CardPadding.NONE
    ) {
        Column(verticalArrangement = Arrangement.Center) {
            val isUploading by viewModel.isUploading.collectAsStateWithLifecycle(initialValue = false)
            val attachments by viewModel.attachmentsState.collectAsStateWithLifecycle()
            // The list is hidden during an upload as well as when there are no attachments. In
            // both cases a height of 0 is reported, so the side buttons lose their extra top
            // padding.
            if (!isUploading && attachments.isNotEmpty()) {
                AttachmentList(
                    Modifier.onSizeChanged { size ->
                        onAttachmentsHeightChanged(with(density) { size.height.toDp() })
                    },
                    attachments,
                    viewModel::removeAttachment
                )
                HorizontalDivider(Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(DesignTokens.attachmentsBottomSpacing))
            } else {
                // Called directly during composition on each pass through this branch, not from an
                // effect.
                onAttachmentsHeightChanged(0.dp)
            }
            TextAreaField(
                modifier = Modifier.fillMaxWidth(),
                sendMessageModel = sendMessageModel,
                state = state,
                interactionSource = interactionSource
            ) {
                // Each received item is added as a one-element list, so a paste carrying three
                // URIs results in three separate addAttachment calls.
                viewModel.addAttachment(listOf(it), onUploadEvent)
            }
        }
    }
}

/**
 * Places the attach button, the text area and the send button in a bottom-aligned row, with the
 * text area taking the remaining width through weight.
 */
@Composable
private fun SendMessageTextAreaAndButtons(
    sendMessageModel: DashboardViewModel,
    viewModel: AttachmentUploadViewModel,
    state: TextFieldState,
    onUploadEvent: (AttachmentUploadViewModel.UploadEvent) -> Unit,
    attachButton: @Composable () -> Unit,
    sendButton: @Composable () -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
        // The buttons are pushed down by the height of the attachment list so they line up with the input.
        var attachmentsHeight by rememberSaveable { mutableStateOf(0f) }
        // The height is kept as a plain Float so rememberSaveable can store it, and it is turned
        // back into dp here for the padding.
        Column(modifier = Modifier.padding(top = attachmentsHeight.dp)) {
            attachButton()
        }
        SendMessageTextArea(
            Modifier.weight(1f),
            sendMessageModel,
            viewModel,
            state,
            onUploadEvent
        ) {
            // Stores the dp count, so 120.dp is stored as 120f.
            attachmentsHeight = it.value
        }
        Column(modifier = Modifier.padding(top = attachmentsHeight.dp)) {
            sendButton()
        }
    }
}

/**
 * The spinner above the row is shown only while isUploading emits true. Its polite live region
 * lets accessibility services announce it.
 */
@Composable
fun ConversationAttachmentObroVo(
    sendMessageModel: DashboardViewModel,
    fileUploadModel: FileUploadModel,
    attachmentUploadViewModel: AttachmentUploadViewModel,
    textFieldState: TextFieldState,
    snackbarHostState: SnackbarHostState,
    sendButton: @Composable () -> Unit
) {
    Column {
        if (attachmentUploadViewModel.isUploading.collectAsStateWithLifecycle(initialValue = false).value) {
            LoadingSpinner(
                SpinnerStyle.Standard,
                Modifier.padding(bottom = DesignTokens.spinnerBottomPadding)
                    .align(Alignment.CenterHorizontally)
                    .semantics { liveRegion = LiveRegionMode.Polite }
            )
        }
        // This scope is passed to each upload event's handle, together with the snackbar host and
        // the file upload model.
        val coroutineScope = rememberCoroutineScope()
        SendMessageTextAreaAndButtons(
            sendMessageModel = sendMessageModel,
            viewModel = attachmentUploadViewModel,
            state = textFieldState,
            onUploadEvent = { it.handle(coroutineScope, snackbarHostState, fileUploadModel) },
            attachButton = {
                SendMessageContent(fileUploadModel, attachmentUploadViewModel, snackbarHostState)
            },
            sendButton = sendButton
        )
    }
}

// Clears focus once the soft keyboard has been hidden.
private fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    val view = LocalView.current
    val focusManager = LocalFocusManager.current
    val viewTreeObserver = view.viewTreeObserver
    // Keyed on the observer, so a new observer gets a new listener, and the old listener is
    // removed through GlobalLayoutDisposable.
    DisposableEffect(viewTreeObserver) {
        // Starts as false, so focus is cleared only on a visible-to-hidden transition and never on
        // the first layout pass.
        var wasKeyboardVisible = false
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // When root insets are unavailable the keyboard counts as visible, so a missing inset
            // reading never clears focus.
            val isKeyboardVisible = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
            if (wasKeyboardVisible && !isKeyboardVisible) {
                focusManager.clearFocus()
            }
            wasKeyboardVisible = isKeyboardVisible
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        GlobalLayoutDisposable(viewTreeObserver, listener)
    }
    // Returns the receiver unchanged; this modifier only adds the listener side effect.
    this
}
