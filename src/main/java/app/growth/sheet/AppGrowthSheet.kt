/*
 * Composables that turn an AppGrowthSheetQuery response into a modal bottom sheet. AppGrowthSheet
 * reads the response: the loading and error cases only log to telemetry. The success case goes
 * through OnSuccess, which shows AppGrowthSheetComponent only when the payload has a share or
 * prompt sheet. The component opens a ModalBottomSheet with HeaderIcon as its drag handle and
 * expands it once. Its content runs through AppGrowthSheetElements and AppGrowthBodyElements into
 * the media, text, action and footer pieces. One CoroutineScope and SheetState are passed down so
 * the buttons can hide the sheet. Tracking comes from SharedProviders and goes to
 * PostAncillaryScreen on impression, close and button taps.
 */
package app.growth.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel
import app.fragments.HeadingData
import app.graphql.Response
import app.icons.EgdsIconResolver
import app.image.ImageScale
import app.image.ImageSource
import app.impression.ViewSize
import app.impression.trackImpression
import app.media.toImageAspectRatio
import app.providers.SharedProviders
import app.query.AppGrowthSheetQuery
import app.shimmer.ShimmerCorner
import app.shimmer.ShimmerSize
import app.shimmer.ShimmerVariant
import app.sizing.IconSize
import app.socialshare.ShareButton
import app.socialshare.ShareButtonWithOutSocialShareAction
import app.socialshare.SocialShareActionArgument
import app.telemetry.loading.TelemetryLogs
import app.text.toTypographyStyle
import app.typography.TextWeight
import app.typography.TypographyStyle
import app.video.VideoAspect
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.ShimmerLoading
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.components.core.composables.Video
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Stacks media, title and subtitle, actions and footer in that order. A null data passes nulls
 * down, and each child then draws nothing for its missing part. The primary handler only hides the
 * sheet, while the secondary handler calls onClose. The action type sent for tracking is the
 * header's dismiss analytics id, or an empty string when it is absent.
 */
@Composable
fun AppGrowthBodyElements(
    state: SheetState,
    data: ModuleLevel?,
    scope: CoroutineScope,
    screen: PostAncillaryScreen,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = DesignTokens.sheetSpacing)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppGrowthSheetMedia(data?.mediaSection?.media)
        AppGrowthSheetTitleSubtitle(data?.titles)
        AppGrowthSheetActions(
            data?.actions,
            data?.header?.dismissAnalytics?.analyticsId ?: "",
            screen,
            onPrimary = {
                scope.launch {
                    // hide() is a suspend function, so it must run in a coroutine; this branch
                    // does not call onClose.
                    state.hide()
                }
            },
            onSecondary = {
                onClose()
            },
        )
        AppGrowthSheetFooter()
    }
}

/**
 * Reading state.value makes this recompose when the response changes. The
 * SocialShareActionArgument is forwarded to OnSuccess as shareData.
 */
@Composable
fun AppGrowthSheet(
    modifier: Modifier = Modifier,
    state: State<Response<AppGrowthSheetQuery.Data>>,
    data: SocialShareActionArgument? = null,
    onDismiss: () -> Unit = {},
) {
    when (val value = state.value) {
        is Response.SuccessResponse -> OnSuccess(modifier, value.data, data, onDismiss)
        is Response.LoadingResponse -> TelemetryLogs.logLoading("AppGrowthSheet")
        is Response.ErrorResponse -> LogAppGrowthSheetQueryError(value)
    }
}

/**
 * Each button is drawn only when its part of data is present; with null data the Column stays
 * empty.
 */
@Composable
fun AppGrowthSheetActions(
    data: GalleLinData?,
    actionType: String,
    screen: PostAncillaryScreen,
    onPrimary: () -> Unit = {
        //Do nothing
    },
    onSecondary: () -> Unit = {
        //Do nothing
    },
) {
    // Read from the composition local, so it must be called inside composition.
    val tracking = SharedProviders.trackingProvider.current.tracking
    // Both buttons report the primary action's optionalPageId, even the secondary one; it falls
    // back to an empty string.
    val pageId = data?.primary?.action?.optionalPageId ?: ""
    val modifier = Modifier.fillMaxWidth()
    Column {
        data
            ?.primary
            ?.let { primary ->
                ShareButton(
                    modifier = modifier.padding(top = DesignTokens.topSpacing),
                    primary = primary,
                    onClick = {
                        screen.trackPrimary(tracking, primary.id, pageId)
                    },
                    onSecondary = onSecondary,
                    onPrimary = onPrimary,
                )
            }
        // On tap this tracks first, then calls onPrimary and then onSecondary. From
        // AppGrowthBodyElements that order launches the sheet hide and then calls onClose right
        // away, without waiting for the hide to finish.
        data
            ?.secondary
            ?.let { secondary ->
                ShareButtonWithOutSocialShareAction(
                    modifier = modifier.padding(top = DesignTokens.itemSpacing),
                    data = secondary,
                    onClick = {
                        screen.trackSecondary(tracking, actionType, pageId)
                        onPrimary()
                        onSecondary()
                    },
                )
            }
    }
}

