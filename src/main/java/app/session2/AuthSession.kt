/*
 * Defines the contract for a session object hosted by an Android activity. The host attaches the
 * activity and forwards activity results to it. The session renders Compose UI and reports user
 * actions back through callbacks that receive FlightsQueries values. It exposes settings, optional
 * cookies and a suspending refresh that returns QueryDefaults. A nested Builder collects the
 * context, HTTP client, config and provider dependencies through chained setters, then build
 * produces the session.
 */
package app.session2

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import core.ComposableLambdas
import core.QueryConfig
import core.QueryDefaults
import providers.AncillaryRequest
import providers.ClickStreamAnalyticsProvider
import providers.ExperimentProvider
import providers.PageNavigator
import providers.PriceSummaryAction
import providers.TelemetryProvider
import okhttp3.Cookie
import okhttp3.OkHttpClient
import actions.FlightsQueries
import data.DataResult
import shared.TrustWidgetProvider
import shared.MigrationProvider
import shared.PerformanceTrackerProvider
import shared.SharedUIProvider
import render.RenderOptions

interface AuthSession {
    fun attachActivity(activity: AppCompatActivity)
    /**
     * Takes the request code along with the result, unlike handleResult, which receives only the
     * result code and data.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun handleResult(resultCode: Int, data: Intent?)
    fun close()

    @Composable
    fun renderContent(onAction: (FlightsQueries) -> Unit)

    /**
     * The options parameter is nullable, so implementations must render sensibly when no
     * RenderOptions is given.
     */
    @Composable
    fun renderContentWith(onAction: (FlightsQueries) -> Unit, options: RenderOptions?)

    @Composable
    fun renderPanel(onAction: (FlightsQueries) -> Unit)

    @Composable
    fun renderFooter(onAction: (FlightsQueries) -> Unit)

    val settings: DataResult
    /**
     * Null is a separate state from an empty list, so callers must check for both.
     */
    val cookies: List<Cookie>?

    suspend fun refreshSession(): QueryDefaults

    /**
     * Every setter returns the Builder, so calls can chain before build.
     */
    interface Builder {
        fun setContext(context: Context): Builder
        fun setOkHttpClient(okHttpClient: OkHttpClient): Builder
        fun setConfig(config: QueryConfig): Builder

        fun setSharedUIProvider(sharedUIProvider: SharedUIProvider): Builder
        fun setExperienceApiConfiguration(experienceApiConfiguration: PriceSummaryAction): Builder
        fun setPerformanceTrackerProvider(performanceTrackerProvider: PerformanceTrackerProvider): Builder
        fun setAnalyticsProvider(analyticsProvider: AncillaryRequest): Builder

        fun setClickStreamAnalyticsProvider(clickStreamAnalyticsProvider: ClickStreamAnalyticsProvider): Builder
        fun setCredentials(credentials: ComposableLambdas): Builder
        fun setTelemetryProvider(telemetryProvider: TelemetryProvider): Builder
        fun setExperimentProvider(experimentProvider: ExperimentProvider): Builder
        fun setMigrationProvider(migrationProvider: MigrationProvider): Builder
        fun setTrustWidgetProvider(trustWidgetProvider: TrustWidgetProvider): Builder
        fun setPageLocationProvider(pageLocationProvider: PageNavigator): Builder

        fun build(): AuthSession
    }
}
