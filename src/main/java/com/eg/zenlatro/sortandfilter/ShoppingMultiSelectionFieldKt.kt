/*
 * Renders a multi-select field as a label plus a checkbox group, and hides long option lists
 * behind an expander. ShoppingMultiSelectionField pairs each option with a toggle state seeded
 * from its isSelected flag and keeps one FocusRequester per option. It passes either the full or
 * the truncated list to ShoppingMultiSelectionOptionContent, wrapped in
 * ShoppingMultiSelectionOptionExpando when there are more options than visibleCount. Each checkbox
 * change goes through onOptionCheckedChanged, which sends a select or deselect tracking event and
 * then reports the new selection through onCheckBoxClicked. Both content lists start at the first
 * option, so index i in either one uses focusRequesters[i].
 */
package com.eg.zenlatro.sortandfilter

import analytics.trackEvent
import app.content.EventType2
import app.providers.LocalTelemetryProvider
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.platform.LocalInputModeManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState

import checkbox.CheckboxItem
import checkbox.checkedToggleState
import checkbox.uncheckedToggleState

import com.renvarix.egds.components.core.composables.CheckboxGroup
import com.renvarix.egds.components.core.composables.Expando

import expando.ExpandoButtonAttributes

import analytics.toEventContext

import focus.focusRequesterAt
import focus.requestFocusAt

import fragment.MultiSelectionField
import fragment.SelectionExpando
import fragment.SelectionOption

import radiogroup.ShoppingRadioGroup

import input.OptionChange
import input.SelectionInput

import kotlinx.coroutines.delay

import providers.LocalTracking

import sizing.ExpandoSize

import tracking.Tracking


@Composable
public fun ShoppingMultiSelectionField(selectionField: MultiSelectionField, isDisabled: Boolean = false, isReadOnly: Boolean = false, onCheckBoxClicked: (SelectionInput) -> Unit) {
    val options = selectionField.options

    // An empty option list renders nothing at all, while a null list still shows the label but no
    // checkboxes.
    if (options == null || options.isNotEmpty()) {
        // Holds one FocusRequester per option, matched by index. It is created on first
        // composition and again whenever the number of options changes.
        val focusRequesters = remember(options?.size) {
            selectionField.options?.map { FocusRequester() } ?: emptyList()
        }
        ShoppingRadioGroup(selectionField.label, isDisabled = isDisabled)

        options?.let { optionList ->
            val expando = selectionField.expando
            val content = expando?.selectionExpando
            // A null count means no limit, so limitedList is simply the whole list.
            val visibleItemsCount = content?.visibleCount
            // Throws IllegalArgumentException when no tracker is provided through
            // LocalTracking.
            val tracking = requireNotNull(LocalTracking.current).tracking
            // Each option gets a fresh toggle state, On when the option is already selected and
            // Off otherwise.
            val list = optionList.map {
                it.selectionOption.optionLabel
                it to if (it.selectionOption.isSelected) checkedToggleState() else uncheckedToggleState()
            }
            // With visibleCount 3 and five options, limitedList holds the first three; take
            // returns the whole list when the count is at least the size.
            val limitedList = visibleItemsCount?.let { list.take(it) } ?: list

            // The expander appears only when a count exists and is exceeded, so five options with
            // count 3 collapse to three, while three options with count 3 show a plain list. In
            // the else branch limitedList therefore equals the full list.
            if (visibleItemsCount != null && options.size > visibleItemsCount) {
                ShoppingMultiSelectionOptionExpando(
                    expando = content,
                    focusRequesters = focusRequesters,
                    visibleOptionsCount = visibleItemsCount,
                    tracking = tracking,
                    expandedContent = {
                        ShoppingMultiSelectionOptionContent(
                            options = list,
                            focusRequesters = focusRequesters,
                            onCheckBoxClicked = onCheckBoxClicked,
                            tracking = tracking,
                            isReadOnly = isReadOnly
                        )
                    },
                    collapsedContent = {
                        ShoppingMultiSelectionOptionContent(
                            options = limitedList,
                            focusRequesters = focusRequesters,
                            onCheckBoxClicked = onCheckBoxClicked,
                            tracking = tracking,
                            isReadOnly = isReadOnly
                        )
                    }
                )
            } else {
                // Show normal options list
                ShoppingMultiSelectionOptionContent(
                    options = limitedList,
                    focusRequesters = focusRequesters,
                    onCheckBoxClicked = onCheckBoxClicked,
                    tracking = tracking,
                    isReadOnly = isReadOnly
                )
            }
        }
    }
}

