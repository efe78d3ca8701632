/*
 * Renders a labelled single-choice group from a SelectionFieldModel, either as one flat option
 * group or, when the expando model caps the visible count and there are more options than that
 * cap, behind an expand/collapse button. ShoppingSelectionField makes one FocusRequester per
 * option and passes the list down, so the collapsed and expanded lists reach the same option by
 * the same index. Every click goes through trackAndSelectOption. It sends an analytics event,
 * reports the new option as selected through onRadioButtonClicked, and then reports the old option
 * as deselected. In expando mode, focus moves to index expandoSize after expanding. After
 * collapsing, focus returns to the button if the keyboard is in use.
 */
package com.eg.zenlatro.sortandfilter

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.platform.LocalInputModeManager
import androidx.compose.ui.res.stringResource
import com.renvarix.egds.components.core.composables.ExpandoButton
import com.renvarix.egds.components.core.composables.OptionGroup
import kotlinx.coroutines.delay
import focus.focusRequesterAt
import focus.requestFocusAt
import fragments.ExpandoModel
import fragments.SelectionFieldModel
import expandotext.ExpandoText
import app.content.EventType2
import sizing.ExpandoSize
import app.providers.SharedProviders
import tracking.Tracking
import radiogroup.ShoppingRadioGroup
import events.OptionSelectedEvent
import events.SelectionEvent
import optiongroup.ItemPart
import analytics.toEventContext

/**
 * The label is drawn whenever options is non-null and non-empty, and also when options is null, in
 * which case no option list follows.
 */
@Composable
fun ShoppingSelectionField(
    selectionField: SelectionFieldModel,
    isLabelDisabled: Boolean = false,
    isOptionsDisabled: Boolean = false,
    onRadioButtonClicked: (SelectionEvent) -> Unit
) {

    val options = selectionField.options
    // Only an empty list skips the label. A null list falls through, draws the label and then
    // shows no options, because the let below does not run.
    if (options != null && options.isEmpty()) return //early return for an empty list

    // One requester per option, created on first composition and again whenever the number of
    // options changes. Index i belongs to option i in both the collapsed and the expanded lists.
    val focusRequesters = remember(options?.size) { selectionField.options?.map { FocusRequester() } ?: emptyList() }

    ShoppingRadioGroup(label = selectionField.label, isDisabled = isLabelDisabled)

    selectionField.options?.let { options ->
        val tracking = requireNotNull(SharedProviders.trackingProvider.current).tracking
        // indexOfFirst gives -1 when no option is flagged selected, and only the first flagged
        // option counts. The same value is passed as both prevOption and optionSelectedIndex, and
        // -1 later means there is no previous selection to clear.
        val selectedOptionIndex = options.indexOfFirst { it.data.isSelected }

        // Determine whether to use expando option based on expando value and option count
        val expando = selectionField.expando?.expandoModel
        val visibleCount = expando?.visibleOptionCount
        // The options must strictly exceed the cap. With visibleOptionCount 5, eight options use
        // the expando and five options use the flat list.
        if (expando != null && visibleCount != null && options.size > visibleCount) {
            //Display expando option
            ShoppingSelectionOptionExpando(
                expando = expando,
                focusRequesters = focusRequesters,
                expandoSize = visibleCount,
                options = options,
                onRadioButtonClicked = onRadioButtonClicked,
                tracking = tracking,
                prevOption = selectedOptionIndex,
                optionSelectedIndex = selectedOptionIndex,
                isOptionDisabled = isOptionsDisabled
            )
        } else {
            //Display as normal option
            ShoppingSelectionOptionContent(
                options = options,
                focusRequesters = focusRequesters,
                onRadioButtonClicked = onRadioButtonClicked,
                tracking = tracking,
                prevOption = selectedOptionIndex,
                optionSelectedIndex = selectedOptionIndex,
                isOptionDisabled = isOptionsDisabled
            )
        }
    }
}

/**
 * Indexes coming from OptionGroup are resolved against allOptions. In the collapsed expando view,
 * options is a prefix of allOptions, so index i means the same option in both.
 */
@Composable
private fun ShoppingSelectionOptionContent(
    options: List<SelectionFieldModel.SelectionOption>,
    focusRequesters: List<FocusRequester>,
    onRadioButtonClicked: (SelectionEvent) -> Unit,
    tracking: Tracking,
    prevOption: Int,
    optionSelectedIndex: Int,
    isOptionDisabled: Boolean,
    allOptions: List<SelectionFieldModel.SelectionOption> = options

) {
    val telemetryProvider = SharedProviders.telemetryProvider.current
    // Rebuilt only when options or isOptionDisabled changes. A change to focusRequesters or
    // telemetryProvider alone keeps the previously built modifiers.
    val itemParts = remember(options, isOptionDisabled) {
        options.mapIndexed { index, option ->
            val text = option.data.text
            val data = option.data
            // Ties the radio button at index i to requester i, which lets the expando move focus
            // to a given option by index.
            val radioButtonModifier = Modifier.focusRequesterAt(
                index,
                focusRequesters,
                SelectionFieldModel::class.simpleName,
                telemetryProvider
            )
            // An option is enabled only if neither it nor the whole group is disabled.
            ItemPart(
                primary = text.primary,
                secondary = text.secondary,
                value = data.value,
                isEnabled = !data.isDisabled && !isOptionDisabled,
                key = data.key,
                modifier = radioButtonModifier
            )
        }
    }

    OptionGroup(
        itemParts = itemParts,
        optionSelectedIndex = optionSelectedIndex,
        onOptionSelected = { index ->
            trackAndSelectOption(
                allOptions,
                index,
                prevOption,
                tracking,
                onRadioButtonClicked
            )
        }
    )
}

