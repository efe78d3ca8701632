/*
 * Shows a small info link with the given label and, when it is tapped, a bottom sheet holding the
 * disclaimer text, a close button and an optional action link. The tap sets a remembered
 * visibility flag, launches m on the sheet state in a coroutine and then calls clicked. While the
 * flag is true and content is non-blank, the sheet is composed. Both the close button and sheet
 * dismissal run u, wait 150 ms and clear the flag, which removes the sheet from composition.
 */
package review.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.renvarix.egds.components.core.R
import com.renvarix.egds.components.core.composables.egdsStandardLink
import com.renvarix.egds.components.core.composables.egdsTertiaryButton
import com.renvarix.egds.components.core.composables.egdsText

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import inbox.inboxButtonLink

import models.InboxButtonLinkModel

import link.DataStore
import link.ExpandoSize

import button.AncillaryCardContent
import button.ButtonStyle
import button.TextSize

import typography.ComposeFlags

import sheet.ButtonComponents

import bottomsheet.egdsBottomSheet

@Composable
fun ReviewDisclaimer(
  label: String?,
  content: String?,
  link: InboxButtonLinkModel?,
  modifier: Modifier = Modifier,
  icon: Int? = null,
  contentDescription: String? = null,
  clicked: () -> Unit = {},
  linkClicked: (String) -> Unit = {},
) {
  // When label is null, empty or whitespace nothing is drawn, and the scope, sheet state and flag
  // below are never created.
  if (!label.isNullOrBlank()) {
    val scope = rememberCoroutineScope()
    // With partial expansion skipped, the sheet has no half-open stop between hidden and fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This flag decides whether the sheet is in composition at all; it starts false, so the sheet
    // only appears after a tap.
    val visible = remember { mutableStateOf(false) }
    val disclaimerTestTag = "DISCLAIMER_LINK"

    // The icon falls back to the info outline drawable, and the content description falls back to
    // the label; for example, label "Terms" with no description is announced as "Terms".
    egdsStandardLink(
      modifier = modifier.testTag(disclaimerTestTag),
      onClick = {
        visible.value = true
        scope.launch { sheetState.m() }
        clicked()
      },
      data = DataStore.Link(
        text = label,
        size = ExpandoSize.SMALL,
        iconId = icon ?: R.drawable.icon__info_outline,
        contentDescription = contentDescription ?: label
      )
    )
    // If content is blank, a tap still sets the flag and calls clicked, but no sheet is shown.
    if (visible.value && !content.isNullOrBlank()) {
      egdsBottomSheet(
        sheetState = sheetState,
        data = ButtonComponents.ButtonConfig(
          contentView = {
            Column(
              modifier = Modifier.fillMaxWidth(),
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start
            ) {
              egdsTertiaryButton(
                modifier = Modifier.align(Alignment.End),
                onClick = {
                  scope.launch {
                    // This uses the same u, wait and clear order as onSheetDismissed, so closing
                    // by button or by dismissal ends in the same state.
                    sheetState.u()
                    delay(150L)
                    visible.value = false
                  }
                },
                buttonStyle = ButtonStyle.Tertiary(TextSize.MEDIUM_ICON_ONLY),
                contentDescription = stringResource(R.string.accessibility_close_button),
                accessoryContent = AncillaryCardContent.Icon(
                  id = R.drawable.icon__close
                )
              )
              egdsText(
                modifier = Modifier.testTag("DISCLAIMER"),
                text = content,
                textColor = ComposeFlags.Style()
              )
              // With no link model, the sheet holds only the close button and text; otherwise the
              // button's action resource value is passed to linkClicked.
              link?.let {
                inboxButtonLink(
                  button = it,
                  onClick = { linkClicked(it.fragments.button.action.resource.value) })
              }
            }
          }
        ),
        onSheetDismissed = {
          // Hide the sheet first, then remove it from composition after a short pause
          scope.launch {
            sheetState.u()
            delay(150L)
            visible.value = false
          }
        })
    }
  }
}
