/*
 * Renders a disclaimer dialog as a scaffold with a close toolbar, a scrollable column of
 * disclaimer sections and a feedback area below them. DisclaimerDialogScreen owns the layout and
 * routes events to CarFeedBackDialogViewModel: link taps send analytics and then open the link,
 * option taps send analytics, and a submit passes the typed text with the submit button's
 * dialogButton to shareFeedBack. DisclaimerDialogContent picks a layout for each section by its
 * content id. UserFeedbackSection keeps its own remembered selection and typed text, and reads the
 * shared feedback status to disable, hide or replace its controls.
 */
package com.ixrezo.cars.carfeedback

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel

import button.ButtonAttributes
import button.ButtonIcon
import button.ButtonSize
import button.ButtonType

import com.ixrezo.cars.R
import com.ixrezo.cars.components.DialogContentCarPhraseComponent
import com.ixrezo.cars.components.ToolbarComponent
import com.ixrezo.cars.utils.toLocalResId

import components.LoadingIndicator
import components.Separator
import components.TypographyText
import components.UiButton

import fragment.ClientSideAnalytics
import fragment.DisclaimerDialog
import fragment.UiLinkAction

import input.TextArea

import loading.LoadingIndicatorSize

import tokens.Spacing
import tokens.ThemeColors

import toolbar.NavigationIcon

import typography.TextTheme
import typography.TextWeight
import typography.Typography

@Composable
internal fun DisclaimerDialogContent(
    data: DisclaimerDialog,
    onLinkClicked: (String, ClientSideAnalytics?) -> Unit,
) {
    // When content is null no section is drawn, though the separator below still is; sections with
    // any id other than the three handled here are skipped.
    data.content?.forEach { content ->
        when (content.id) {
            "sortContent" -> {
                content.items.forEach { disclaimerItem ->
                    val disclaimerItemPhrase = disclaimerItem.phrase.phrase

                    // The handler is remembered per item and rebuilt only when onLinkClicked
                    // changes; a link whose nextExperience is null does nothing at all.
                    val onLinkClick = remember(onLinkClicked) {
                        { action: UiLinkAction, nextExperience: String? ->
                            if (nextExperience != null) {
                                // The nextExperience string goes in as the first argument, which
                                // the screen treats as the URL to open.
                                onLinkClicked(nextExperience, action.analytics?.fragments?.clientSideAnalytics)
                            }
                        }
                    }
                    // Only this section uses the overload that takes an action, so only
                    // "sortContent" phrases respond to link taps.
                    DialogContentCarPhraseComponent(
                        data = disclaimerItemPhrase,
                        modifier = Modifier,
                        onAction = onLinkClick
                    )
                }
                Spacer(modifier = Modifier.height(Spacing.sectionSpacing))
            }
            "greatDealContent" -> {
                // Phrases with an icon or illustration share one row; the others follow below it.
                val highlightedItems = content.items.filter {
                    // An item counts as highlighted if it has either an icon or an illustration,
                    // so one with both appears once.
                    it.phrase.phrase.icon != null || it.phrase.phrase.illustration != null
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    highlightedItems.forEach { disclaimerItem ->
                        DialogContentCarPhraseComponent(
                            contentCarPhrase = disclaimerItem.phrase.phrase,
                        )
                    }
                }
                // minus removes by equality, so the rest keep their original order; for items [A,
                // B, C] with only A carrying an icon, the row shows A and then B and C follow
                // beneath.
                content.items.minus(highlightedItems.toSet()).forEach { disclaimerItem ->
                    DialogContentCarPhraseComponent(
                        contentCarPhrase = disclaimerItem.phrase.phrase,
                    )
                }
                Spacer(modifier = Modifier.height(Spacing.sectionSpacing))
            }

            "feeFooter" -> {
                content.items.forEach { disclaimerItem ->
                    DialogContentCarPhraseComponent(
                        contentCarPhrase = disclaimerItem.phrase.phrase,
                    )
                }

                Spacer(modifier = Modifier.height(Spacing.sectionSpacing))
            }
        }
    }
    // Drawn after the loop in every case, so it separates the disclaimers from the feedback
    // section that the screen places next.
    Separator(
        modifier =
        Modifier
            .padding(top = Spacing.itemSpacing, bottom = Spacing.itemSpacing),
    )
}

