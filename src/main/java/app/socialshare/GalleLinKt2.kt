/*
 * Renders a share button from a query result and opens a share action bottom sheet from it.
 * GalleLin branches on the result: on success it turns the response into a model and hands it to
 * GalleLinContent, which logs any error carried in the model and draws ShareButton when button
 * data can be built. On loading it shows a spinner sized by a measured button, and on error it
 * logs a warning. ShareButton keeps the open-sheet flag in remembered state, records click, view
 * and impression analytics, and picks between an icon-only box and a standard button. Every
 * telemetry entry carries the strategy name and page id from getAdditionalLogData.
 */
package app.socialshare

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.share.sheet.SocialShareActionBottomSheet
import button.ButtonType
import button.TextSize
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.LoadingIndicator
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.IconPainters
import holder.ValueHolder
import icon.IconSize
import loading.IconTokens
import gallelin.GalleLinQuery
import result.QueryResult
import schema.LineOfBusiness
import app.telemetry.loading.TelemetryLogs
import theme.LocalThemeColors
import tracking.LocalTracking
import java.util.UUID

@Composable
fun ShareButton(
    modifier: Modifier = Modifier,
    data: GalleLinData,
    onShareClick: () -> Unit = { },
    onDismiss: () -> Unit = { },
    onCancel: () -> Unit = { },
    onRetry: () -> Unit = { },
) {
    val tracking = LocalTracking.current.tracking
    // The random id is remembered, so the LaunchedEffect keyed on it runs once when this button
    // enters composition, and again only if the button leaves composition and comes back.
    val id = remember { UUID.randomUUID().toString() }
    val openBottomSheet = remember { mutableStateOf(false) }

    fun toggleSheetState() {
        openBottomSheet.value = !openBottomSheet.value
    }

    // The callback and both analytics calls fire before the flag flips, so onShareClick runs on
    // every click even when data.sheet is null and no sheet appears.
    fun showSheet() {
        onShareClick()
        SocialShareAnalytics.trackClick(tracking, data.clickAnalytics, data.linkName)
        SocialShareAnalytics.trackView(tracking, data.viewAnalytics)
        toggleSheetState()
    }

    val buttonType = data.button.strategy.name

    // The name is compared ignoring case, so icon_only in any casing gets the icon box, and every
    // other strategy gets the tagged EGDSButton.
    if (buttonType.equals("ICON_ONLY", ignoreCase = true)) {
        ShareIconOnlyButton(modifier = modifier, onClick = { showSheet() }, data = data)
    } else {
        EGDSButton(
            buttonType = data.button,
            onClick = { showSheet() },
            modifier = modifier.testTag("SOCIAL_SHARE_BANNER"),
            icon = data.icon,
            text = data.text,
            contentDescription = data.contentDescription
        )
    }

    // Tracks the impression once per button instance
    LaunchedEffect(id) {
        SocialShareAnalytics.trackImpression(tracking, data.impressionAnalytics, data.linkName)
        SocialShareAnalytics.trackView(tracking, data.impressionViewAnalytics)
    }

    if (openBottomSheet.value && data.sheet != null) {
        // Both the sheet's cancel and dismiss callbacks reset openBottomSheet; its dismiss callback
        // also forwards to onCancel.
        ShowSocialShareActionBottomSheet(
            socialShareActionArgument = data.sheet,
            onDismiss = {
                onCancel()
                openBottomSheet.value = false
            },
            onCancel = {
                onDismiss()
                toggleSheetState()
            }
        )
        // Keyed on Unit inside the open branch, so onRetry runs once each time the sheet branch
        // enters composition, not on recompositions while the sheet stays open.
        LaunchedEffect(Unit) {
            onRetry()
        }
    }

}

