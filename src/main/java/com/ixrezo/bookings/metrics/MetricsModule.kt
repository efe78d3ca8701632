/*
 * Factory functions that wire the metrics classes together, each building one object from the
 * dependencies it is given. The Datadog config takes its session and traces variants from the
 * cacher at build time. The initializer receives a privacy observer created here, which shares the
 * initializer's coroutine scope. The custom attributes tracker is an input to both the initializer
 * and the device-setting observer.
 */
package com.ixrezo.bookings.metrics

import android.content.Context
import android.net.ConnectivityManager
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig
import com.ixrezo.bookings.androidcommon.ixvelor.PrivacyTrackingConfig
import com.ixrezo.bookings.server.EndpointProviderInterface
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.tnl.TnlSDKInitializationStateHolder
import com.ixrezo.bookings.utils.BroadCastReceiverUtil
import com.ixrezo.bookings.utils.SystemPropertyReader
import com.ixrezo.platformfeatures.buildconfig.BuildConfigProvider
import com.ixrezo.platformfeatures.duaid.DeviceUserAgentIdProvider
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import kotlinx.coroutines.CoroutineScope
import rumtracking.PerformanceTrackable

object MetricsModule {

    /**
     * Both variants are read from the cache once, when this is called, so the config reflects
     * whatever was cached at that moment.
     */
    fun provideDatadogConfig(
        context: Context,
        buildConfigProvider: BuildConfigProvider,
        systemPropertyReader: SystemPropertyReader,
        datadogVariantCacher: DatadogVariantCacher
    ): DatadogConfig {
        return DatadogConfig(
            context,
            buildConfigProvider,
            systemPropertyReader,
            datadogVariantCacher.getCachedSessionVariant(),
            datadogVariantCacher.getCachedTracesVariant()
        )
    }

    fun provideDatadogCustomAttributesTracker(context: Context,
                                              connectivityManager: ConnectivityManager,
                                              rumTrackable: PerformanceTrackable,
                                              buildConfigProvider: BuildConfigProvider,
                                              featureConfig: ProductFlavourFeatureConfig,
    ): CustomAttributesTracker {
        // Arguments are passed straight through in the same order; no other setup happens here.
        return CustomAttributesTracker(context, connectivityManager, rumTrackable, buildConfigProvider, featureConfig)
    }

    /**
     * The privacy observer is not a parameter but is built inside, so callers cannot supply their
     * own.
     */
    fun provideDatadogInitializer(buildConfigProvider: BuildConfigProvider,
                                  context: Context,
                                  deviceUserAgentIdProvider: DeviceUserAgentIdProvider,
                                  endpointProviderInterface: EndpointProviderInterface,
                                  customAttributesTracker: CustomAttributesTracker,
                                  privacyTrackingConfig: PrivacyTrackingConfig,
                                  customCoroutineScope: CoroutineScope,
                                  systemEventLogger: SystemEventLogger,
                                  datadogViewEventHandler: DatadogViewEventHandler,
                                  datadogConfig: DatadogConfig,
                                  tnlEvaluator: TnLEvaluator,
                                  datadogVariantCacher: DatadogVariantCacher,
                                  tnlInitStateHolder: TnlSDKInitializationStateHolder,
    ): DatadogInitializer {
        // Building the observer starts collecting privacy state in `customCoroutineScope` right
        // away, before the initializer exists. Each call creates another observer with its own
        // collector that also sets Datadog consent.
        val datadogPrivacyTrackingStateObserver = DatadogPrivacyTrackingStateObserver(privacyTrackingConfig, customCoroutineScope)
        // The same scope goes to both the observer and the initializer, so cancelling it also ends
        // the privacy collection.
        return DatadogInitializer(buildConfigProvider,
            context,
            deviceUserAgentIdProvider,
            endpointProviderInterface,
            customAttributesTracker,
            datadogPrivacyTrackingStateObserver,
            systemEventLogger,
            datadogViewEventHandler,
            datadogConfig,
            tnlEvaluator,
            datadogVariantCacher,
            tnlInitStateHolder,
            customCoroutineScope
        )
    }

    fun provideDeviceSettingObserver(context: Context,
                                     receiverUtil: BroadCastReceiverUtil,
                                     customAttributesTracker: CustomAttributesTracker
    ): DeviceSettingObserver {
        // A plain construction from the context, the receiver utility and the attributes tracker.
        return DeviceSettingObserver(context, receiverUtil, customAttributesTracker)
    }
}