/**
 * The expanded flag lives only in this composable and starts collapsed. The same prevOption and
 * optionSelectedIndex are handed to both the collapsed and expanded content.
 */
@Composable
fun ShoppingSelectionOptionExpando(
    expando: ExpandoModel,
    focusRequesters: List<FocusRequester>,
    expandoSize: Int,
    options: List<SelectionFieldModel.SelectionOption>,
    onRadioButtonClicked: (SelectionEvent) -> Unit,
    tracking: Tracking,
    prevOption: Int,
    optionSelectedIndex: Int,
    isOptionDisabled: Boolean
) {

    var expanded by remember { mutableStateOf(false) }
    val telemetryProvider = SharedProviders.telemetryProvider.current
    val ctx = LocalInputModeManager.current
    val expandOptionFocusRequester = remember { FocusRequester() }

    // This also runs on first composition, with expanded false, so in keyboard mode the button
    // gets focus as soon as it appears. A key change cancels a pending run, so collapsing within
    // the 300 ms wait drops the focus move into the list.
    LaunchedEffect(expanded) {
        if (!expanded) {
            if (ctx.inputMode == InputMode.Keyboard) {
                expandOptionFocusRequester.requestFocus()
            }
        } else {
            // Waits 300 ms after expanding, then targets index expandoSize. For example, with five
            // visible options, focus goes to the sixth option, the first one past the cap.
            delay(300L)
            requestFocusAt(
                focusRequesters,
                expandoSize,
                SelectionFieldModel::class.simpleName,
                telemetryProvider
            )
        }
    }

    // The focusable Box gives expandOptionFocusRequester a node it can move focus to.
    val expandoModifier = Modifier
        .focusRequester(expandOptionFocusRequester)
        .focusable()

    Box(modifier = expandoModifier) {
        // expandedLabel becomes expandedText and collapsedLabel becomes collapsedText. When either
        // label is null, the show-less or show-more string resource fills in.
        val showAll = expando.expandedLabel ?: stringResource(R.string.expando_show_less)
        val hideAll = expando.collapsedLabel ?: stringResource(R.string.expando_show_more)
        val visibleValueOverride = expando.visibleValueOverride
        val expandoTriggerText = expando.expandoTriggerText

        // visibleContent lists only the first expandoSize options but resolves clicks against the
        // full list. hiddenContent lists every option.
        ExpandoButton(
            expanded = expanded,
            onExpandedChange = { expanded = it },
            expandoText = ExpandoText(
                size = ExpandoSize.MEDIUM,
                collapsedText = hideAll,
                expandedText = showAll,
                visibleValueOverride = visibleValueOverride,
                expandoTriggerText = expandoTriggerText
            ),
            visibleContent = {
                ShoppingSelectionOptionContent(
                    options = options.take(expandoSize),
                    allOptions = options,
                    focusRequesters = focusRequesters,
                    onRadioButtonClicked = onRadioButtonClicked,
                    tracking = tracking,
                    prevOption = prevOption,
                    optionSelectedIndex = optionSelectedIndex,
                    isOptionDisabled = isOptionDisabled
                )
            },
            hiddenContent = {
                ShoppingSelectionOptionContent(
                    options = options,
                    focusRequesters = focusRequesters,
                    onRadioButtonClicked = onRadioButtonClicked,
                    tracking = tracking,
                    prevOption = prevOption,
                    optionSelectedIndex = optionSelectedIndex,
                    isOptionDisabled = isOptionDisabled
                )
            }
        )
    }
}

/**
 * selectedValue and prevSelection are indexes into options, not option values. Clicking an option
 * already flagged selected sends nothing at all.
 */
private fun trackAndSelectOption(
    options: List<SelectionFieldModel.SelectionOption>,
    selectedValue: Int,
    prevSelection: Int,
    tracking: Tracking,
    onRadioButtonClicked: (SelectionEvent) -> Unit,
) {

    // The index comes from an OptionGroup built from this list or from a prefix of it, so it lies
    // within options.
    val selectedOption = options[selectedValue]
    if (!selectedOption.data.isSelected) {
        val clientSideAnalytics = selectedOption.data.analytics.clientSideAnalytics
        // A missing event type falls back to the CLICK raw value.
        val eventType =
            clientSideAnalytics.eventType?.rawValue ?: EventType2.CLICK.rawValue
        tracking.trackEvent(
            eventName = clientSideAnalytics.referrerId,
            linkName = clientSideAnalytics.linkName,
            eventType = eventType,
            properties = toEventContext(selectedOption.data.analytics.trackingContext.payload)
        )
        // The new selection is reported before the old one is cleared. With prevSelection 2 and a
        // click on index 4, option 4 is sent with isSelected true, then option 2 with isSelected
        // false.
        onRadioButtonClicked(
            SelectionEvent.from(OptionSelectedEvent(selectedOption.data.copy(isSelected = true)))
        )
        // -1 comes from indexOfFirst finding no selected option, so there is nothing to clear.
        if (prevSelection != -1) {
            //If an option was selected before, deselect it
            val prevSelectedOption = options[prevSelection]
            onRadioButtonClicked(
                SelectionEvent.from(OptionSelectedEvent(prevSelectedOption.data.copy(isSelected = false)))
            )
        }
    }
}