@SuppressLint("UnknownNullness")
@Composable
fun ShareButtonWithOutSocialShareAction(
    modifier: Modifier = Modifier,
    data: GalleLinData,
    onClick: () -> Unit = { },
) {
    // Unlike ShareButton, this keeps no sheet state and tracks no impression: each click records
    // click and view analytics, then calls onClick.
    val tracking = LocalTracking.current.tracking
    EGDSButton(
        buttonType = data.button,
        onClick = {
            SocialShareAnalytics.trackClick(tracking, data.clickAnalytics, data.linkName)
            SocialShareAnalytics.trackView(tracking, data.viewAnalytics)
            onClick()
        },
        modifier = modifier.testTag("SOCIAL_SHARE_BUTTON_WITHOUT_ACTION"),
        icon = data.icon,
        text = data.text,
        contentDescription = data.contentDescription
    )
}

@SuppressLint("UnknownNullness")
@Composable
fun ShareIconOnlyButton(modifier: Modifier, onClick: () -> Unit, data: GalleLinData) {
    val colors = LocalThemeColors.current
    val backgroundColor = data.backgroundColor ?: colors.defaultBackground
    val iconTint = data.iconColor ?: colors.defaultIconColor
    // The side length is the minimum touch target times the font scale, which is never below 1.
    // Clip comes before clickable, so the press indication stays inside the rounded corners.
    Box(
        modifier = modifier
            .testTag("SOCIAL_SHARE_ICON_ONLY")
            .size(DesignTokens.minTouchTarget * getSystemFontScale())
            .background(color = backgroundColor, shape = RoundedCornerShape(DesignTokens.cornerRadius))
            .clip(RoundedCornerShape(DesignTokens.cornerRadius))
            .clickable(onClickLabel = data.text, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Without an icon resource id, the generic share painter is used. The screen-reader text
        // falls back from contentDescription to text, then to an empty string.
        Icon(
            iconName = data.icon.id?.let { painterResource(it) } ?: IconPainters.share,
            size = IconSize.MEDIUM,
            tint = iconTint,
            contentDescForScreenReader = data.contentDescription ?: data.text ?: "",
        )
    }
}

@Composable
fun ShowLoading(modifier: Modifier, isLoading: Boolean, textSize: TextSize?) {
    // When displayLoading is false, nothing at all is drawn for the loading state.
    if (isLoading) {
        // Holds the measured button height in pixels. It is 0 until the first layout, so the
        // indicator starts at zero height.
        val progressState = remember { mutableStateOf(0) }
        val isMeasureable = remember { mutableStateOf(true) }

        // This is only to measure and set the initial button size
        if (isMeasureable.value) {
            // This button is drawn for one layout pass only: onGloballyPositioned stores its
            // height and clears the flag, which removes it on the next recomposition. For example,
            // a 144 px button on a density-3 screen gives the indicator a 48 dp height.
            EGDSButton(
                buttonType = ButtonType.Primary(textSize ?: TextSize.MEDIUM),
                modifier = Modifier.onGloballyPositioned {
                    progressState.value = it.size.height
                    isMeasureable.value = false
                },
                onClick = { },
                text = "Measurable button",
                contentDescription = ""
            )
        }
        LoadingIndicator(
            IconTokens.LOADING,
            modifier.height(with(LocalDensity.current) { progressState.value.toDp() })
        )
    }
}

@Composable
fun ShowSocialShareActionBottomSheet(
    socialShareActionArgument: SocialShareActionArgument,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
) {
    SocialShareActionBottomSheet(
        lineOfBusiness = socialShareActionArgument.lineOfBusiness,
        sharedDestinationData = socialShareActionArgument.sharedDestinationData,
        strategy = socialShareActionArgument.strategy,
        pageIdentity = ValueHolder.present(socialShareActionArgument.pageIdentity ?: ""),
        additionalInput = socialShareActionArgument.additionalInput?.let { ValueHolder.present(it) }
            ?: ValueHolder.Absent,
        extraData = socialShareActionArgument.extraData,
        onCancel = onCancel,
        onDismiss = onDismiss,
    )
}

@Suppress("LongMethod")
@SuppressLint("FrequentlyChangedStateReadInComposition", "UnknownNullness")
@Composable
fun GalleLin(
    modifier: Modifier = Modifier,
    strategy: LineOfBusiness,
    pageId: ValueHolder<String> = ValueHolder.Absent,
    socialShareActionData: SocialShareActionArgument?,
    state: State<QueryResult<GalleLinQuery.Data>>,
    size: TextSize? = null,
    displayLoading: Boolean = false,
    onBottomSheetAction: () -> Unit = {  },
    onBottomSheetDismiss: () -> Unit = { },
) {
    // Result types other than the three handled ones render nothing.
    when (val serverResponse = state.value) {
        is QueryResult.SuccessResponse -> {
            val data = getButtonData(serverResponse.data.galleLin, socialShareActionData, size)
            // onBottomSheetDismiss reaches the sheet's cancel path and onBottomSheetAction reaches
            // its dismiss path via GalleLinContent.
            GalleLinContent(
                modifier = modifier,
                data = data,
                onClick = onBottomSheetDismiss,
                onDismiss = onBottomSheetAction,
                strategy = strategy,
                pageId = pageId
            )
        }

        is QueryResult.LoadingResponse -> {
            ShowLoading(modifier = modifier, isLoading = displayLoading, textSize = size)
        }

        is QueryResult.ErrorResponse -> {
            LogUnknownError(data = serverResponse, strategy = strategy, pageId = pageId)
        }

        else -> {
        }
    }
}

@Composable
fun GalleLinContent(
    modifier: Modifier,
    data: GalleLinModel,
    onClick: () -> Unit = { },
    onDismiss: () -> Unit,
    strategy: LineOfBusiness,
    pageId: ValueHolder<String>,
) {
    // Runs on every composition of this content, so an error carried in a successful response is
    // logged whether or not a button is built afterwards.
    LogSuccessServerResponseWithError(data, strategy, pageId)
    val shareButtonData = getGalleLinData(
        data.button,
        data.sheet,
        data.size,
        data.content,
        pageIdentity = data.sheet?.pageIdentity
    )
    // When getGalleLinData returns null, nothing is shown on screen.
    shareButtonData?.let {
        ShareButton(modifier = modifier, data = it, onDismiss = onClick, onCancel = onDismiss)
    }
}

/**
 * An absent page id is written as an empty string, so both keys are always present in the map.
 */
@Composable
fun getAdditionalLogData(strategy: LineOfBusiness, pageId: ValueHolder<String>) =
    mapOf("strategy" to strategy.name,
        "pageId" to pageId.value.orEmpty()) as Map<String, String>

@Composable
fun getSystemFontScale(): Float {
    val context = LocalContext.current
    return try {
        // Font scale is floored at 1.0, so 0.85 becomes 1.0 and 1.3 stays 1.3. Any exception while
        // reading the configuration also yields 1.0.
        val density = context.resources.configuration.fontScale
        density.coerceAtLeast(1.0f)
    } catch (ex: Exception) {
        1.0f
    }
}

@SuppressLint("UnknownNullness")
@Composable
fun LogSuccessServerResponseWithError(
    data: GalleLinModel,
    strategy: LineOfBusiness,
    pageId: ValueHolder<String>
) {
    // Only a non-null error in the model produces an error-level log, and its message is the text
    // that is sent.
    data.error?.let {
        TelemetryLogs.error("GalleLin", it.message,
            additionalData = getAdditionalLogData(strategy, pageId)
        )
    }
}

@Composable
fun LogUnknownError(
    data: QueryResult.ErrorResponse<GalleLinQuery.Data>,
    strategy: LineOfBusiness,
    pageId: ValueHolder<String> = ValueHolder.Absent
) {
    // Logs at warning level with the whole error response as the message, using the same GalleLin
    // code and strategy/page data as success-path errors.
    TelemetryLogs.warn(
        errorCode = "GalleLin",
        message = data,
        additionalData = getAdditionalLogData(strategy, pageId)
    )
}
