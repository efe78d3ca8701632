package providers

import com.eg.calnovan.providers.TelemetryProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import tracking.TrackingProvider

/**
 * The providers that the program's Hilt components hand to the features: the same ones that
 * [sharedui.SharedUI.initialize] falls back to when its host gives none (the client description
 * with the program's server setting, tracking and telemetry that drop what they are given), and
 * the one HTTP client of the agent chat's calls.
 */
@Module
@InstallIn(SingletonComponent::class)
object DefaultProvidersModule {

    @Provides
    fun provideClientInfoProvider(): ClientInfoProvider = DefaultClientInfoProvider()

    @Provides
    @Singleton
    fun provideTrackingProvider(): TrackingProvider = NoOpTrackingProvider()

    @Provides
    @Singleton
    fun provideTelemetryProvider(): TelemetryProvider = NoOpTelemetryProvider()

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()
}
