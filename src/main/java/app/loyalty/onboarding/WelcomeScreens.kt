/*
 * Shows the loyalty onboarding welcome content inside a dismissible module dialog and draws one of
 * three layouts, chosen by the current layout type. The entry composable owns the shared pieces: a
 * MutableState that says whether the buttons are enabled, the tracking instance, and a
 * SocialInteractionItemsComponents service built from default and local providers. It hands the
 * same set of values to whichever of the phone, tablet or landscape variants is chosen. Each
 * variant arranges the same three sections (header, learn-more and buttons) and differs only in
 * how it constrains, caps and scrolls them. After setting up the dialog, the entry composable logs
 * a viewed impression.
 */
package app.loyalty.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.analytics.trackImpression
import app.content.EventType2
import app.dialogs.ModuleDialog
import app.layout.AncillaryRequest
import app.layout.getLayoutType
import app.models.WelcomeScreenData
import app.providers.LocalCommonComponent
import app.providers.LocalTrackingProvider
import app.providers.defaultApolloClient
import app.providers.defaultCommonComponent
import app.tracking.Tracking
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens

/**
 * Tablet layout: the buttons sit at the bottom at their natural height, and the header plus
 * learn-more area fills the space left above them and scrolls inside it, so long content never
 * pushes the buttons off screen.
 */
