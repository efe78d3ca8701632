package app.providers

/*
 * The shared UI's composition locals under the names that SharedUI and the components read them
 * by; each is the local of the same name in SharedProviders.
 */
val LocalAnalyticsProvider = SharedProviders.analyticsProvider
val LocalClientInfoProvider = SharedProviders.clientInfo
val LocalCommonComponent = SharedProviders.commonComponent
val LocalContextInputProvider = SharedProviders.contextInput
val LocalEgSignalProvider = SharedProviders.signalSource
val LocalExperimentProvider = SharedProviders.experimentProvider
val LocalGraphQLClient = SharedProviders.apolloClient
val LocalHttpClientProvider = SharedProviders.httpClient
val LocalPerformanceTrackable = SharedProviders.performanceTrackable
val LocalPerformanceTracker = SharedProviders.performanceTracker
val LocalSignalProvider = SharedProviders.signalProvider
val LocalTelemetryProvider = SharedProviders.telemetryProvider
val LocalTrackingProvider = SharedProviders.trackingProvider
