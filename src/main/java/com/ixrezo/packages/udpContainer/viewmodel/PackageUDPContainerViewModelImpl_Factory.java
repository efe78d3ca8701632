/*
 * Builds PackageUDPContainerViewModelImpl objects from fifteen dependencies: tracking, the shared
 * packages view model, strings, performance tracking, calendar rules, an info-site widget manager,
 * a TnL evaluator, a navigation source, telemetry logging, update, add and remove product
 * repositories, sign-in launching, UDP key components and a login-state listener. Construction
 * takes two steps: create stores one Dagger Provider per dependency, and each get() resolves all
 * fifteen and hands them to newInstance, which calls the view model's constructor. The factory
 * keeps no state beyond its final provider fields, so it can serve repeated get() calls, each
 * building a view model from whatever the providers return at that moment.
 */
package com.ixrezo.packages.udpContainer.viewmodel;

import com.ixrezo.bookings.androidcommon.calendar.CalendarRules;
import com.ixrezo.bookings.androidcommon.signin.SignInLauncher;
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource;
import com.ixrezo.bookings.tnl.TnLEvaluator;
import com.ixrezo.hotels.infosite.widgetManager.InfoSiteWidgetManager;
import com.ixrezo.packages.psr.common.tracking.telemetry.PSRTelemetryLogger;
import com.ixrezo.packages.psr.network.addProduct.PackagesAddProductRepository;
import com.ixrezo.packages.psr.network.removeProduct.PackagesRemoveProductRepository;
import com.ixrezo.packages.psr.network.selectFare.PSRMishopUIUpdateProductRepository;
import com.ixrezo.packages.shared.PackagesNavigationSource;
import com.ixrezo.packages.shared.PackagesSharedViewModel;
import com.ixrezo.packages.udp.performance.PackagesUDPKeyComponents;
import com.ixrezo.platformfeatures.user.UserLoginStateChangeListener;

import tracking.TrackingProvider;