/**
 * skipPartiallyExpanded = true lets the sheet go straight to full height. The value named
 * actionType is the primary action's optionalPageId, and it goes to HeaderIcon for close tracking.
 * The close icon hides the sheet and only then calls onDismiss.
 */
@Composable
fun AppGrowthSheetComponent(
    modifier: Modifier = Modifier,
    data: ModuleLevel,
    onDismiss: () -> Unit = {},
) {
    val screen = viewModel<PostAncillaryScreen>()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val actionType = data.actions?.primary?.action?.optionalPageId ?: ""
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier.testTag("AppGrowthSheet"),
        sheetState = sheetState,
        dragHandle = {
            HeaderIcon(data.header, actionType, screen) {
                // Both steps run in one coroutine, so onDismiss waits until the suspending hide()
                // returns.
                scope.launch {
                    sheetState.hide()
                    onDismiss()
                }
            }
        },
    ) {
        // onDismiss is passed down as the body's close callback, which the secondary button uses.
        AppGrowthSheetElements(scope, sheetState, data, screen, onDismiss)
    }
    // A constant key starts this effect once, when the component enters composition; later
    // recompositions do not expand the sheet again.
    LaunchedEffect(true) {
        sheetState.expand()
    }
}

/**
 * Wraps the body in a background Column that reports an impression through trackImpression. The
 * uid is remembered so the impression tracker keeps one id across recompositions. The size states
 * start at 0 and are passed as the ViewSize. The impression sends the header's clickAnalytics id,
 * which may be null, and heroImageUrl, which holds the primary action's optionalPageId or an empty
 * string.
 */
@Composable
fun AppGrowthSheetElements(
    scope: CoroutineScope,
    sheetState: SheetState,
    data: ModuleLevel?,
    screen: PostAncillaryScreen,
    onDismiss: () -> Unit,
) {
    val tracking = SharedProviders.trackingProvider.current.tracking
    val uid = remember { UUID.randomUUID().toString() }
    val ancillary = data?.header?.clickAnalytics
    val measuredHeight = remember { mutableIntStateOf(0) }
    val measuredWidth = remember { mutableIntStateOf(0) }
    val heroImageUrl = data?.actions?.primary?.action?.optionalPageId ?: ""
    Column(
        modifier = Modifier
            .background(ColorTokens.sheetBackground)
            .fillMaxWidth()
            .trackImpression(
                uid,
                ViewSize(measuredWidth.intValue, measuredHeight.intValue),
                onImpression = {
                    screen.trackElementsClick(tracking, ancillary?.analyticsId, heroImageUrl)
                },
            ),
    ) {
        AppGrowthBodyElements(sheetState, data, scope, screen, onDismiss)
    }
}

/**
 * Adds bottom padding equal to the sheet's horizontal spacing.
 */
@Composable
fun AppGrowthSheetFooter() {
    Spacer(modifier = Modifier.height(DesignTokens.sheetSpacing))
}

@Composable
fun AppGrowthSheetMedia(media: QueryConfig?) {
    // The dark theme falls back to the light media when no dark variant is given
    val content = if (isSystemInDarkTheme()) {
        media?.darkMode ?: media?.lightMode
    } else {
        media?.lightMode
    }
    val modifier = Modifier.padding(top = DesignTokens.topSpacing)
    // Chooses the media kind by GraphQL __typename. A null content or an unlisted type draws
    // nothing. Each branch also needs its own field (image url, video fragments, uri value) to be
    // non-null before it draws anything. Image and video are fixed squares of mediaSize.
    when (content?.__typename) {
        "ImageWithDimensions" -> content?.image?.url?.let { url ->
            EGDSImage(
                image = ImageSource.Remote(url),
                modifier = modifier
                    .height(DesignTokens.mediaSize)
                    .width(DesignTokens.mediaSize)
                    .testTag("AppGrowthSheetImage"),
                contentDescription = content?.image?.description,
                aspectRatio = content?.image?.aspectRatio.toImageAspectRatio(),
                scaleType = ImageScale.CONTAIN,
            )
        }
        "Video" -> content?.video?.fragments?.let { video ->
            Video(
                video.videoContent.url,
                VideoAspect.RATIO1x1,
                modifier
                    .height(DesignTokens.mediaSize)
                    .width(DesignTokens.mediaSize)
                    .testTag("AppGrowthSheetVideo"),
            )
        }
        "HttpURI" -> content?.uri?.value?.let { RenderAnimation(modifier, it) }
    }
}

/**
 * The style comes from the heading when it converts, or else a centered normal-weight body style.
 * Nothing is drawn when the heading or its text is null. actionType is used here only as the test
 * tag.
 */
