package com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.viewmodel;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.norbevia.android.aspect.hp.HomePageModulesOmnitureAspect;
import com.norbevia.android.logic.api.loyalty.model.HotelsRewardsRemoteResult;
import com.norbevia.android.logic.api.loyalty.model.HotelsRewardsResult;
import com.norbevia.android.logic.api.loyalty.model.HotelsRewardsResultWrapper;
import com.norbevia.android.logic.api.loyalty.model.HotelsRewardsState;
import com.norbevia.android.logic.login.model.LoginState;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.test.AaTestKey;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;
import com.norbevia.android.ui.common.binding.ObservableProperties;
import com.norbevia.android.ui.homepage.modules.RewardsModuleType;
import com.norbevia.android.ui.homepage.modules.coupon.model.RewardsStateWrapper;
import com.norbevia.android.ui.homepage.modules.hcomrewards.presenter.model.RewardsModel;
import com.norbevia.android.ui.homepage.modules.hcomrewards.presenter.router.RewardsRouter;
import com.norbevia.android.ui.homepage.modules.hcomrewards.view.HcomRewardsColorStrategy;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * The business logic that controls the interactions of the user with the H.Com Rewards modules in the home page, as well as affecting the visibility and UI state
 * of those modules.
 */
public final class NewHcomRewardsViewModel extends HomePageModuleViewModel {

    // Property references handed to the observable delegates: color strategy, rewards result, coupon validity
    static final KProperty[] delegatedProperties;

    /**
     * This state serves both as the first colour strategy and as the fallback tier when a result
     * carries none.
     */
    private static final HotelsRewardsState initialState;

    private final RewardsRouter rewardsRouter;
    private final RewardsModel model;
    private final MvtConfig mvtConfig;

    private final Map<HotelsRewardsState, HcomRewardsColorStrategy> colorStrategyMap;

    private final ReadWriteProperty colorStrategyDelegate;
    private final ReadWriteProperty hotelsRewardsResultDelegate;
    private final ReadWriteProperty newAppDownloaderCouponValidDelegate;

    static {
        // The array indexes are fixed by the accessors below: 0 is the colour strategy, 1 is the
        // rewards result and 2 is coupon validity. Reordering the array breaks them.
        KProperty[] properties = new KProperty[3];
        MutablePropertyReference1Impl colorStrategyReference = new MutablePropertyReference1Impl(NewHcomRewardsViewModel.class, "colorStrategy",
                "getColorStrategy()Lcom/norbevia/android/presentation/homepage/modules/hcomrewards/view/HcomRewardsColorStrategy;",
                0);
        Reflection.mutableProperty1(colorStrategyReference);
        properties[0] = colorStrategyReference;
        MutablePropertyReference1Impl hotelsRewardsResultReference = new MutablePropertyReference1Impl(NewHcomRewardsViewModel.class, "hotelsRewardsResult",
                "getHotelsRewardsResult()Lcom/norbevia/android/logic/api/loyalty/model/HotelsRewardsResult;", 0);
        Reflection.mutableProperty1(hotelsRewardsResultReference);
        properties[1] = hotelsRewardsResultReference;
        MutablePropertyReference1Impl couponValidReference = new MutablePropertyReference1Impl(NewHcomRewardsViewModel.class, "isNewAppDownloaderCouponValid", "isNewAppDownloaderCouponValid()Z",
                0);
        Reflection.mutableProperty1(couponValidReference);
        properties[2] = couponValidReference;
        delegatedProperties = properties;
        initialState = HotelsRewardsState.WELCOMEREWARDS;
    }

    public NewHcomRewardsViewModel(HomePageRouter homePageRouter, RewardsRouter rewardsRouter, RewardsModel model, MvtConfig mvtConfig, Map<HotelsRewardsState, ? extends HcomRewardsColorStrategy> colorStrategyMap) {
        super(homePageRouter);
        this.rewardsRouter = rewardsRouter;
        this.model = model;
        this.mvtConfig = mvtConfig;
        // The map must hold an entry for initialState, or the constructor throws in getValue, and
        // an entry for every tier the service can return.
        this.colorStrategyMap = (Map<HotelsRewardsState, HcomRewardsColorStrategy>) colorStrategyMap;
        // The numbers are the data binding property ids notified on change
        colorStrategyDelegate = ObservableProperties.observable(this, MapsKt.getValue(colorStrategyMap, initialState), 81);
        hotelsRewardsResultDelegate = ObservableProperties.observable(this, null, 206);
        newAppDownloaderCouponValidDelegate = ObservableProperties.observable(this, Boolean.FALSE, 298);
        // The delegates above must be assigned before any observer is registered, because the
        // callbacks write through them.
        initObservers();
        // homePageRouter is the lifecycle owner, so these callbacks follow its lifecycle. An empty
        // coupon string marks the coupon as invalid.
        model.getRewardsLiveData().observe(homePageRouter, this::handleRetrievedRewards);
        // Sets a flag to indicate whether the new app downloaders coupon which they can redeem on their next booking is active or not
        model.getRewardsStateLiveData().observe(homePageRouter,
                (RewardsStateWrapper rewardsStateWrapper) -> setNewAppDownloaderCouponValid(rewardsStateWrapper.getCoupon().length() > 0));
    }

