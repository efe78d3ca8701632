/*
 * Feeds the home page's recently viewed hotels module. It listens to two LiveData streams of the
 * model: one carries the last viewed hotels and the other carries errors, and both use the home
 * page router as lifecycle owner. A non-empty hotel list shows the module and becomes a count plus
 * one item view model per hotel. An empty or null list, or any error, hides the module. Either way
 * the module is reported as loaded, and show and hide each send an analytics event. Each resume
 * asks the model to refresh, and results reach the module only through the two observers.
 */
package com.norbevia.android.presentation.homepage.modules.recenthotels.viewmodel;

import com.norbevia.android.aspect.hp.HomePageModulesOmnitureAspect;
import com.norbevia.android.presentation.common.property.ObservableProperties;
import com.norbevia.android.ui.homepage.modules.ModuleType;
import com.norbevia.android.feature.homepage.modules.recenthotels.model.RecentHotelsModel;
import com.norbevia.android.logic.api.hoteldetails.model.local.LastViewedHotelBean;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import timber.log.Timber;

public final class RecentHotelsViewModel extends HomePageModuleViewModel {

    /**
     * Property references passed as the key arguments of the delegates; the getters and setters
     * pick them by index, 0 for the item list and 1 for the count.
     */
    static final /* synthetic */ KProperty<Object>[] $$delegatedProperties;

    static {
        MutablePropertyReference1Impl hotelItemViewModelsProperty = new MutablePropertyReference1Impl(RecentHotelsViewModel.class, "hotelItemViewModels", "getHotelItemViewModels()Ljava/util/List;", 0);
        Reflection.mutableProperty1(hotelItemViewModelsProperty);
        MutablePropertyReference1Impl hotelsCountProperty = new MutablePropertyReference1Impl(RecentHotelsViewModel.class, "hotelsCount", "getHotelsCount()I", 0);
        Reflection.mutableProperty1(hotelsCountProperty);
        // The array order fixes those indexes, so adding or reordering properties here must be
        // matched in every getValue and setValue call.
        $$delegatedProperties = new KProperty[]{hotelItemViewModelsProperty, hotelsCountProperty};
    }

    private final RecentHotelsModel model;
    /**
     * Holds the per-hotel item view models; its delegate is created with null rather than an empty
     * list, so callers of getHotelItemViewModels must allow for null before the first non-empty
     * list.
     */
    private final ReadWriteProperty hotelItemViewModels$delegate;
    private final ReadWriteProperty hotelsCount$delegate;
    /**
     * Called once per hotel in showHotels to obtain the item view model that wraps that hotel.
     */
    private final Provider<HotelItemViewModel> hotelItemProvider;

    public RecentHotelsViewModel(HomePageRouter homePageRouter, RecentHotelsModel recentHotelsModel, Provider<HotelItemViewModel> lastViewedHotelItemProvider) {
        super(homePageRouter);
        Intrinsics.checkNotNullParameter(homePageRouter, "homePageRouter");
        Intrinsics.checkNotNullParameter(recentHotelsModel, "model");
        Intrinsics.checkNotNullParameter(lastViewedHotelItemProvider, "lastViewedHotelItemProvider");
        this.model = recentHotelsModel;
        this.hotelItemProvider = lastViewedHotelItemProvider;
        this.hotelItemViewModels$delegate = ObservableProperties.observable(this, null, 200);
        this.hotelsCount$delegate = ObservableProperties.observable(this, 1, 204);
        registerLifecycleObserver();
        // Both observers use the router as lifecycle owner, so their deliveries follow the
        // router's lifecycle rather than this view model's.
        recentHotelsModel.getLastViewedHotels().observe(homePageRouter, list -> showHotels(list));
        recentHotelsModel.getError().observe(homePageRouter, throwable -> handleError(throwable));
    }

    /**
     * Builds the module from a hotel list. For example, three hotels set the count to 3, show the
     * module and produce three item view models in the list's order; a null or empty list only
     * hides the module.
     */
    private final void showHotels(List<LastViewedHotelBean> list) {
        boolean hasHotels = false;
        if (list != null) {
            if (!list.isEmpty()) {
                hasHotels = true;
            }
        }
        if (hasHotels) {
            setHotelsCount(list.size());
            show();
            // collectionSizeOrDefault returns the list's size here, so the array is sized once and
            // never grows.
            List<HotelItemViewModel> hotelItemViewModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (LastViewedHotelBean lastViewedHotelBean : list) {
                HotelItemViewModel hotelItemViewModel = this.hotelItemProvider.get();
                hotelItemViewModel.setLastViewedHotel(lastViewedHotelBean);
                hotelItemViewModels.add(hotelItemViewModel);
            }
            setHotelItemViewModels(hotelItemViewModels);
        } else {
            hide();
        }
        // Reached on both branches, so an empty result still counts as a finished load.
        notifyModuleLoaded(ModuleType.RECENT_HOTELS.toString());
    }

    /**
     * Treats a failure like an empty result after logging it: the module is hidden and reported as
     * loaded, and the last item list is left untouched.
     */
    private final void handleError(Throwable throwable) {
        Timber.e(throwable);
        hide();
        notifyModuleLoaded(ModuleType.RECENT_HOTELS.toString());
    }

    private final void setHotelItemViewModels(List<HotelItemViewModel> list) {
        this.hotelItemViewModels$delegate.setValue(this, $$delegatedProperties[0], list);
    }

    private final void setHotelsCount(int count) {
        this.hotelsCount$delegate.setValue(this, $$delegatedProperties[1], Integer.valueOf(count));
    }

    /**
     * Every hide sends the discard analytics event after the base class hides the module,
     * including repeated hides from consecutive empty results or errors.
     */
    @Override
    public void hide() {
        super.hide();
        HomePageModulesOmnitureAspect.aspectOf().reportOnDiscardRecentHotelsModule();
    }

    /**
     * Every show sends the visible event, and showHotels calls this for each non-empty list, not
     * just the first.
     */
    @Override
    public void show() {
        super.show();
        HomePageModulesOmnitureAspect.aspectOf().reportOnRecentHotelsVisible();
    }

    /**
     * Only requests a refresh; any new hotels arrive later through the observer on
     * getLastViewedHotels.
     */
    @Override
    public void onResumed() {
        this.model.refreshRecentHotels();
    }

    public final List<HotelItemViewModel> getHotelItemViewModels() {
        return (List) this.hotelItemViewModels$delegate.getValue(this, $$delegatedProperties[0]);
    }

    /**
     * Unboxes the Number held by the delegate, which the constructor seeds with 1.
     */
    public final int getHotelsCount() {
        return ((Number) this.hotelsCount$delegate.getValue(this, $$delegatedProperties[1])).intValue();
    }
}
