/*
 * Makes eight startup operations reachable in two ways: by a string name, for code that needs one
 * specific operation, and through the shared StartupOperation set, for code that walks them all.
 * It also binds the WebViewStarter contract, which sits outside that set.
 */
package com.ixrezo.bookings.appstartup

import com.ixrezo.bookings.appstartup.operations.AppsFlyerStartupOperation
import com.ixrezo.bookings.appstartup.operations.AuthRefreshStartupOperation
import com.ixrezo.bookings.appstartup.operations.EGTNLStartupOperation
import com.ixrezo.bookings.appstartup.operations.ForceAppUpgradeStartupOperation
import com.ixrezo.bookings.appstartup.operations.GDPRStartupOperation
import com.ixrezo.bookings.appstartup.operations.LoyaltyCelebrationOnboardingOperation
import com.ixrezo.bookings.appstartup.operations.OnboardingStartupOperation
import com.ixrezo.bookings.appstartup.operations.SiteResolutionStartupOperation
import com.ixrezo.bookings.appstartup.operations.StartupOperation
import com.ixrezo.bookings.appstartup.webview.WebViewStarter
import com.ixrezo.bookings.appstartup.webview.WebViewStarterImpl
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import javax.inject.Named

/**
 * Every startup operation below is bound twice: once as a @Named StartupOperation, and once into
 * the Set<StartupOperation> multibinding.
 */
@Module
interface AppStartupOperationsModule {
    /**
     * Named binding of this operation to StartupOperation, paired with the IntoSet binding that
     * follows.
     */
    @Binds
    @Named("EGTNLStartupOperation")
    fun bindEGTNLStartupOperation(impl: EGTNLStartupOperation): StartupOperation

    /**
     * Contributes this operation to the Set<StartupOperation> that consumers iterate. Dropping
     * this line removes it from the set, even though the named binding above stays.
     */
    @Binds
    @IntoSet
    fun bindEGTNLStartupOperationIntoSet(impl: EGTNLStartupOperation): StartupOperation

    @Binds
    @Named("ForceAppUpgradeStartupOperation")
    fun bindForceAppUpgradeStartupOperation(impl: ForceAppUpgradeStartupOperation): StartupOperation

    /**
     * Unless ForceAppUpgradeStartupOperation is scoped, the named instance and this set entry may
     * be separate objects, so state held in one is not seen through the other.
     */
    @Binds
    @IntoSet
    fun bindForceAppUpgradeStartupOperationIntoSet(impl: ForceAppUpgradeStartupOperation): StartupOperation

    @Binds
    @Named("AuthRefreshStartupOperation")
    fun bindAuthRefreshStartupOperation(impl: AuthRefreshStartupOperation): StartupOperation

    @Binds
    @IntoSet
    fun bindAuthRefreshStartupOperationIntoSet(impl: AuthRefreshStartupOperation): StartupOperation

    @Binds
    @Named("GDPRStartupOperation")
    fun bindGDPRStartupOperation(impl: GDPRStartupOperation): StartupOperation

    @Binds
    @IntoSet
    fun bindGDPRStartupOperationIntoSet(impl: GDPRStartupOperation): StartupOperation

    /**
     * Dagger matches the qualifier string, not the method name, so the method's LoyaltyCelebration
     * naming has no effect on lookup.
     */
    @Binds
    @Named("LoyaltyCelebrationOnboardingOperation")
    fun bindLoyaltyCelebrationStartupOperation(impl: LoyaltyCelebrationOnboardingOperation): StartupOperation

    @Binds
    @IntoSet
    fun bindLoyaltyCelebrationStartupOperationIntoSet(impl: LoyaltyCelebrationOnboardingOperation): StartupOperation

    @Binds
    @Named("SiteResolutionStartupOperation")
    fun bindsSiteResolutionStartupOperation(impl: SiteResolutionStartupOperation): StartupOperation

    /**
     * Dagger ignores the difference between the bind and binds prefixes; only the annotations and
     * the parameter and return types define a binding.
     */
    @Binds
    @IntoSet
    fun bindsSiteResolutionStartupOperationIntoSet(impl: SiteResolutionStartupOperation): StartupOperation

    @Binds
    @Named("AppsFlyerStartupOperation")
    fun bindsAppsFlyerStartupOperation(impl: AppsFlyerStartupOperation): StartupOperation

    /**
     * This AppsFlyerStartupOperation entry is a separate type from the AppsFlyerInitializer that
     * AppStartUpModule puts in the Initializer set, and the two bindings do not share a set.
     */
    @Binds
    @IntoSet
    fun bindsAppsFlyerStartupOperationIntoSet(impl: AppsFlyerStartupOperation): StartupOperation

    @Binds
    @Named("OnboardingStartupOperation")
    fun bindsOnboardingStartupOperation(impl: OnboardingStartupOperation): StartupOperation

    @Binds
    @IntoSet
    fun bindsOnboardingStartupOperationIntoSet(impl: OnboardingStartupOperation): StartupOperation

    /**
     * WebViewStarterImpl is bound only to WebViewStarter, not as a StartupOperation, so code
     * iterating the set never sees it.
     */
    @Binds
    fun bindWebViewStarter(impl: WebViewStarterImpl): WebViewStarter
}