@Composable
fun WelcomeScreenTabletVersion(
    data: WelcomeScreenData,
    onDismissIconClicked: () -> Unit,
    tracking: Tracking,
    onLearnMoreLinkCLicked: () -> Unit,
    onPrimaryButtonClicked: () -> Unit,
    onTermsAndConditionsCLicked: () -> Unit,
    onPrivacyStatementCLicked: () -> Unit,
    operationService: SocialInteractionItemsComponents,
    onMutationError: () -> Unit,
    buttonEnabledState: MutableState<Boolean>,
    layoutType: AncillaryRequest,
) {
    // The bottom padding keeps the button column off the dialog's lower edge. The gap between
    // content and buttons here is spacingSecondary, while the phone variant uses spacingPrimary.
    ConstraintLayout(
        modifier = Modifier.padding(bottom = DesignTokens.spacingPrimary)
    ) {
        val (btnRef, contentRef) = createRefs()
        val spacing = DesignTokens.spacingSecondary
        // This cap is applied to both the learn-more column and the button column, so each can be
        // shorter than 600dp but never taller.
        val maxHeight = 600.dp
        // Scrollable content area above the buttons, itself split into header and learn-more parts
        ConstraintLayout(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .constrainAs(contentRef) {
                    top.linkTo(parent.top)
                    // With fillToConstraints below, tying the bottom to the button column's top
                    // makes the content take exactly the height left once the buttons are
                    // measured, so scrolling happens within that height.
                    bottom.linkTo(btnRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                    centerHorizontallyTo(btnRef)
                }
        ) {
            val (learnMoreRef, headerRef) = createRefs()
            // Header and learn-more are chained top to bottom inside the scrolling area, with the
            // header first.
            Column(modifier = Modifier.constrainAs(headerRef) {
                top.linkTo(parent.top)
                bottom.linkTo(learnMoreRef.top)
            })
            {
                WelcomeScreenHeader(
                    data,
                    onDismissIconClicked,
                    tracking,
                    layoutType
                )
            }
            // The learn-more part is capped at maxHeight whatever its content. It is centered
            // horizontally, while the header column is tied only vertically.
            Column(
                modifier = Modifier
                    .heightIn(max = maxHeight)
                    .constrainAs(learnMoreRef) {
                        top.linkTo(headerRef.bottom)
                        bottom.linkTo(parent.bottom)
                        centerHorizontallyTo(parent)
                    }
            ) {
                WelcomeScreenLearnMoreSection(
                    data,
                    onLearnMoreLinkCLicked,
                    tracking,
                    layoutType
                )
            }
        }
        // The button column's top sits spacing below the content and its bottom sits on the
        // parent's bottom. wrapContent keeps its natural height, so when space is short the
        // content gives way, not the buttons.
        Column(
            modifier = Modifier
                .heightIn(max = maxHeight)
                .constrainAs(btnRef) {
                    top.linkTo(contentRef.bottom, margin = spacing)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.wrapContent
                    centerHorizontallyTo(parent)
                }
        ) {
            WelcomeScreenButtonSection(
                data,
                onPrimaryButtonClicked,
                onTermsAndConditionsCLicked,
                onPrivacyStatementCLicked,
                operationService,
                onMutationError,
                tracking,
                buttonEnabledState
            )
        }
    }
}

/**
 * Every callback defaults to a no-op, so callers pass only the events they handle; data is the
 * only required argument.
 */
@Composable
fun OneKeyUniversalOnboardingWelcomeScreenComponent(
    data: WelcomeScreenData,
    onLearnMoreLinkCLicked: () -> Unit = {},
    onTermsAndConditionsCLicked: () -> Unit = {},
    onPrivacyStatementCLicked: () -> Unit = {},
    onPrimaryButtonClicked: () -> Unit = {},
    onDismissIconClicked: () -> Unit = {},
    onMutationError: () -> Unit = {},
) {
    // The buttons start enabled only when data carries no error message. For example, a null
    // errorMessage or a null message gives true, and a non-null message gives false. remember has
    // no key, so this value is computed once, and a later data with a different errorMessage does
    // not reset it.
    val buttonEnabledState = remember { mutableStateOf(data.errorMessage?.message == null) }
    // Taken from the composition local and shared by the impression below and every section of the
    // chosen variant.
    val tracking = LocalTrackingProvider.current.tracking
    // The returned value decides which of the three variants below is drawn.
    val layoutType = getLayoutType()
    // canDismiss = true lets the user close the dialog. The content lambda builds the service and
    // the layout each time it composes.
    ModuleDialog(
        canDismiss = true,
        content = {
            val commonComponent = SocialInteractionItemsComponents(
                defaultApolloClient,
                defaultCommonComponent,
                LocalCommonComponent.current
            )

            // The button stays disabled until this call reports back
            data.errorMessage?.message?.let { errorMessage ->
                commonComponent.showError(errorMessage) {
                    // The flag flips to true from showError's callback. Because it is a
                    // MutableState, the button section that was handed this state sees true from
                    // then on.
                    buttonEnabledState.value = true
                }
            }

            Column(
                modifier = Modifier
                    .background(ColorTokens.backgroundColor)
                    .fillMaxWidth()
                    .testTag("WelcomeScreenParentView")
            ) {
                // Every branch passes the same data, callbacks, tracking, commonComponent,
                // buttonEnabledState and layoutType, so the variants differ only in arrangement.
                when (layoutType) {
                    // Phone portrait: a single scroll column for header and learn-more, with the
                    // buttons pinned below it.
                    AncillaryRequest.PORTRAIT_PHONE -> {
                        WelcomeScreenPhoneVersion(
                            data,
                            onDismissIconClicked,
                            tracking,
                            onLearnMoreLinkCLicked,
                            onPrimaryButtonClicked,
                            onTermsAndConditionsCLicked,
                            onPrivacyStatementCLicked,
                            commonComponent,
                            onMutationError,
                            buttonEnabledState,
                            layoutType
                        )
                    }

                    // Tablet portrait: header and learn-more scroll together above the buttons,
                    // and both learn-more and buttons are capped at 600dp.
                    AncillaryRequest.PORTRAIT_TABLET -> {
                        WelcomeScreenTabletVersion(
                            data,
                            onDismissIconClicked,
                            tracking,
                            onLearnMoreLinkCLicked,
                            onPrimaryButtonClicked,
                            onTermsAndConditionsCLicked,
                            onPrivacyStatementCLicked,
                            commonComponent,
                            onMutationError,
                            buttonEnabledState,
                            layoutType
                        )
                    }

                    // Landscape: the header takes the left half, and learn-more with the buttons
                    // takes the right half.
                    AncillaryRequest.LANDSCAPE -> {
                        WelcomeScreenLandscapeVersion(
                            data,
                            onDismissIconClicked,
                            tracking,
                            onLearnMoreLinkCLicked,
                            onPrimaryButtonClicked,
                            onTermsAndConditionsCLicked,
                            onPrivacyStatementCLicked,
                            commonComponent,
                            onMutationError,
                            buttonEnabledState,
                            layoutType,
                        )
                    }
                }
            }
        })

    // Called from the composable body, outside the dialog content, so it runs whenever this
    // composable composes. The analytics fragment gets the same name for its first two fields and
    // an impression event type.
    trackImpression(
        tracking,
        ClientSideAnalytics(
            "ONEKEY.WELCOMEONBOARDING.VIEWED",
            "ONEKEY.WELCOMEONBOARDING.VIEWED",
            EventType2.IMPRESSION,
        )
    )
}

/**
 * Landscape splits the width into two equal columns: the header alone on the left, and on the
 * right a capped, vertically centered stack where learn-more scrolls above the buttons. The left
 * header column has no scroll modifier of its own.
 */
@Composable
fun WelcomeScreenLandscapeVersion(
    data: WelcomeScreenData,
    onDismissIconClicked: () -> Unit,
    tracking: Tracking,
    onLearnMoreLinkCLicked: () -> Unit,
    onPrimaryButtonClicked: () -> Unit,
    onTermsAndConditionsCLicked: () -> Unit,
    onPrivacyStatementCLicked: () -> Unit,
    operationService: SocialInteractionItemsComponents,
    onMutationError: () -> Unit,
    buttonEnabledState: MutableState<Boolean>,
    layoutType: AncillaryRequest,
) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // weight(1f) on both children gives each exactly half of the row's width, whatever their
        // content.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            WelcomeScreenHeader(
                data,
                onDismissIconClicked,
                tracking,
                layoutType
            )
        }
        // The right column is at most 600dp high and is centered vertically in the row, so short
        // content sits at mid-height instead of at the top.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = DesignTokens.spacingPrimary)
                .align(Alignment.CenterVertically)
                .heightIn(max = 600.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ConstraintLayout {
                val (contentRef, btnRef) = createRefs()
                // Only the learn-more part scrolls here. fillToConstraints between the parent's
                // top and the button column's top gives it the space left after the buttons.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .constrainAs(contentRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(btnRef.top)
                            height = Dimension.fillToConstraints
                            centerHorizontallyTo(parent)
                        }
                ) {
                    WelcomeScreenLearnMoreSection(
                        data,
                        onLearnMoreLinkCLicked,
                        tracking,
                        layoutType
                    )
                }
                // The buttons keep their wrapped height. The gap above them comes from padding
                // rather than from a constraint margin, as the other two variants use.
                Column(
                    modifier = Modifier
                        .padding(top = DesignTokens.spacingSecondary)
                        .constrainAs(btnRef) {
                            top.linkTo(contentRef.bottom)
                            bottom.linkTo(parent.bottom)
                            height = Dimension.wrapContent
                            centerHorizontallyTo(parent)
                        }
                ) {
                    WelcomeScreenButtonSection(
                        data,
                        onPrimaryButtonClicked,
                        onTermsAndConditionsCLicked,
                        onPrivacyStatementCLicked,
                        operationService,
                        onMutationError,
                        tracking,
                        buttonEnabledState
                    )
                }
            }
        }
    }
}

