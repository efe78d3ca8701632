/*
 * Drives the home-page rewards module: it picks a colour scheme from the signed-in member's reward
 * tier, decides whether the new-app-downloader offer shows, and routes the module's taps. The
 * constructor subscribes to two model streams. Rewards results go through onRewardsResultChanged,
 * which updates the stored result and the colour strategy. Coupon events set the coupon-valid
 * flag. onResumed asks the model for fresh rewards when a loyalty status exists, and tells the
 * home page the module has loaded either at once or once a complete result arrives. The three
 * values the view reads are held in observable delegates.
 */
package com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.viewmodel;

import com.norbevia.android.aspect.hp.HomePageModulesOmnitureAspect;
import com.norbevia.android.modules.loyalty.model.HotelsRewardsRemoteResult;
import com.norbevia.android.modules.loyalty.model.HotelsRewardsResult;
import com.norbevia.android.logic.api.loyalty.model.HotelsRewardsResultWrapper;
import com.norbevia.android.modules.loyalty.model.HotelsRewardsState;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;
import com.norbevia.android.logic.account.event.UserChangedEvent;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;
import com.norbevia.android.presentation.common.property.ObservableProperties;
import com.norbevia.android.ui.homepage.modules.ModuleType;
import com.norbevia.android.ui.homepage.modules.rewards.presenter.model.HcomRewardsModel;
import com.norbevia.android.ui.homepage.modules.rewards.presenter.router.HcomRewardsRouter;
import com.norbevia.android.ui.homepage.modules.rewards.view.ColorStrategy;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class HcomRewardsViewModel extends HomePageModuleViewModel {
    /**
     * Slot 0 is colorStrategy, slot 1 is hotelsRewardsResult and slot 2 is
     * isNewAppDownloaderCouponValid; each getter and setter below passes its own slot to its
     * delegate.
     */
    static final KProperty<Object>[] delegatedProperties2;
    @Deprecated
    private static final HotelsRewardsState defaultState;
    private final HcomRewardsRouter rewardsRouter;
    private final HcomRewardsModel model;
    private final MvtConfig mvtConfig;
    /**
     * Must hold an entry for defaultState and for every state a tier can name, because
     * MapsKt.getValue throws NoSuchElementException on a missing key.
     */
    private final Map<HotelsRewardsState, ColorStrategy> colorStrategyMap;
    private final ReadWriteProperty colorStrategy$delegate;
    private final ReadWriteProperty hotelsRewardsResult$delegate;
    private final ReadWriteProperty newAppDownloaderCouponValid$delegate;

    // Property references used by the observable delegates below
    static {
        // The order in which entries are stored fixes the indices that the accessors below rely
        // on.
        KProperty[] properties = new KProperty[3];
        MutablePropertyReference1Impl colorStrategyProperty = new MutablePropertyReference1Impl(HcomRewardsViewModel.class, "colorStrategy",
                "getColorStrategy()Lcom/norbevia/android/presentation/homepage/modules/hcomrewards/view/HcomRewardsColorStrategy;",
                0);
        Reflection.mutableProperty1(colorStrategyProperty);
        properties[0] = colorStrategyProperty;
        MutablePropertyReference1Impl hotelsRewardsResultProperty = new MutablePropertyReference1Impl(HcomRewardsViewModel.class, "hotelsRewardsResult",
                "getHotelsRewardsResult()Lcom/norbevia/android/logic/api/loyalty/model/HotelsRewardsResult;", 0);
        Reflection.mutableProperty1(hotelsRewardsResultProperty);
        properties[1] = hotelsRewardsResultProperty;
        MutablePropertyReference1Impl couponValidProperty = new MutablePropertyReference1Impl(HcomRewardsViewModel.class, "isNewAppDownloaderCouponValid", "isNewAppDownloaderCouponValid()Z", 0);
        Reflection.mutableProperty1(couponValidProperty);
        properties[2] = couponValidProperty;
        delegatedProperties2 = properties;
        defaultState = HotelsRewardsState.WELCOMEREWARDS;
    }

    /**
     * Readable by the view, but only onRewardsResultChanged changes it, through the private
     * setter.
     */
    public final ColorStrategy getColorStrategy() {
        return (ColorStrategy) this.colorStrategy$delegate.getValue(this, delegatedProperties2[0]);
    }

    private final void setColorStrategy(ColorStrategy colorStrategy) {
        this.colorStrategy$delegate.setValue(this, delegatedProperties2[0], colorStrategy);
    }

    public final HotelsRewardsResult getHotelsRewardsResult() {
        return (HotelsRewardsResult) this.hotelsRewardsResult$delegate.getValue(this, delegatedProperties2[1]);
    }

    private final void setHotelsRewardsResult(HotelsRewardsResult result) {
        this.hotelsRewardsResult$delegate.setValue(this, delegatedProperties2[1], result);
    }

    /**
     * The delegate starts at FALSE and the setter only takes a primitive boolean, so unboxing here
     * always has a value.
     */
    private final boolean isNewAppDownloaderCouponValid() {
        return (Boolean) this.newAppDownloaderCouponValid$delegate.getValue(this, delegatedProperties2[2]);
    }

    private final void setNewAppDownloaderCouponValid(boolean valid) {
        this.newAppDownloaderCouponValid$delegate.setValue(this, delegatedProperties2[2], valid);
    }

    public HcomRewardsViewModel(HomePageRouter homePageRouter, HcomRewardsRouter rewardsRouter, HcomRewardsModel model, MvtConfig mvtConfig, Map<HotelsRewardsState, ? extends ColorStrategy> colorStrategyMap) {
        super(homePageRouter);
        this.rewardsRouter = rewardsRouter;
        this.model = model;
        this.mvtConfig = mvtConfig;
        this.colorStrategyMap = (Map<HotelsRewardsState, ColorStrategy>) colorStrategyMap;
        // All three delegates are built before the observers below, because those callbacks call
        // setters that go through them. The colour starts from the WELCOMEREWARDS entry, the
        // result starts null and the coupon flag starts false.
        this.colorStrategy$delegate = ObservableProperties.observable(this, MapsKt.getValue(colorStrategyMap, defaultState), 79);
        this.hotelsRewardsResult$delegate = ObservableProperties.observable(this, null, 205);
        this.newAppDownloaderCouponValid$delegate = ObservableProperties.observable(this, Boolean.FALSE, 297);
        this.registerLifecycleObserver();
        model.getRewardsResult().observe(homePageRouter, wrapper -> this.onRewardsResultChanged(wrapper));
        // A coupon counts as valid whenever its code is non-empty: "" gives false, "ABC" gives
        // true.
        model.getCouponEvent().observe(homePageRouter, event -> this.setNewAppDownloaderCouponValid(event.getCouponCode().length() > 0));
    }

    public final boolean isSignedIn() {
        return this.model.isSignedIn();
    }

    public final boolean isNewAppDownloaderEnabled() {
        // Either flag is enough, with false as each flag's fallback, but the coupon must also be
        // valid. For example, a flag that is on with no coupon event yet still returns false.
        boolean enabled = this.mvtConfig.isEnabled(FeatureFlag.NEW_APP_DOWNLOADER_US_ONLY, false) || this.mvtConfig.isEnabled(FeatureFlag.NEW_APP_DOWNLOADER_HOME, false);
        return enabled && this.isNewAppDownloaderCouponValid();
    }

    /**
     * Stores the result and recolours only for loyalty members, then reports the module loaded if
     * the wrapper is complete, whatever the membership.
     */
    private final void onRewardsResultChanged(HotelsRewardsResultWrapper wrapper) {
        UserChangedEvent loyaltyStatus = this.getLoyaltyStatus();
        // With a null status or a non-member, the stored result and colour stay as they were.
        if (loyaltyStatus != null && loyaltyStatus.isLoyaltyMember()) {
            this.setHotelsRewardsResult(wrapper.getResult());
            HotelsRewardsResult hotelsRewardsResult = this.getHotelsRewardsResult();
            String tier;
            // A null result or a null remote result both count as "no tier".
            if (hotelsRewardsResult != null) {
                HotelsRewardsRemoteResult remoteResult = hotelsRewardsResult.getResult();
                if (remoteResult != null) {
                    tier = remoteResult.getTier();
                } else {
                    tier = null;
                }
            } else {
                tier = null;
            }

            String stateName;
            if (tier == null) {
                stateName = defaultState.toString();
            } else {
                stateName = tier;
            }

            // The tier text must equal a constant name exactly. A null tier becomes
            // "WELCOMEREWARDS", and any unknown text makes valueOf throw IllegalArgumentException.
            HotelsRewardsState state = HotelsRewardsState.valueOf(stateName);
            this.setColorStrategy(MapsKt.getValue(this.colorStrategyMap, state));
        }

        // An incomplete wrapper can recolour the module but leaves it not yet reported as loaded.
        if (wrapper.isComplete()) {
            this.notifyModuleLoaded(ModuleType.HCOM_REWARDS.toString());
        }

    }

    @Override
    public void onShown() {
        HomePageModulesOmnitureAspect.aspectOf().reportOnHcomRewardsModuleVisible();
    }

    @Override
    public void onHidden() {
        HomePageModulesOmnitureAspect.aspectOf().reportOnDiscardHcomRewardsModule();
    }

    @Override
    public void onResumed() {
        // The module is always shown. With a loyalty status, the loaded notice is left to
        // onRewardsResultChanged once a complete wrapper arrives. Without one, nothing further is
        // awaited, so the module reports loaded at once.
        this.show();
        if (this.getLoyaltyStatus() != null) {
            this.model.refreshRewards();
        } else {
            this.notifyModuleLoaded(ModuleType.HCOM_REWARDS.toString());
        }

    }

    public final UserChangedEvent getLoyaltyStatus() {
        return this.model.getLoyaltyStatus();
    }

    /**
     * Each of the three tap handlers opens its route first and then reports the same clicked
     * event, so the report does not say which action was tapped.
     */
    public final void onJoinClicked() {
        this.rewardsRouter.openJoin();
        HomePageModulesOmnitureAspect.aspectOf().reportOnHcomRewardsModuleClicked();
    }

    public final void onViewDetailsClicked() {
        this.rewardsRouter.openDetails();
        HomePageModulesOmnitureAspect.aspectOf().reportOnHcomRewardsModuleClicked();
    }

    public final void onRedeemClicked() {
        this.rewardsRouter.openRedeem();
        HomePageModulesOmnitureAspect.aspectOf().reportOnHcomRewardsModuleClicked();
    }
}
