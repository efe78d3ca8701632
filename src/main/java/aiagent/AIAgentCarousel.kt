/*
 * Builds the AI agent entry area: a text field that takes no typed input, followed by tappable
 * quick-reply buttons. AIAgentCarouselSuggestions measures its own column, reports a visibility
 * event, and picks between buttons built from a DataStore's rows and a two-row staggered grid of
 * fixed Suggestion texts. Each quick-reply button writes its label into the shared
 * selectedSuggestionState, sends a tracking event, and then calls onSuggestionSelected. Because
 * the state is written before the callback runs, the callback can read the new value.
 */
package aiagent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R

import tracking.Tracking

import buttons.ButtonIcon
import buttons.ButtonType
import buttons.EGDSButtonAttributes
import buttons.TextSize

import experiments.ExperimentKey

import icons.iconResId

import input.IconConfig
import input.PageNavigator

import inputfield.NumberFieldComposable

import app.providers.LocalExperimentProvider
import app.providers.LocalTrackingProvider

import quickreplies.DataResult
import quickreplies.DataStore

import visibility.ComponentSize
import visibility.trackVisibility

/**
 * Fallback list, used when isPreselectedQuestionVisible is false and the caller passes no
 * suggestions.
 */
val defaultSuggestions = listOf(
    Suggestion("Get travel inspiration"),
    Suggestion("Plan a trip"),
    Suggestion("Book a hotel"),
    Suggestion("Find things to do"),
    Suggestion("Find a restaurant"),
    Suggestion("Book a flight"),
    Suggestion("Plan on a budget")
)

/**
 * Default list: isPreselectedQuestionVisible defaults to true, so a caller that passes neither
 * argument gets these eight entries.
 */
val alternateSuggestions = listOf(
    Suggestion("Plan a trip"),
    Suggestion("Change booking"),
    Suggestion("Get travel inspiration"),
    Suggestion("See cancel options"),
    Suggestion("Find a restaurant"),
    Suggestion("Track refund"),
    Suggestion("Message hotel"),
    Suggestion("Resend confirmation")
)

/**
 * The suggestions default reads isPreselectedQuestionVisible, which Kotlin allows because that
 * parameter comes earlier in the list. Passing suggestions explicitly overrides both lists.
 */