@Composable
public fun ShoppingMultiSelectionOptionContent(
    options: List<Pair<MultiSelectionField.Option, MutableState<ToggleableState>>>,
    focusRequesters: List<FocusRequester>,
    onCheckBoxClicked: (SelectionInput) -> Unit,
    tracking: Tracking,
    isReadOnly: Boolean
) {
    val accessibilityProvider = LocalTelemetryProvider.current

    // The CheckboxItems are rebuilt only when the read-only flag or the options list (compared by
    // equality) changes.
    val items = remember(isReadOnly, options) {
        options.mapIndexed { index, pair ->
            val option = pair.first
            val state = pair.second
            val label = option.selectionOption.optionLabel
            val selectionOption = option.selectionOption
            // The index is the position within the list passed in, which matches the same option
            // in both the collapsed and expanded lists, so focus targets stay stable across
            // expanding.
            val modifier = Modifier.focusRequesterAt(
                index,
                focusRequesters,
                MultiSelectionField::class.simpleName,
                accessibilityProvider
            )
            val onCheckedChange: (ToggleableState) -> Unit = { checkedState: ToggleableState ->
                onOptionCheckedChanged(
                    selectionOption = selectionOption,
                    onCheckBoxClicked = onCheckBoxClicked,
                    option = option,
                    tracking = tracking,
                    checkedState = checkedState
                )
            }
            CheckboxItem(
                id = label.id,
                isChecked = state,
                isEnabled = !selectionOption.isDisabled && !isReadOnly,
                heading = label.heading,
                subHeading = selectionOption.description,
                onCheckedChange = onCheckedChange,
                iconContentDescription = selectionOption.accessibility,
                modifier = modifier,
            )
        }
    }
    // Renders the items built above as one checkbox group.
    CheckboxGroup(items)
}

private fun onOptionCheckedChanged(
    selectionOption: SelectionOption,
    onCheckBoxClicked: (SelectionInput) -> Unit,
    option: MultiSelectionField.Option,
    tracking: Tracking,
    checkedState: ToggleableState
) {
    // Only On counts as checked, so Off and Indeterminate both take the deselect analytics and
    // report isSelected = false.
    val isChecked = checkedState == ToggleableState.On
    val analytics = if (isChecked) selectionOption.selectAnalytics.clientSideAnalytics else selectionOption.deselectAnalytics.clientSideAnalytics
    val contentData = if (isChecked) selectionOption.selectAnalytics.payload else selectionOption.deselectAnalytics.payload
    val referrerId = analytics.referrerId
    val linkName = analytics.linkName
    val eventType = analytics.eventType
    // When the analytics carry no event type, the event is reported as a click.
    val eventName = eventType?.rawValue ?: EventType2.CLICK.rawValue
    tracking.trackEvent(referrerId, linkName, eventName, toEventContext(contentData.events))
    // The caller receives a copy of the option's selection with isSelected set to the new state,
    // not the original object.
    onCheckBoxClicked(SelectionInput.from(OptionChange(option.selectionOption.copy(isSelected = isChecked))))
}

@Composable
public fun ShoppingMultiSelectionOptionExpando(
    expando: SelectionExpando?,
    focusRequesters: List<FocusRequester>,
    visibleOptionsCount: Int,
    tracking: Tracking,
    expandedContent: @Composable () -> Unit = {},
    collapsedContent: @Composable () -> Unit = {}
) {
    // Every new instance starts collapsed, and the flag survives recomposition.
    var isExpanded by remember { mutableStateOf(false) }
    val accessibilityProvider = LocalTelemetryProvider.current
    val inputModeManager = LocalInputModeManager.current
    val scrollParentFocusRequester = remember { FocusRequester() }

    // The effect also runs on first composition while collapsed, so a keyboard user's focus moves
    // to the container as soon as the expander appears.
    LaunchedEffect(isExpanded) {
        if (!isExpanded) {
            // Keyboard users get focus back on the container after collapsing
            if (inputModeManager.inputMode == InputMode.Keyboard) {
                scrollParentFocusRequester.requestFocus()
            }
        } else {
            // Let the expanded options appear before moving focus to them
            delay(300L)
            // visibleOptionsCount is passed as the index, which is the first option hidden while
            // collapsed: with a count of 3 it is index 3, the fourth option.
            requestFocusAt(
                focusRequesters,
                visibleOptionsCount,
                MultiSelectionField::class.simpleName,
                accessibilityProvider
            )
        }
    }

    // The box is made focusable and tied to scrollParentFocusRequester so that the collapse branch
    // of the effect has something that can take focus.
    Box(
        modifier = Modifier
            .focusRequester(scrollParentFocusRequester)
            .focusable(),
        contentAlignment = Alignment.TopStart
    ) {
        // Setting isExpanded restarts the LaunchedEffect above, so each toggle also moves focus,
        // and the matching expand or collapse event is tracked afterwards.
        Expando(
            isExpanded = isExpanded,
            onExpandedChange = { shouldExpand ->
                isExpanded = shouldExpand
                if (shouldExpand) {
                    // When the field has no expando, a null analytics value is passed on to
                    // trackEvent, which sends nothing.
                    val analytics = expando?.expandAnalytics?.clientSideAnalytics
                    trackEvent(tracking, analytics)
                } else {
                    val analytics = expando?.collapseAnalytics?.clientSideAnalytics
                    trackEvent(tracking, analytics)
                }
            },
            buttonContent = ExpandoButtonAttributes(
                expandoButtonSizing = ExpandoSize.MEDIUM,
                expandedButtonText = expando?.expandedLabel ?: stringResource(R.string.expando_show_more),
                condensedButtonText = expando?.collapsedLabel ?: stringResource(R.string.expando_show_less),
                expandoButtonSubText = expando?.subtext,
                expandoButtonAccessibilityProperties = expando?.accessibility
            ),
            collapsedContent = collapsedContent,
            expandedContent = expandedContent
        )
    }
}
