/*
 * Renders the loaded state of a learn-more screen from an AncillaryRequest.Content. It builds a
 * scaffold whose scrolling body shows an optional illustration, a heading and a list of paragraph
 * or bulleted-list items, and whose bottom bar shows one footer per footer item. Every level of
 * the data is nullable, so any missing part is skipped. Tracking is read once from
 * LocalComponentInteractor and passed down to each footer, where clicks send an analytics event
 * before doing anything else.
 */
package meltelor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign

import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.LinkButton
import com.renvarix.egds.components.core.composables.TextComponents
import com.renvarix.egds.tokens.DesignTokens

import ek2.ParagraphText
import hj2.BusyButton
import hj4.TextTheme
import hj4.TextWeight
import app.providers.LocalComponentInteractor
import l14.Tracking
import li4.ImageDimension
import li4.ImageScale
import li4.ImageSource
import oi4.LinkConfig
import ph4.ButtonConfig
import ph4.ButtonStyle
import ph4.TextSize
import r53.toLinkStyle
import sj2.trackAnalytics
import tj2.BulletedList
import wx.AncillaryRequest
import yx.LearnMoreBody.LearnMoreItem
import yx.LearnMoreFooter.FooterItem
import yx.LearnMoreIllustration

@Composable
public fun LearnMoreLoaded(
    data: AncillaryRequest.Content,
    onPrimaryButtonClicked: () -> Unit,
) {
    // requireNotNull throws IllegalArgumentException when no component interactor is present in
    // the composition, so this screen must be composed under one.
    val tracking = requireNotNull(LocalComponentInteractor.current).tracking
    // Each null-safe chain yields null if any step is null, and the matching section then renders
    // nothing.
    val footer = data.melteLor?.fragment?.footer?.fragment?.items
    val melteLorContent = data.melteLor?.fragment?.body?.fragment
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .testTag("loadedScreen"),
        bottomBar = {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = DesignTokens.contentSpacing)
                    .padding(bottom = DesignTokens.contentSpacing),
                Arrangement.Top,
                Alignment.Start,
            ) {
                // One footer item can add both a link and a primary button, so several items stack
                // several of each in the bottom bar.
                footer?.forEach {
                    MelteLorFooter(it, tracking, onPrimaryButtonClicked)
                }
            }
        },
        content = { paddingValues ->
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState()),
                Arrangement.Top,
                Alignment.Start,
            ) {
                // The call order sets the on-screen order: illustration, then heading, then items.
                melteLorContent?.illustration?.fragment?.let {
                    MelteLorIllustration(it)
                }
                melteLorContent?.heading?.let {
                    MelteLorHeading(it)
                }
                melteLorContent?.items?.forEach {
                    MelteLorContent(it)
                }
            }
        }
    )
}

/**
 * Draws the item's link and busy button first, then a full-width primary button when the item has
 * one.
 */
@Composable
internal fun MelteLorFooter(
    it: FooterItem,
    tracking: Tracking,
    onPrimaryButtonClicked: () -> Unit,
) {
    DialogFooterLink(it, tracking)
    // On click the button's analytics event, which may be null, is tracked before
    // onPrimaryButtonClicked runs.
    it.button?.let { button ->
        EGDSButton(
            attributes = ButtonConfig(ButtonStyle.Primary(TextSize.LARGE), text = button.text),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("loadedPrimaryButton"),
            onClick = {
                trackAnalytics(tracking, button.analytics?.event)
                onPrimaryButtonClicked()
            }
        )
    }
}

@Composable
internal fun MelteLorHeading(content: String) {
    TextComponents(
        text = content,
        style = TextTheme.Heading(
            weight = TextWeight.BOLD,
            align = TextAlign.Center,
        ),
        modifier = Modifier
            .padding(start = DesignTokens.contentSpacing, top = DesignTokens.textSpacing, end = DesignTokens.contentSpacing)
            .testTag("loadedHeading"),
    )
}

/**
 * Shows the illustration URL as a square image of illustrationSize on each side; CONTAIN scales
 * the whole picture to fit inside that square, keeping its aspect ratio.
 */
@Composable
internal fun MelteLorIllustration(illustrationUrl: LearnMoreIllustration) {
    EGDSImage(
        query = ImageSource.QueryConfig(illustrationUrl.url),
        modifier = Modifier
            .clearAndSetSemantics { testTag = "loadedIllustration" }
            .padding(top = DesignTokens.contentSpacing),
        size = ImageDimension.ImageSize(width = DesignTokens.illustrationSize, height = DesignTokens.illustrationSize),
        contentScale = ImageScale.CONTAIN,
    )
}

@Composable
internal fun MelteLorContent(learnMoreItem: LearnMoreItem) {
    // An item may hold a paragraph, a bulleted list, both or neither; both render in that order,
    // and neither renders nothing.
    learnMoreItem.paragraph?.let {
        ParagraphText(
            modifier = Modifier
                .padding(start = DesignTokens.contentSpacing, top = DesignTokens.textSpacing, end = DesignTokens.contentSpacing)
                .testTag("loadedParagraph"),
            paragraph = it,
        )
    }
    learnMoreItem.bulletedList?.let {
        // Unlike the paragraph, the list gets blockSpacing above it and contentSpacing below it.
        BulletedList(
            modifier = Modifier
                .padding(
                    start = DesignTokens.contentSpacing,
                    top = DesignTokens.blockSpacing,
                    end = DesignTokens.contentSpacing,
                    bottom = DesignTokens.contentSpacing,
                )
                .testTag("loadedBulletedList"),
            list = it,
        )
    }
}


@Composable
internal fun DialogFooterLink(it: FooterItem, tracking: Tracking) {
    // Set when the link is clicked, cleared again when the shown content is dismissed
    val isBusy = remember { mutableStateOf(false) }
    // The link and the BusyButton appear only when the item has a link; the BusyButton shows
    // whether or not the link was clicked.
    it.link?.let {
        LinkButton(
            link = LinkConfig.TextLink(it.text, toLinkStyle(it.style)),
            modifier = Modifier
                .padding(vertical = DesignTokens.blockSpacing)
                .semantics(false, {
                    role = Role.Button
                })
                .testTag("loadedTncLink"),
            onClick = {
                trackAnalytics(tracking, it.action.analytics.event)
                isBusy.value = true
            },
        )
        BusyButton(
            busy = isBusy.value,
            text = it.action.label.text,
            onClick = { isBusy.value = false }
        )
    }
}