/**
 * Phone portrait: the header and learn-more share a single scroll column that fills the height
 * above the buttons, and the buttons are pinned at the bottom with a spacingPrimary gap above
 * them.
 */
@Composable
fun WelcomeScreenPhoneVersion(
    data: WelcomeScreenData,
    onDismissIconClicked: () -> Unit,
    tracking: Tracking,
    onLearnMoreLinkCLicked: () -> Unit,
    onPrimaryButtonClicked: () -> Unit,
    onTermsAndConditionsCLicked: () -> Unit,
    onPrivacyStatementCLicked: () -> Unit,
    operationService: SocialInteractionItemsComponents,
    onMutationError: () -> Unit,
    buttonEnabledState: MutableState<Boolean>,
    layoutType: AncillaryRequest
) {
    // Created here rather than inline so that the LaunchedEffect below drives the same state the
    // scroll column uses.
    val scrollState = rememberScrollState()
    // Scrolls the content once when the screen is first shown
    LaunchedEffect(Unit) {
        // The target of 500 is in pixels, and the scroll state does not move past its maximum.
        // Content that overflows by less than 500px therefore scrolls only to its end, and content
        // that fits does not move. Keyed on Unit, the effect runs when the composable enters
        // composition, not on each recomposition.
        scrollState.animateScrollTo(500)
    }

    ConstraintLayout {
        val (btnRef, contentRef) = createRefs()
        val spacing = DesignTokens.spacingPrimary
        // fillToConstraints between the parent's top and the button column's top bounds the scroll
        // viewport to the space left after the buttons.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .constrainAs(contentRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(btnRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                    centerHorizontallyTo(parent)
                },
        ) {
            WelcomeScreenHeader(
                data,
                onDismissIconClicked,
                tracking,
                layoutType
            )
            WelcomeScreenLearnMoreSection(
                data,
                onLearnMoreLinkCLicked,
                tracking,
                layoutType
            )
        }
        Column(
            modifier = Modifier
                .padding(bottom = DesignTokens.spacingSecondary)
                .constrainAs(btnRef) {
                    // spacing is spacingPrimary in this variant, and the bottom padding on this
                    // column adds spacingSecondary below the buttons.
                    top.linkTo(contentRef.bottom, margin = spacing)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.wrapContent
                    centerHorizontallyTo(parent)
                },
        ) {
            WelcomeScreenButtonSection(
                data,
                onPrimaryButtonClicked,
                onTermsAndConditionsCLicked,
                onPrivacyStatementCLicked,
                operationService,
                onMutationError,
                tracking,
                buttonEnabledState
            )
        }
    }
}
