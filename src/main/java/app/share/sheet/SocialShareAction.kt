/*
 * Renders a share flow from a loading, error or success state. While loading it shows a spinner
 * dialog. On error it logs telemetry and shows a titled group with a close button. On success it
 * either reports the error toast carried in the payload or hands a share model to the system
 * through an activity launcher. One ShareViewModel from the entry point is passed to every helper,
 * which use it for telemetry arguments, error text, the share model, the intent and tracking,
 * while onModalDismissed becomes each close path and onAction fires once the share intent is
 * launched.
 */
package app.share.sheet

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.eg.zenlatro.appgrowth.share.R
import com.eg.zenlatro.appgrowth.share.banner.sheet.model.SocialShareModel
import com.eg.zenlatro.common.R as CommonR
import com.renvarix.egds.components.core.composables.ButtonGroup
import com.renvarix.egds.components.core.views.EGDSLoadingSpinner
import com.renvarix.egds.tokens.R as TokensR
import analytics.PageIdentity
import buttons.ButtonModel
import buttons.ButtonOrientation
import graphql.DataResult
import logging.LogTelemetryError
import logging.LogTelemetryMessage
import optional.Optional
import providers.LocalTrackingProvider
import schema.DestinationContext
import schema.LineOfBusiness
import app.content.ShareSource
import schema.Strategy
import app.socialshare.SocialShareActionArgument
import app.socialshare.SocialShareActionBottomSheetExtraData
import gallelin.ShareUiEvents
import share.sheet.ShareViewModel
import spinner.SpinnerType
import telemetry.TrackingProvider
import telemetry.toTracking
import theme.Theme

/**
 * Reads state.value again on each recomposition, so a change from loading to success replaces the
 * loading dialog with the share launch with no extra wiring.
 */
@Composable
fun SocialShareActionBottomSheet(
    state: State<DataResult<ShareUiEvents.ShareAction>>,
    lineOfBusiness: LineOfBusiness,
    destinationContext: DestinationContext,
    strategy: Strategy,
    title: Optional<String> = Optional.Absent,
    subtitle: Optional<String> = Optional.Absent,
    shareSource: Optional<ShareSource> = Optional.Absent,
    extraData: SocialShareActionBottomSheetExtraData? = null,
    onAction: () -> Unit = {},
    onModalDismissed: () -> Unit,
) {
    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so recompositions reuse
    // the same ShareViewModel instead of creating a new one.
    val viewModel: ShareViewModel = viewModel()
    // Each Optional is unwrapped to a nullable value here, so Absent reaches the argument as null.
    val args = SocialShareActionArgument(
        destinationContext = destinationContext,
        lineOfBusiness = lineOfBusiness,
        strategy = strategy,
        subtitle = subtitle.getOrNull(),
        title = title.getOrNull(),
        shareSource = shareSource.getOrNull(),
        extraData = extraData
    )
    val tracking: TrackingProvider = LocalTrackingProvider.current

    when (val result = state.value) {
        is DataResult.LoadingResult -> LoadingDialog()
        is DataResult.ErrorResult -> {
            OnError(
                errorResult = result,
                args = args,
                viewModel = viewModel,
                onClose = onModalDismissed
            )
        }
        is DataResult.SuccessResult -> {
            OnSuccess(
                result = result,
                tracking = tracking,
                args = args,
                viewModel = viewModel,
                onClose = onModalDismissed,
                onAction = onAction
            )
        }
    }
}

/**
 * Serves two callers: the direct error branch passes errorResult and no title, and
 * ShareErrorComponent passes a title and no errorResult.
 */
@Composable
fun OnError(
    title: String? = null,
    errorResult: DataResult.ErrorResult<ShareUiEvents.ShareAction>? = null,
    args: SocialShareActionArgument,
    viewModel: ShareViewModel,
    onClose: () -> Unit,
) {
    // With no title, the generic error title is both the logged message and the heading shown to
    // the user.
    val loggedTitle =
        title ?: LocalContext.current.getString(R.string.error_screen_generic_title)
    // Logs the error result when there is one, otherwise the title that is shown
    errorResult?.let { LogError(it, args, viewModel) }
        ?: LogSuccessServerResponseWithError(args, loggedTitle, viewModel)
    // The single button and the group's own close action both call onClose, so either one
    // dismisses the sheet in the same way.
    ButtonGroup(
        title = loggedTitle,
        orientation = ButtonOrientation.HORIZONTAL,
        buttons = arrayOf(
            ButtonModel(
                content = stringResource(R.string.close_dialog),
                onClick = onClose,
            )
        ),
        onClose = onClose
    )
}

/**
 * Sends the failed result under a fixed tag, with navigation arguments built from args so the log
 * carries the share context.
 */
@Composable
fun LogError(
    errorResult: DataResult.ErrorResult<ShareUiEvents.ShareAction>,
    args: SocialShareActionArgument,
    viewModel: ShareViewModel,
) {
    LogTelemetryError(
        "SocialShareActionBottomSheet",
        errorResult,
        args = viewModel.buildNavArguments(args)
    )
}

/**
 * Used when the server answered but the payload is treated as an error; the logged message is
 * exactly the title the user sees.
 */
