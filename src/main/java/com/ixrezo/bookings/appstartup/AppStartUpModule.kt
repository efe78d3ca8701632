/*
 * Wires the startup contracts to their implementations and fills the dispatcher-qualified
 * Initializer set that AppInitializerImpl reads. Each @IntoSet method here adds one initializer
 * that runs on the background context at launch. Dagger checks at compile time that each impl is a
 * subtype of its bound return type.
 */
package com.ixrezo.bookings.appstartup

import com.ixrezo.analytics.appsflyer.AppsFlyerInitializer
import com.ixrezo.bookings.account.FacebookAppLinkDataCompletionHandler
import com.ixrezo.bookings.account.FacebookInitializer
import com.ixrezo.bookings.engagement.google.GoogleEngagePublishManager
import com.ixrezo.bookings.marketing.salesforce.SalesforceSDKInitializer
import com.ixrezo.bookings.scheduler.BexDispatcher
import com.ixrezo.bookings.scheduler.BexDispatchers
import com.ixrezo.bookings.utils.ShortcutUtils
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import applinks.AppLinkData

@Module
interface AppStartUpModule {

    @Binds
    fun bindsAppInitializer(impl: AppInitializerImpl): AppInitializer

    @Binds
    fun bindsAppStartupTelemetry(impl: AppStartupTelemetryImpl): AppStartupTelemetry

    /**
     * Any injection of AppLinkData.CompletionHandler receives the Facebook implementation.
     */
    @Binds
    fun bindsAppLinkCompletionHandler(impl: FacebookAppLinkDataCompletionHandler): AppLinkData.CompletionHandler

    @BexDispatcher(BexDispatchers.DEFAULT)
    @Binds
    @IntoSet
    fun bindsAppLaunchTypeEvaluatorInitializer(impl: AppLaunchTypeEvaluatorInitializer): com.ixrezo.bookings.androidcommon.util.Initializer

    @BexDispatcher(BexDispatchers.DEFAULT)
    @Binds
    @IntoSet
    fun bindsSalesforceInitializer(impl: SalesforceSDKInitializer): com.ixrezo.bookings.androidcommon.util.Initializer

    @BexDispatcher(BexDispatchers.DEFAULT)
    @Binds
    @IntoSet
    fun bindsWorkManagerInitializer(impl: BexWorkManagerInitializer): com.ixrezo.bookings.androidcommon.util.Initializer

    @BexDispatcher(BexDispatchers.DEFAULT)
    @Binds
    @IntoSet
    fun bindsAppsFlyerInitializer(impl: AppsFlyerInitializer): com.ixrezo.bookings.androidcommon.util.Initializer

    @BexDispatcher(BexDispatchers.DEFAULT)
    @Binds
    @IntoSet
    fun bindsFbInitializer(impl: FacebookInitializer): com.ixrezo.bookings.androidcommon.util.Initializer

    @BexDispatcher(BexDispatchers.DEFAULT)
    @Binds
    @IntoSet
    fun bindsJodaInitializer(impl: JodaInitializer): com.ixrezo.bookings.androidcommon.util.Initializer

    /**
     * ShortcutUtils and GoogleEngagePublishManager are used directly as Initializer
     * implementations. Their initialize runs alongside the others, with no ordering between them.
     */
    @BexDispatcher(BexDispatchers.DEFAULT)
    @Binds
    @IntoSet
    fun bindsShortcutInitializer(impl: ShortcutUtils): com.ixrezo.bookings.androidcommon.util.Initializer

    @BexDispatcher(BexDispatchers.DEFAULT)
    @Binds
    @IntoSet
    fun bindsGoogleEngageInitializer(impl: GoogleEngagePublishManager): com.ixrezo.bookings.androidcommon.util.Initializer
}
