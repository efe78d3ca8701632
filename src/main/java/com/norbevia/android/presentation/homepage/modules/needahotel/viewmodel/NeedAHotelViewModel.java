/*
 * Drives the home page's need-a-hotel module: it shows or hides the module from search results
 * supplied by the model, keeps a flag for whether the check-in method is daytime, and starts a
 * hotel search when the module is tapped. observeModel subscribes to the model's search result
 * with homePageRouter2 as lifecycle owner, and each result goes through handleSearchResult, which
 * sets visibility and may report the module loaded. checkLocationAndSearch passes the search to
 * the location-check wrapper as a callback, which tracks the click, builds search parameters from
 * the late-night check-in method and routes to the results page.
 */
package com.norbevia.android.presentation.homepage.modules.needahotel.viewmodel;

import com.norbevia.android.aspect.hp.HomePageModulesOmnitureAspect;
import com.norbevia.android.aspect.hp.HomePageSpeedTrackingAspect;
import com.norbevia.android.ui.homepage.modules.needahotel.model.NeedAHotelModel;
import com.norbevia.android.ui.homepage.modules.needahotel.router.NeedAHotelNativeRouter;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class NeedAHotelViewModel extends HomePageModuleViewModel {

    /**
     * Property metadata filled by the static initializer; index 0 is passed on every get and set
     * of isDaytimeState.
     */
    static final KProperty<Object>[] delegatedProperties;

    private final HomePageRouter homePageRouter2;
    private final NeedAHotelNativeRouter needAHotelNativeRouter;
    private final NeedAHotelModel model;
    private final com.norbevia.android.ui.homepage.modules.needahotel.SearchParamDTOCreator searchParamDTOCreator;
    private final com.norbevia.android.logic.latenight.LateNightCheckInProvider lateNightCheckInProvider;
    private final com.norbevia.android.logic.user.UserService userService;
    private final com.norbevia.android.ui.common.location.ActionWithLocationCheck actionWithLocationCheck;

    /**
     * Observable backing store for the daytime flag, starting at false; it is read through
     * isDaytime2 and written through setIsDaytime.
     */
    private final ReadWriteProperty isDaytimeState;
    /**
     * Set by the first observeModel call and not cleared anywhere in this class.
     */
    private boolean isObservingModel;

    public NeedAHotelViewModel(HomePageRouter homePageRouter,
                               NeedAHotelNativeRouter needAHotelNativeRouter,
                               NeedAHotelModel model,
                               com.norbevia.android.ui.homepage.modules.needahotel.SearchParamDTOCreator searchParamDTOCreator,
                               com.norbevia.android.logic.latenight.LateNightCheckInProvider lateNightCheckInProvider,
                               com.norbevia.android.logic.user.UserService userService,
                               com.norbevia.android.ui.common.location.ActionWithLocationCheck actionWithLocationCheck) {
        super(homePageRouter);

        Intrinsics.checkNotNullParameter(homePageRouter, "homePageRouter");
        Intrinsics.checkNotNullParameter(needAHotelNativeRouter, "needAHotelNativeRouter");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(searchParamDTOCreator, "searchParamDTOCreator");
        Intrinsics.checkNotNullParameter(lateNightCheckInProvider, "lateNightCheckInProvider");
        Intrinsics.checkNotNullParameter(userService, "userService");
        Intrinsics.checkNotNullParameter(actionWithLocationCheck, "actionWithLocationCheck");
        this.homePageRouter2 = homePageRouter;
        this.needAHotelNativeRouter = needAHotelNativeRouter;
        this.model = model;
        this.searchParamDTOCreator = searchParamDTOCreator;
        this.lateNightCheckInProvider = lateNightCheckInProvider;
        this.userService = userService;
        this.actionWithLocationCheck = actionWithLocationCheck;

        // Created after every field is assigned and before the lifecycle observer is registered,
        // so isDaytimeState already exists if a lifecycle callback such as onResumed runs as soon
        // as registration happens.
        isDaytimeState = com.norbevia.android.presentation.common.property.ObservableProperties.observable(this, Boolean.FALSE, 99);

        registerLifecycleObserver();
    }

    public final void checkLocationAndSearch() {
        // The lambda holds back tracking and navigation until the wrapper runs it, so nothing is
        // tracked or routed unless it does.
        actionWithLocationCheck.execute(() -> trackAndNavigateToSrp());
    }

    private void trackAndNavigateToSrp() {
        trackModuleClicked();
        // The check-in method is read at tap time, not at resume, so the search parameters follow
        // the method current when the user taps.
        needAHotelNativeRouter.navigateToSrp(searchParamDTOCreator.create(lateNightCheckInProvider.getMethod()));
        // Speed tracking is reported only after navigation to the results page has been requested.
        HomePageSpeedTrackingAspect.aspectOf().reportOnNavigateToSRPFromNeedAHotel();
    }

    private void handleSearchResult(com.norbevia.android.ui.homepage.modules.needahotel.state.NeedAHotelModuleState result) {
        // The module is shown only while the result has no items.
        if (result.getItems().isEmpty()) {
            show();
        } else {
            hide();
        }
        // The loaded report does not depend on visibility: a loaded result with no items both
        // shows the module and reports it, while a result that is not yet loaded only changes
        // visibility.
        if (result.isLoaded()) {
            notifyModuleLoaded(com.norbevia.android.ui.homepage.modules.ModuleType.NEED_A_HOTEL.toString());
        }
    }

    private void trackModuleClicked() {
        HomePageModulesOmnitureAspect.aspectOf().reportOnNeedAHotelModuleClicked();
    }

    public void observeModel() {
        // The router outlives the view, so only the first call registers an observer.
        if (isObservingModel) {
            return;
        }
        isObservingModel = true;
        // homePageRouter2 is the lifecycle owner, so results are delivered by the router's
        // lifecycle, not by this module's view.
        model.getSearchResult().observe(homePageRouter2, result -> handleSearchResult(result));
    }

    public boolean isDaytime2() {
        // Unboxes the stored flag, which stays false until onResumed sets it.
        return (boolean) isDaytimeState.getValue(this, delegatedProperties[0]);
    }

    private void setIsDaytime(boolean isDaytime) {
        isDaytimeState.setValue(this, delegatedProperties[0], isDaytime);
    }

    @Override
    public void onHidden() {
        HomePageModulesOmnitureAspect.aspectOf().reportOnDiscardNeedAHotelModule();
    }

    @Override
    public void onShown() {
        HomePageModulesOmnitureAspect.aspectOf().reportOnNeedAHotelModuleVisible();
    }

    @Override
    public void onResumed() {
        // Each resume shows the module first, even if the last result hid it; the next search
        // result can hide it again.
        show();

        // The flag is true only for DAYTIME; any other method, including null, gives false.
        setIsDaytime(lateNightCheckInProvider.getMethod() == com.norbevia.android.logic.latenight.CheckInMethod.DAYTIME);

        // Logged-out users get the loaded report here right away, while logged-in users get it
        // from handleSearchResult once a loaded result arrives.
        if (!userService.isLoggedIn()) {
            notifyModuleLoaded(com.norbevia.android.ui.homepage.modules.ModuleType.NEED_A_HOTEL.toString());
        }
    }

    static {
        // Describes the mutable property isDaytime with getter signature isDaytime()Z; it is the
        // key used with isDaytimeState.
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(NeedAHotelViewModel.class, "isDaytime", "isDaytime()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties = new KProperty[]{
            property
        };
    }
}