@Composable
fun LogSuccessServerResponseWithError(
    args: SocialShareActionArgument,
    title: String,
    viewModel: ShareViewModel,
) {
    LogTelemetryMessage(
        "SocialShareActionBottomSheet",
        title,
        args = viewModel.buildNavArguments(args)
    )
}

/**
 * A successful response still counts as a failure when shareEvents carries an errorToast; only a
 * null toast leads to the share sheet.
 */
@Composable
fun OnSuccess(
    result: DataResult.SuccessResult<ShareUiEvents.ShareAction>,
    tracking: TrackingProvider,
    args: SocialShareActionArgument,
    viewModel: ShareViewModel,
    onClose: () -> Unit,
    onAction: () -> Unit,
) {
    val shareError = result.value.shareEvents.errorToast

    if (shareError != null) {
        // pageIdentity in the else branch is null when extraData is null or holds none, and
        // ShareSheetContent accepts that.
        ShareErrorComponent(tracking, shareError, args, viewModel, onClose)
    } else {
        //share success!
        ShareSheetContent(
            result,
            tracking,
            args.extraData?.pageIdentity,
            viewModel,
            onClose,
            onAction
        )
    }
}

@Composable
fun ShareErrorComponent(
    tracking: TrackingProvider,
    shareError: ShareUiEvents.ErrorToastAction,
    args: SocialShareActionArgument,
    viewModel: ShareViewModel,
    onClose: () -> Unit,
) {
    // errorDescription becomes OnError's title, so the generic fallback is skipped and the message
    // is logged through the message path, not the error path.
    val errorDescription = viewModel.toErrorMessage(shareError)

    // SideEffect runs after every successful composition, so the error toast is tracked each time
    // this composable recomposes, not just once.
    SideEffect {
        viewModel.trackErrorToast(tracking.toTracking(), shareError)
    }
    OnError(
        title = errorDescription,
        args = args,
        viewModel = viewModel,
        onClose = onClose
    )
}

@Composable
fun ShareSheetContent(
    result: DataResult.SuccessResult<ShareUiEvents.ShareAction>,
    tracking: TrackingProvider,
    pageIdentity: PageIdentity?,
    viewModel: ShareViewModel,
    onClose: () -> Unit,
    onAction: () -> Unit,
) {
    // The model is rebuilt from the payload on each recomposition; a null pageIdentity is passed
    // through unchanged.
    val model = viewModel.toSocialShareModel(result.value.shareEvents, pageIdentity)

    Content(
        model = model,
        tracking = tracking,
        viewModel = viewModel,
        onClose = onClose,
        onAction = onAction
    )
}

/**
 * Emits no visible UI: it registers a result launcher and, on first composition, sends tracking
 * and starts the share activity.
 */
@Composable
fun Content(
    model: SocialShareModel,
    tracking: TrackingProvider,
    viewModel: ShareViewModel,
    onClose: () -> Unit,
    onAction: () -> Unit,
) {
    // Runs for any activity result, including a cancelled share, so primary share tracking and
    // closing happen however the user leaves the started activity.
    val onResult: (ActivityResult) -> Unit = {
        viewModel.trackPrimaryShare(tracking.toTracking(), model)
        onClose()
    }
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = onResult
    )
    // Built again on every recomposition, but the effect below keeps the intent it captured when
    // it first ran.
    val intent = viewModel.createShareIntent(model, LocalContext.current)
    // Keyed on Unit, so tracking and the launch run once each time this enters composition; later
    // recompositions do not start the share activity again.
    LaunchedEffect(Unit) {
        viewModel.trackSecondaryShare(tracking.toTracking(), model)
        viewModel.trackImpressionClickstream(
            tracking.toTracking(),
            model.clickstreamAnalytics,
            model.pageIdentity?.pageName
        )
        launcher.launch(intent)
        // onAction is called right after the launch, without waiting for the activity result that
        // triggers onClose.
        onAction()
    }
}

/**
 * A full-screen modal with a centred spinner and message. The default onDismiss does nothing, so
 * back presses and outside taps leave it open unless the caller passes a handler.
 */
@Composable
fun LoadingDialog(
    message: String = stringResource(id = CommonR.string.one_moment_please),
    onDismiss: () -> Unit = {},
    properties: DialogProperties = DialogProperties()
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = properties
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = Theme.shapes.medium,
            color = colorResource(id = TokensR.color.dialog__background_color)
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = TokensR.dimen.dialog__full_screen__spacing_inner_horiz),
                        vertical = dimensionResource(id = TokensR.dimen.dialog__full_screen__spacing_inner_vert)
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The spinner is a View wrapped by AndroidView; the factory runs once per view
                // instance, so spinnerType is set only when the view is created.
                AndroidView(
                    factory = {
                        EGDSLoadingSpinner(it).apply {
                            spinnerType = SpinnerType.MEDIUM
                        }
                    },
                    modifier = Modifier
                )
                Text(
                    text = message,
                    modifier = Modifier.padding(
                        top = dimensionResource(id = TokensR.dimen.spacing__4x)
                    ),
                    style = Theme.typography.body
                )
            }
        }
    }
}