@Composable
fun AppGrowthSheetText(
    heading: HeadingData?,
    actionType: String,
) {
    val style = heading?.toTypographyStyle(textAlign = TextAlign.Center)
        ?: TypographyStyle.Body(TextWeight.NORMAL, textAlign = TextAlign.Center)
    heading?.text?.let { text ->
        Text(
            text = text,
            style = style,
            modifier = Modifier
                .padding(
                    top = DesignTokens.topSpacing,
                    start = DesignTokens.itemSpacing,
                    end = DesignTokens.itemSpacing,
                )
                .testTag(actionType),
        )
    }
}

/**
 * The title and subtitle are each skipped on their own, so a subtitle can appear without a title.
 * The two test tags tell them apart.
 */
@Composable
fun AppGrowthSheetTitleSubtitle(titles: CardModel?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        titles?.title?.let {
            AppGrowthSheetText(it, "AppGrowthSheetTitle")
        }
        titles?.subtitle?.let {
            AppGrowthSheetText(it, "AppGrowthSheetSubTitle")
        }
    }
}

/**
 * The icon is drawn only if its token resolves to a resource. If it does not, an empty full-width
 * row still fills the drag-handle slot. On click, onClose runs before the closeSheet tracking
 * call. onClose only launches a coroutine, so the tracking is not delayed by the hide animation.
 */
@Composable
fun HeaderIcon(
    icon: IconData?,
    actionType: String,
    screen: PostAncillaryScreen,
    onClose: () -> Unit,
) {
    val tracking = SharedProviders.trackingProvider.current.tracking
    val eventData = icon?.dismissAnalytics?.analyticsId
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.sheetBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val resId = icon?.closeIcon?.icon?.token?.let { token -> EgdsIconResolver.resolve(token) }
            if (resId != null) {
                Icon(
                    resId = resId,
                    size = IconSize.M,
                    modifier = Modifier
                        .focusable()
                        .testTag("sheetCloseButton")
                        .clickable {
                            onClose()
                            screen.closeSheet(tracking, eventData, actionType)
                        }
                        .padding(DesignTokens.iconSpacing),
                    contentDescription = icon?.closeIcon?.description ?: "",
                    tint = colorResource(R.color.light_1__primary),
                )
            }
        }
    }
}

/**
 * The ErrorResponse itself is logged as the throwable, with no extra parameters.
 */
@Composable
fun LogAppGrowthSheetQueryError(value: Response.ErrorResponse<AppGrowthSheetQuery.Data>) {
    TelemetryLogs.logError(
        tag = "AppGrowthSheet",
        throwable = value,
        extraParams = emptyMap(),
    )
}

/**
 * Logs only when data is null; for non-null data it does nothing.
 */
@Composable
fun LogAppGrowthSheetQueryErrorWithData(data: AppGrowthSheetQuery.Data?) {
    if (data == null) {
        TelemetryLogs.logError(
            tag = "AppGrowthSheet",
            throwable = "AppGrowthSheetQuery.Data received is null",
            extraParams = mapOf("AppGrowthSheetQuery.Data Received" to "AppGrowthSheetQuery.Data received is null"),
        )
    }
}

/**
 * The logging check runs on every composition of the success state.
 */
@Composable
fun OnSuccess(
    modifier: Modifier = Modifier,
    data: AppGrowthSheetQuery.Data?,
    shareData: SocialShareActionArgument?,
    onDismiss: () -> Unit,
) {
    LogAppGrowthSheetQueryErrorWithData(data)
    // The elvis picks shareSheet and falls back to promptSheet, so the sheet shows when either one
    // is present.
    if ((data?.sheet?.shareSheet ?: data?.sheet?.promptSheet) != null) {
        AppGrowthSheetComponent(modifier, mapToModuleLevel(data, shareData), onDismiss)
    }
}

/**
 * Loads a Lottie composition from the url and plays it three times. A shimmer placeholder of the
 * same size stands in while progress is outside (0, 1]. For example, a progress of 0 at start
 * shows the shimmer, 0.5 shows the animation, and a progress of exactly 1 still shows the
 * animation.
 */
@Composable
fun RenderAnimation(
    modifier: Modifier,
    url: String,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.Url(url))
    val progress by animateLottieCompositionAsState(composition, isPlaying = true, iterations = 3)
    if (progress <= 0f || progress > 1f) {
        ShimmerLoading(
            false,
            ShimmerVariant.Block,
            modifier.testTag("AppGrowthSheetLottieAnimationLoading"),
            shape = ShimmerCorner.Rounded(DesignTokens.itemSpacing),
            size = ShimmerSize.Fixed(DesignTokens.mediaSize, DesignTokens.mediaSize),
            style = LoadingStyle.standard,
        )
    } else {
        LottieAnimation(
            composition,
            progress = { progress },
            modifier = modifier
                .testTag("AppGrowthSheetLottieAnimation")
                .width(DesignTokens.mediaSize)
                .height(DesignTokens.mediaSize),
        )
    }
}