import rum.PerformanceTrackable;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PackageUDPContainerViewModelImpl_Factory implements Factory<PackageUDPContainerViewModelImpl> {
    /**
     * The fields hold providers rather than values, so nothing is resolved until get() runs, and
     * storing them builds no dependency at all.
     */
    private final Provider<TrackingProvider> packageUDPTrackingProvider;

    /**
     * The shared view model arrives through a provider like the others; this factory neither
     * creates it nor decides whether separate container view models receive the same instance.
     */
    private final Provider<PackagesSharedViewModel> sharedViewModelProvider;

    private final Provider<StringSource> stringSourceProvider;

    private final Provider<PerformanceTrackable> rumTrackerProvider;

    private final Provider<CalendarRules> calendarRulesProvider;

    private final Provider<InfoSiteWidgetManager> infoSiteWidgetManagerProvider;

    private final Provider<TnLEvaluator> tnLEvaluatorProvider;

    private final Provider<PackagesNavigationSource> navigationSourceProvider;

    private final Provider<PSRTelemetryLogger> psrTelemetryLoggerProvider;

    /**
     * The update, add and remove repository providers have different type parameters, so assigning
     * one to another's field fails to compile.
     */
    private final Provider<PSRMishopUIUpdateProductRepository> updateProductRepositoryProvider;

    private final Provider<PackagesAddProductRepository> addProductRepositoryProvider;

    private final Provider<PackagesRemoveProductRepository> removeProductRepositoryProvider;

    private final Provider<SignInLauncher> signInLauncherProvider;

    private final Provider<PackagesUDPKeyComponents> packagesUDPKeyComponentsProvider;

    private final Provider<UserLoginStateChangeListener> userLoginStateChangeListenerProvider;

    /**
     * Private, so a factory can only be obtained through create; it stores the fifteen providers
     * in parameter order and calls none of them.
     */
    private PackageUDPContainerViewModelImpl_Factory(
            Provider<TrackingProvider> packageUDPTrackingProvider,
            Provider<PackagesSharedViewModel> sharedViewModelProvider,
            Provider<StringSource> stringSourceProvider,
            Provider<PerformanceTrackable> rumTrackerProvider,
            Provider<CalendarRules> calendarRulesProvider,
            Provider<InfoSiteWidgetManager> infoSiteWidgetManagerProvider,
            Provider<TnLEvaluator> tnLEvaluatorProvider,
            Provider<PackagesNavigationSource> navigationSourceProvider,
            Provider<PSRTelemetryLogger> psrTelemetryLoggerProvider,
            Provider<PSRMishopUIUpdateProductRepository> updateProductRepositoryProvider,
            Provider<PackagesAddProductRepository> addProductRepositoryProvider,
            Provider<PackagesRemoveProductRepository> removeProductRepositoryProvider,
            Provider<SignInLauncher> signInLauncherProvider,
            Provider<PackagesUDPKeyComponents> packagesUDPKeyComponentsProvider,
            Provider<UserLoginStateChangeListener> userLoginStateChangeListenerProvider) {
        this.packageUDPTrackingProvider = packageUDPTrackingProvider;
        this.sharedViewModelProvider = sharedViewModelProvider;
        this.stringSourceProvider = stringSourceProvider;
        this.rumTrackerProvider = rumTrackerProvider;
        this.calendarRulesProvider = calendarRulesProvider;
        this.infoSiteWidgetManagerProvider = infoSiteWidgetManagerProvider;
        this.tnLEvaluatorProvider = tnLEvaluatorProvider;
        this.navigationSourceProvider = navigationSourceProvider;
        this.psrTelemetryLoggerProvider = psrTelemetryLoggerProvider;
        this.updateProductRepositoryProvider = updateProductRepositoryProvider;
        this.addProductRepositoryProvider = addProductRepositoryProvider;
        this.removeProductRepositoryProvider = removeProductRepositoryProvider;
        this.signInLauncherProvider = signInLauncherProvider;
        this.packagesUDPKeyComponentsProvider = packagesUDPKeyComponentsProvider;
        this.userLoginStateChangeListenerProvider = userLoginStateChangeListenerProvider;
    }

    /**
     * The parameter order here must match the private constructor. Because every provider has a
     * different type parameter, a misordered argument fails to compile instead of wiring the wrong
     * dependency.
     */
    public static PackageUDPContainerViewModelImpl_Factory create(
            Provider<TrackingProvider> packageUDPTrackingProvider,
            Provider<PackagesSharedViewModel> sharedViewModelProvider,
            Provider<StringSource> stringSourceProvider,
            Provider<PerformanceTrackable> rumTrackerProvider,
            Provider<CalendarRules> calendarRulesProvider,
            Provider<InfoSiteWidgetManager> infoSiteWidgetManagerProvider,
            Provider<TnLEvaluator> tnLEvaluatorProvider,
            Provider<PackagesNavigationSource> navigationSourceProvider,
            Provider<PSRTelemetryLogger> psrTelemetryLoggerProvider,
            Provider<PSRMishopUIUpdateProductRepository> updateProductRepositoryProvider,
            Provider<PackagesAddProductRepository> addProductRepositoryProvider,
            Provider<PackagesRemoveProductRepository> removeProductRepositoryProvider,
            Provider<SignInLauncher> signInLauncherProvider,
            Provider<PackagesUDPKeyComponents> packagesUDPKeyComponentsProvider,
            Provider<UserLoginStateChangeListener> userLoginStateChangeListenerProvider) {
        return new PackageUDPContainerViewModelImpl_Factory(packageUDPTrackingProvider, sharedViewModelProvider,
                stringSourceProvider, rumTrackerProvider, calendarRulesProvider, infoSiteWidgetManagerProvider,
                tnLEvaluatorProvider, navigationSourceProvider, psrTelemetryLoggerProvider,
                updateProductRepositoryProvider, addProductRepositoryProvider, removeProductRepositoryProvider,
                signInLauncherProvider, packagesUDPKeyComponentsProvider, userLoginStateChangeListenerProvider);
    }

    /**
     * Static entry point that bypasses the providers, for callers that already hold all fifteen
     * values. The first parameter is a TrackingProvider value even though its name ends in
     * Provider. No null check is made, so whatever is passed goes straight to the constructor.
     */
    public static PackageUDPContainerViewModelImpl newInstance(TrackingProvider packageUDPTrackingProvider,
            PackagesSharedViewModel sharedViewModel, StringSource stringSource,
            PerformanceTrackable rumTracker, CalendarRules calendarRules,
            InfoSiteWidgetManager infoSiteWidgetManager,
            TnLEvaluator tnLEvaluator,
            PackagesNavigationSource navigationSource,
            PSRTelemetryLogger psrTelemetryLogger,
            PSRMishopUIUpdateProductRepository updateProductRepository,
            PackagesAddProductRepository addProductRepository,
            PackagesRemoveProductRepository removeProductRepository,
            SignInLauncher signInLauncher,
            PackagesUDPKeyComponents packagesUDPKeyComponents,
            UserLoginStateChangeListener userLoginStateChangeListener) {
        // Arguments pass straight through in the order received, with no defaults or conversions.
        // Any change to the view model's constructor parameters must be mirrored here and in the
        // fields, the constructor, create and get().
        return new PackageUDPContainerViewModelImpl(packageUDPTrackingProvider, sharedViewModel, stringSource,
                rumTracker, calendarRules, infoSiteWidgetManager, tnLEvaluator, navigationSource, psrTelemetryLogger,
                updateProductRepository, addProductRepository, removeProductRepository, signInLauncher,
                packagesUDPKeyComponents, userLoginStateChangeListener);
    }

    /**
     * Resolves each provider once per call, left to right in constructor order, so the order of
     * provider calls is the same every time. Because newInstance always uses new, two get() calls
     * return two distinct view models.
     */
    @Override
    public PackageUDPContainerViewModelImpl get() {
        return newInstance(packageUDPTrackingProvider.get(), sharedViewModelProvider.get(), stringSourceProvider.get(),
                rumTrackerProvider.get(), calendarRulesProvider.get(), infoSiteWidgetManagerProvider.get(),
                tnLEvaluatorProvider.get(), navigationSourceProvider.get(), psrTelemetryLoggerProvider.get(),
                updateProductRepositoryProvider.get(), addProductRepositoryProvider.get(),
                removeProductRepositoryProvider.get(), signInLauncherProvider.get(),
                packagesUDPKeyComponentsProvider.get(), userLoginStateChangeListenerProvider.get());
    }
}