/**
 * The close icon calls onBackPressed first and then sends the close analytics, so both happen on a
 * single tap.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun DisclaimerDialogScreen(
    data: DisclaimerDialog,
    viewModel: CarFeedBackDialogViewModel = viewModel(),
    onBackPressed: () -> Unit,
    openWeb: (String) -> Unit,
) {
    Scaffold(
        scaffoldState = rememberScaffoldState(),
        topBar = {
            ToolbarComponent(
                title = "",
                navigationIconId = NavigationIcon.CLOSE,
                navIconContentDescription = stringResource(R.string.toolbar_nav_icon_close_cont_desc),
                onActionNavigationIconClick = {
                    onBackPressed()
                    viewModel.sendAnalytics(data.closeAnalytics.fragments.clientSideAnalytics)
                },

                )
        },
        floatingActionButton = {
            if (viewModel.loading.value) {
                LoadingIndicator(
                    size = LoadingIndicatorSize.Default,
                    modifier = Modifier.testTag("DisclaimerDialogLoadingComponent"),
                )
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        backgroundColor = ThemeColors.dialogBackground,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.columnSpacing),
            modifier =
            Modifier
                .testTag("DisclaimerDialogComponent")
                .padding(Spacing.contentPadding)
                .verticalScroll(rememberScrollState()),
        ) {
            // Analytics, when present, are sent before the URL is opened.
            DisclaimerDialogContent(
                data = data,
                onLinkClicked = { url, nextExperience ->
                    nextExperience?.let { viewModel.sendAnalytics(it) }
                    openWeb(url)
                },
            )
            // onClick carries an untyped value: a String is submitted feedback text, a
            // ClientSideAnalytics is an option tap, and any other type is ignored.
            UserFeedbackSection(
                data = data,
                state = viewModel.feedBack,
                onClick = {
                    when (it) {
                        is String -> {
                            // If any step of this chain is null, the submit does nothing and
                            // shareFeedBack is not called.
                            data.feedback?.fragments?.carFeedback?.submitButton?.fragments?.dialogButton?.let { action ->
                                viewModel.shareFeedBack(
                                    action,
                                    it,
                                )
                            }
                        }

                        is ClientSideAnalytics -> {
                            viewModel.sendAnalytics(it)
                        }
                    }
                },
            )
        }
    }
}

/**
 * Selection state is local and remembered, while the request status arrives as shared MutableState
 * that drives success and pending behaviour.
 */
@Composable
internal fun UserFeedbackSection(
    data: DisclaimerDialog,
    state: MutableState<FeedbackResponseStatus>,
    onClick: (Any) -> Unit,
) {
    // The heading appears only when the response supplies one.
    data.feedback?.fragments?.carFeedback?.heading?.let {
        TypographyText(
            text = it,
            style = Typography.Body(TextWeight.NORMAL, TextTheme.DEFAULT),
            modifier =
            Modifier
                .padding(top = Spacing.itemSpacing),
        )
    }

    // These values use remember without keys, so they survive recomposition but reset when this
    // section leaves the composition; an empty string means nothing is selected yet.
    val activeButton = remember { mutableStateOf("") }
    val activeTitle = remember { mutableStateOf("") }
    val activeHint = remember { mutableStateOf("") }
    val userFeedBack = remember { mutableStateOf("") }

    // Show the success message in place of the active title once feedback was sent
    if (state.value == FeedbackResponseStatus.SUCCESS) {
        // This assignment runs during composition. If no success message is supplied, the title
        // becomes empty and the title text is hidden.
        activeTitle.value = data.feedback?.fragments?.carFeedback?.successMessage ?: ""
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
    ) {
        data.feedback?.fragments?.carFeedback?.options?.forEach { option ->
            val item = option.fragments.feedbackOption.button.fragments.dialogButton
            // After a success the option buttons disappear. While the request is PENDING they stay
            // visible but disabled, and the selected one is the one whose label matches
            // activeButton.
            if (state.value != FeedbackResponseStatus.SUCCESS) {
                UiButton(
                    ButtonAttributes(
                        type = ButtonType.Secondary(ButtonSize.MEDIUM),
                        icon = ButtonIcon.Resource(
                            item.icon?.fragments?.uiIcon?.token.toLocalResId(
                                defaultDrawable = com.renvarix.egds.tokens.R.drawable.icon__image,
                            ),
                            "dialogActionIcon",
                        ),
                        label = item.label,
                        enabled = state.value != FeedbackResponseStatus.PENDING,
                        selected = activeButton.value == item.label,
                    ),
                    onClick = {
                        activeButton.value = item.label
                        activeTitle.value = option.fragments.feedbackOption.title
                        activeHint.value = option.fragments.feedbackOption.hint
                        item.action.fragments.uiLinkAction.analytics?.let { analytics ->
                            onClick(analytics.fragments.clientSideAnalytics)
                        }
                    },
                )
            }
        }
    }
    // This text shows either the chosen option's title or, after success, the success message.
    if (activeTitle.value.isNotEmpty()) {
        TypographyText(
            text = activeTitle.value,
            style = Typography.Body(TextWeight.BOLD, TextTheme.DEFAULT),
        )
    }

    // The text area appears only after an option with a non-empty hint is chosen and before
    // success; the hint is passed as its first argument.
    activeHint.value.takeIf { it.isNotEmpty() && state.value != FeedbackResponseStatus.SUCCESS }?.let {
        TextArea(
            it,
            Modifier.fillMaxWidth(),
            userFeedBack.value,
            null,
            maxLines = 8,
            onValueChange = { newValue -> userFeedBack.value = newValue },
        )
    }
    // Submit is enabled only for non-blank text outside PENDING, so a user who types "  " still
    // sees it disabled.
    if (activeTitle.value.isNotEmpty() && state.value != FeedbackResponseStatus.SUCCESS) {
        UiButton(
            ButtonAttributes(
                type = ButtonType.Primary(ButtonSize.MEDIUM),
                label = data.feedback?.fragments?.carFeedback?.submitButton?.fragments?.dialogButton?.label ?: "",
                enabled =
                userFeedBack.value.isNotBlank() && state.value != FeedbackResponseStatus.PENDING,
            ),
            onClick = {
                onClick(userFeedBack.value)
            },
        )
    }
}