@Composable
fun AIAgentCarouselSuggestions(
    isPreselectedQuestionVisible: Boolean = true,
    selectedSuggestionState: MutableState<String?>,
    suggestions: List<Suggestion> = if (isPreselectedQuestionVisible) alternateSuggestions else defaultSuggestions,
    quickRepliesDataStore: DataStore? = null,
    onSuggestionSelected: (() -> Unit)? = null
) {
    // The Tracking instance comes from the composition local, and every child composable below
    // uses this same instance.
    val tracking = LocalTrackingProvider.current.tracking
    // The size is held in remembered state so that the callback's update recomposes the column and
    // hands the real size to the tracker. On the first composition the size is 0 by 0.
    var carouselHeight by remember { mutableStateOf(0) }
    var carouselWidth by remember { mutableStateOf(0) }
    // The experiment is resolved and logged on each composition, and only variant 1 turns this
    // flag on.
    val isCarouselShown = LocalExperimentProvider.current
        .resolveExperimentAndLog(ExperimentKey.AI_AGENT_CONTEXTUAL_ENTRY_POINT.id)
        .isVariant1()

    Column(
        modifier = Modifier
            .onGloballyPositioned { layoutCoordinates ->
                carouselHeight = layoutCoordinates.size.height
                // This callback sits before padding in the modifier chain, so the reported size
                // includes the padding.
                carouselWidth = layoutCoordinates.size.width
            }
            .trackVisibility(
                id = "AiAgent",
                size = ComponentSize(
                    height = carouselHeight,
                    width = carouselWidth
                ),
                trackOnce = true,
                onVisible = {
                    tracking.track(event = AiAgentHomeEvents.homeShownEvent())
                }
            )
            .padding(
                top = DesignTokens.topPadding,
                bottom = DesignTokens.horizontalPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The input row is shown in every branch, always above the quick replies.
        AiAgentTextInput(
            selectedSuggestionState = selectedSuggestionState,
            tracking = tracking,
            onSuggestionSelected = onSuggestionSelected
        )

        // The dynamic list needs both the experiment variant and a non-null store. For example,
        // variant on with a null store, or variant off with any store, both fall back to the
        // static grid.
        if (isCarouselShown) {
            if (quickRepliesDataStore != null) {
                AiAgentDynamicQuickReplies(
                    rows = quickRepliesDataStore.data.content.rows,
                    selectedSuggestionState = selectedSuggestionState,
                    tracking = tracking,
                    onSuggestionSelected = onSuggestionSelected
                )
            } else {
                AiAgentStaticQuickReplies(
                    suggestions = suggestions,
                    selectedSuggestionState = selectedSuggestionState,
                    tracking = tracking,
                    onSuggestionSelected = onSuggestionSelected
                )
            }
        } else {
            AiAgentStaticQuickReplies(
                suggestions = suggestions,
                selectedSuggestionState = selectedSuggestionState,
                tracking = tracking,
                onSuggestionSelected = onSuggestionSelected
            )
        }
    }
}

/**
 * Stacks one horizontal Row per entry of rows inside a vertically scrolling Column. Each Row
 * renders one button per item of that entry's group.
 */
@Composable
fun AiAgentDynamicQuickReplies(
    rows: List<DataResult.ErrorResult>,
    selectedSuggestionState: MutableState<String?>,
    tracking: Tracking,
    onSuggestionSelected: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty rows list leaves only an empty scrolling Column.
        rows.forEach { reply ->
            Row(
                modifier = Modifier.padding(
                    vertical = 0.dp,
                    horizontal = DesignTokens.horizontalPadding
                ),
                horizontalArrangement = Arrangement.spacedBy(DesignTokens.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                reply.group.items.forEach { item ->
                    val label = item.quickReply.button.fragment.text
                    // The safe calls make iconToken null whenever the icon or its iconFragment is
                    // missing, instead of throwing.
                    val iconToken = item
                        .quickReply
                        .button
                        .fragment
                        .icon
                        ?.iconFragment
                        ?.token
                    // A present token is mapped to a drawable resource. A null result falls back
                    // to the subdirectory arrow icon in the button below.
                    val iconResId = iconToken?.let { token ->
                        token.iconResId()
                    }

                    // Items without a label are skipped, so a Row can show fewer buttons than it
                    // has items, or none at all.
                    if (label != null) {
                        // Width is capped at chipMaxWidth so a long label cannot stretch a single
                        // button across the row.
                        EGDSButton(
                            attributes = EGDSButtonAttributes(
                                variant = ButtonType.Secondary(TextSize.SMALL),
                                icon = ButtonIcon.Leading(iconResId ?: R.drawable.icon__subdirectory_arrow_right),
                                text = label
                            ),
                            onClick = {
                                selectedSuggestionState.value = label
                                tracking.track(
                                    event = AiAgentHomeEvents.entryPromptEvent(
                                        prompt = label,
                                        interactionSource = "pills"
                                    )
                                )
                                onSuggestionSelected?.invoke()
                            },
                            modifier = Modifier
                                .widthIn(max = DesignTokens.chipMaxWidth)
                                .defaultMinSize(minHeight = DesignTokens.buttonMinHeight)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays the suggestions out in a horizontally scrolling grid with exactly two rows and a height
 * fixed by a design token. Each item goes into whichever row is shorter, so the rows can hold
 * different counts.
 */
@Composable
fun AiAgentStaticQuickReplies(
    suggestions: List<Suggestion>,
    selectedSuggestionState: MutableState<String?>,
    tracking: Tracking,
    onSuggestionSelected: (() -> Unit)? = null
) {
    // The grid's height is fixed rather than taken from its content, which keeps the carousel's
    // footprint constant however many suggestions are passed.
    LazyHorizontalStaggeredGrid(
        modifier = Modifier.height(DesignTokens.carouselHeight),
        contentPadding = PaddingValues(
            vertical = 0.dp,
            horizontal = DesignTokens.horizontalPadding
        ),
        rows = StaggeredGridCells.Fixed(2),
        horizontalItemSpacing = DesignTokens.itemSpacing,
        verticalArrangement = Arrangement.spacedBy(DesignTokens.itemSpacing)
    ) {
        // With a null key, items are tracked by position, so reordering suggestions does not carry
        // per-item state with them.
        items(
            count = suggestions.size,
            key = null,
            contentType = { null }
        ) { suggestionIndex ->
            val suggestion = suggestions[suggestionIndex]
            // A suggestion with null text composes nothing in its grid slot.
            if (suggestion.text != null) {
                // The button closes over this suggestion's text, so it records the exact label
                // that was shown.
                EGDSButton(
                    attributes = EGDSButtonAttributes(
                        variant = ButtonType.Secondary(TextSize.SMALL),
                        icon = ButtonIcon.Leading(R.drawable.icon__subdirectory_arrow_right),
                        text = suggestion.text
                    ),
                    onClick = {
                        selectedSuggestionState.value = suggestion.text
                        tracking.track(
                            event = AiAgentHomeEvents.entryPromptEvent(
                                prompt = suggestion.text,
                                interactionSource = "pills"
                            )
                        )
                        onSuggestionSelected?.invoke()
                    },
                    modifier = Modifier.defaultMinSize(
                        minHeight = DesignTokens.buttonMinHeight
                    )
                )
            }
        }
    }
}

/**
 * Renders the prompt field. The clickable modifier is disabled and value stays null, so no text
 * can be entered. The send icon and the keyboard action run the same steps, with the tracking
 * event marked as "disabledInput" and no prompt.
 */
@Composable
fun AiAgentTextInput(
    selectedSuggestionState: MutableState<String?>,
    tracking: Tracking,
    onSuggestionSelected: (() -> Unit)? = null
) {
    // The clickable modifier comes before padding, so the disabled click area covers the padded
    // bounds.
    NumberFieldComposable(
        label = "Ask AI Agent...",
        modifier = Modifier
            .clickable(
                enabled = false,
                onClick = {}
            )
            .padding(
                start = DesignTokens.horizontalPadding,
                end = DesignTokens.horizontalPadding,
                top = 0.dp,
                bottom = DesignTokens.itemSpacing
            ),
        navigator = PageNavigator.FAKE,
        value = null,
        trailingIcon = IconConfig(
            iconRes = R.drawable.icon__send,
            onClick = {
                tracking.track(event = AiAgentHomeEvents.entryPromptEvent(null, "disabledInput"))
                onSuggestionSelected?.let {
                    // An empty string marks a selection that has no prompt text. It is written
                    // only when a callback exists and always before the callback runs, while the
                    // tracking event above is sent either way.
                    selectedSuggestionState.value = ""
                    it.invoke()
                }
            }
        ),
        errorMessage = null,
        onKeyboardAction = {
            tracking.track(event = AiAgentHomeEvents.entryPromptEvent(null, "disabledInput"))
            onSuggestionSelected?.let {
                // This matches the send icon's handler, so the keyboard action and the icon lead
                // to the same state and callback.
                selectedSuggestionState.value = ""
                it.invoke()
            }
        }
    )
}
