/*
 * Renders an account-merge query response held in a Compose State. The loading state shows a
 * spinner, error reports completion then exit and logs a failure, and success shows the loaded
 * content and logs success. ZalroTecScreen reads the telemetry provider from the composition local
 * and wraps ZalroTecContent in a Surface. It passes every other input through unchanged.
 */
package zalrotec

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.content.PackageCrossSellCardBody
import app.providers.LocalTelemetryProvider
import app.graphql.Response2 as Response
import com.eg.zenlatro.identity.common.DataResult
import com.eg.zenlatro.identity.common.ScreenLoadListener as ScreenLoadTracker
import com.eg.zenlatro.identity.common.logQueryFailureEvent
import com.eg.zenlatro.identity.common.logQuerySuccessEvent
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.LoadingIndicator
import loader.LoaderStyle
import optionals.AttachRecInputMapper
import queries.AccountMergeQuery

@Composable
fun ZalroTecScreen(
    modifier: Modifier = Modifier,
    state: State<Response<AccountMergeQuery.Data>>,
    hasMigrationFeatureFlag: Boolean = false,
    inputMapper: AttachRecInputMapper<PackageCrossSellCardBody> = AttachRecInputMapper.absent(),
    translationProvider: DataResult? = null,
    screenLoadTracker: ScreenLoadTracker? = null,
    onAction: (ZalroTecAction) -> Unit,
    ) {
    // Read inside composition, where composition locals are available, then passed down so
    // ZalroTecContent takes it as a plain parameter.
    val telemetryProvider = LocalTelemetryProvider.current
    Surface(modifier = modifier) {
        ZalroTecContent(
            state = state,
            hasMigrationFeatureFlag = hasMigrationFeatureFlag,
            inputMapper = inputMapper,
            translationProvider = translationProvider,
            onAction = onAction,
            screenLoadTracker = screenLoadTracker,
            telemetryProvider = telemetryProvider,
        )
    }
}

@Composable
internal fun ZalroTecContent(
    state: State<Response<AccountMergeQuery.Data>>,
    hasMigrationFeatureFlag: Boolean,
    inputMapper: AttachRecInputMapper<PackageCrossSellCardBody>,
    translationProvider: DataResult?,
    screenLoadTracker: ScreenLoadTracker?,
    onAction: (ZalroTecAction) -> Unit,
    telemetryProvider: TelemetryProvider
) {
    // Reading state.value here subscribes this composable, so each new Response recomposes it and
    // re-selects the branch.
    val result = state.value
    when (result) {
        is Response.Loading -> {
            // The test tag lets UI tests locate the spinner while the query is pending.
            LoadingIndicator(
                style = LoaderStyle.Standard,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("zalroTecLoading")
            )
        }
        is Response.Error -> {
            // Completion is reported before Exit, so a handler sees the load end even though the
            // screen is leaving. Both calls run directly in composition rather than in an effect.
            onAction(ZalroTecAction.ScreenLoadComplete)
            onAction(ZalroTecAction.Exit)
            // Logs the failure under the query's telemetry name together with the Error result
            // itself.
            logQueryFailureEvent(
                telemetryProvider,
                "LoginTelemetry.AccountMergeQuery",
                result
            )
        }
        is Response.Success -> {
            // With no tracker supplied, the success path still renders.
            screenLoadTracker?.screenLoadComplete()
            ZalroTecLoadedContent(
                response = result.data,
                hasMigrationFeatureFlag = hasMigrationFeatureFlag,
                inputMapper = inputMapper,
                translationProvider = translationProvider,
                onAction = onAction,
            )
            // Sent after the loaded content is composed, directly in composition, unlike the
            // success log below.
            onAction(ZalroTecAction.ScreenLoadComplete)
            // The Unit key logs success once while this branch stays composed; leaving Success and
            // returning to it launches the effect again.
            LaunchedEffect(Unit) {
                logQuerySuccessEvent(
                    telemetryProvider,
                    "LoginTelemetry.AccountMergeQuery"
                )
            }
        }
    }
}
