/*
 * Turns the recent searches model's results into list items for the home page module. The
 * constructor observes the model's results with the router as lifecycle owner. Each result's
 * searches either show the module with one item view model per search, or hide it when the list is
 * empty. Every result reports the module as loaded, onResumed reloads the searches, and the shown
 * and hidden hooks send analytics events.
 */
package com.norbevia.android.presentation.homepage.modules.recentsearches.viewmodel;

import com.norbevia.android.aspect.hp.HomePageModulesOmnitureAspect;
import com.norbevia.android.presentation.common.property.ObservableProperties;
import com.norbevia.android.ui.homepage.modules.ModuleType;
import com.norbevia.android.presentation.homepage.modules.recentsearches.model.RecentSearchesModel;
import com.norbevia.android.logic.search.recent.RecentSearch;
import com.norbevia.android.presentation.common.widget.list.SearchItemViewModel;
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

public final class RecentSearchesViewModel extends HomePageModuleViewModel {

    /**
     * Single property reference at index 0, passed as the key for the recentSearches delegate.
     */
    static final /* synthetic */ KProperty<Object>[] $$delegatedProperties;

    static {
        MutablePropertyReference1Impl recentSearchesProperty = new MutablePropertyReference1Impl(RecentSearchesViewModel.class, "recentSearches", "getRecentSearches()Ljava/util/List;", 0);
        Reflection.mutableProperty1(recentSearchesProperty);
        $$delegatedProperties = new KProperty[]{recentSearchesProperty};
    }

    private final RecentSearchesModel model;
    /**
     * Seeded with an empty list, so the getter has a list to return before the first result
     * arrives.
     */
    private final ReadWriteProperty recentSearches$delegate;
    private final Provider<RecentSearchItemViewModel> itemViewModelProvider;

    public RecentSearchesViewModel(HomePageRouter homePageRouter, RecentSearchesModel recentSearchesModel, Provider<RecentSearchItemViewModel> provider) {
        super(homePageRouter);
        Intrinsics.checkNotNullParameter(homePageRouter, "router");
        Intrinsics.checkNotNullParameter(recentSearchesModel, "model");
        Intrinsics.checkNotNullParameter(provider, "itemViewModelProvider");
        this.model = recentSearchesModel;
        this.itemViewModelProvider = provider;
        this.recentSearches$delegate = ObservableProperties.observable(this, CollectionsKt.emptyList(), 393);
        registerLifecycleObserver();
        // Only the searches of each result are used; nothing else in the result is read here.
        model.getResults().observe(homePageRouter, result -> onSearchesChanged(result.getSearches()));
    }

    /**
     * Expects a non-null list, because isEmpty is called without a check. Loaded is reported
     * first, before show or hide, whereas the recent hotels module reports it last. Two searches,
     * for example, yield two item view models in the same order.
     */
    private final void onSearchesChanged(List<? extends RecentSearch> list) {
        notifyModuleLoaded(ModuleType.RECENT_SEARCHES.toString());
        if (!list.isEmpty()) {
            show();
            // A raw List, so the RecentSearchItemViewModel items can be passed on as a list of
            // SearchItemViewModel.
            List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (RecentSearch recentSearch : list) {
                RecentSearchItemViewModel recentSearchItemViewModel = this.itemViewModelProvider.get();
                recentSearchItemViewModel.setRecentSearch(recentSearch);
                arrayList.add(recentSearchItemViewModel);
            }
            setRecentSearches(arrayList);
            return;
        }
        // An empty result hides the module but leaves the previous items in recentSearches.
        hide();
    }

    private final void setRecentSearches(List<? extends SearchItemViewModel> list) {
        this.recentSearches$delegate.setValue(this, $$delegatedProperties[0], list);
    }

    @Override
    public void onHidden() {
        // Only sends the discard analytics event; the base implementation is not called.
        HomePageModulesOmnitureAspect.aspectOf().reportOnDiscardRecentSearchesModule();
    }

    @Override
    public void onShown() {
        HomePageModulesOmnitureAspect.aspectOf().reportOnRecentSearchesModuleVisible();
    }

    @Override
    public void onResumed() {
        // Starts a new load; its outcome comes back through the results observer, not as a return
        // value.
        this.model.loadRecentSearches();
    }

    public final List<SearchItemViewModel> getRecentSearches() {
        return (List) this.recentSearches$delegate.getValue(this, $$delegatedProperties[0]);
    }
}