    /**
     * Gets triggered whenever rewards are retrieved for the user. Triggers UI updates related to the state of rewards.
     */
    private void handleRetrievedRewards(HotelsRewardsResultWrapper hotelsRewardsResultWrapper) {
        // Results that arrive while the user is signed out or the login state is null are not
        // stored, and the colour strategy stays unchanged.
        LoginState userState = getUserState();
        if (userState != null && userState.isSignedIn()) {
            setHotelsRewardsResult(hotelsRewardsResultWrapper.getResult());
            HotelsRewardsResult hotelsRewardsResult = getHotelsRewardsResult();
            HotelsRewardsRemoteResult remoteResult;
            String tier;
            // A missing result, remote result or tier all fall back to WELCOMEREWARDS, so the
            // colour strategy is always set when signed in.
            if (hotelsRewardsResult == null || (remoteResult = hotelsRewardsResult.getResult()) == null
                    || (tier = remoteResult.getTier()) == null) {
                tier = initialState.toString();
            }
            // valueOf needs the tier text to match a HotelsRewardsState constant name exactly,
            // case included, or it throws IllegalArgumentException. MapsKt.getValue throws
            // NoSuchElementException when the map has no entry for that state.
            setColorStrategy(MapsKt.getValue(colorStrategyMap, HotelsRewardsState.valueOf(tier)));
        }
        // This runs whatever the sign-in state, so a complete result always reveals the module.
        if (hotelsRewardsResultWrapper.isComplete()) {
            navigateToModule(RewardsModuleType.HCOM_REWARDS.toString());
        }
    }

    /**
     * Gets called when the "learn more" button is clicked.
     */
    public void onLearnMoreClicked() {
        // Each click handler navigates first and then reports the same module click event.
        rewardsRouter.navigateToLearnMore();
        HomePageModulesOmnitureAspect.aspectOf().reportOnHcomRewardsModuleClicked();
    }

    /**
     * Gets called when the "sign up" button is clicked.
     */
    public void onSignUpClicked() {
        rewardsRouter.navigateToSignUp();
        HomePageModulesOmnitureAspect.aspectOf().reportOnHcomRewardsModuleClicked();
    }

    @Override
    public void onModuleDiscarded() {
        HomePageModulesOmnitureAspect.aspectOf().reportOnDiscardHcomRewardsModule();
    }

    /**
     * The login state of the user.
     *
     * @return the login state, may be null
     */
    @Nullable
    public LoginState getUserState() {
        return model.getLoginState();
    }

    @Override
    public void onModuleVisible() {
        HomePageModulesOmnitureAspect.aspectOf().reportOnHcomRewardsModuleVisible();
    }

    /**
     * Called when the user clicks on the join button.
     */
    public void onJoinClicked() {
        rewardsRouter.navigateToJoin();
        HomePageModulesOmnitureAspect.aspectOf().reportOnHcomRewardsModuleClicked();
    }

    /**
     * Convenience flag for determining whether the new app downloaders coupon should be shown or not.
     * The module will only show the coupon if the test flag is enabled, and the coupon is still valid.
     *
     * @return true, if the module is eligible to show the coupon
     */
    public boolean isNewAppDownloaderCouponEnabled() {
        // Mask 2: the flag's fallback value takes its declared default
        return MvtConfig.DefaultImpls.isEnabled$default(mvtConfig, AaTestKey.NEW_APP_DOWNLOADER_HOME, false, 2, null) && isNewAppDownloaderCouponValid();
    }

    @Override
    public void refresh() {
        refreshData();
        // With no login state, no rewards request is made, so the module is navigated to here and
        // not in handleRetrievedRewards.
        if (getUserState() != null) {
            model.refreshRewards();
        }
        else {
            navigateToModule(RewardsModuleType.HCOM_REWARDS.toString());
        }
    }

    /**
     * Convenience flag for controlling UI element visibility, so that there's no need to access the state of the rewards model in the template binding specification.
     *
     * @return true, if signed in
     */
    public boolean isSignedIn() {
        return model.isSignedIn();
    }

    private boolean isNewAppDownloaderCouponValid() {
        // This is never null, because it starts as FALSE and the setter only takes a primitive
        // boolean.
        return (Boolean) newAppDownloaderCouponValidDelegate.getValue(this, delegatedProperties[2]);
    }

    private void setColorStrategy(HcomRewardsColorStrategy color) {
        colorStrategyDelegate.setValue(this, delegatedProperties[0], color);
    }

    private void setHotelsRewardsResult(HotelsRewardsResult hotelsRewardsResult) {
        hotelsRewardsResultDelegate.setValue(this, delegatedProperties[1], hotelsRewardsResult);
    }

    private void setNewAppDownloaderCouponValid(boolean value) {
        newAppDownloaderCouponValidDelegate.setValue(this, delegatedProperties[2], value);
    }

    @Bindable
    public HcomRewardsColorStrategy getColorStrategy() {
        return (HcomRewardsColorStrategy) colorStrategyDelegate.getValue(this, delegatedProperties[0]);
    }

    @Bindable
    public HotelsRewardsResult getHotelsRewardsResult() {
        // This is null until the first result arrives while signed in.
        return (HotelsRewardsResult) hotelsRewardsResultDelegate.getValue(this, delegatedProperties[1]);
    }
}
