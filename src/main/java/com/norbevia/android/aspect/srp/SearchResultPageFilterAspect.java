/*
 * Reports that a user belongs to the popular-quick-filters audience on the search results page.
 * The shared aspect instance, created at class initialization and returned by aspectOf, gets
 * MvtConfig and SearchResultOmnitureReporter from an SrpComponent through inject.
 * reportUsersPartOfTheTargetAudience reads the POPULAR_QUICK_FILTERS config. It reports the
 * config's value only when the feature is enabled and the listing result contains popular filter
 * items.
 */
package com.norbevia.android.aspect.srp;

import com.norbevia.android.di.component.srp.SrpComponent;
import com.norbevia.android.logic.api.search.service.model.Filters;
import com.norbevia.android.logic.api.search.service.model.ListingResult;
import com.norbevia.android.logic.api.search.service.model.Popular;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.mvt.feature.config.model.PopularQuickFiltersConfig;
import com.norbevia.android.logic.reporting.omniture.srp.SearchResultOmnitureReporter;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class SearchResultPageFilterAspect extends BaseAspect {
    public static SearchResultPageFilterAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    public MvtConfig mvtConfig;

    public SearchResultOmnitureReporter reporter;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SearchResultPageFilterAspect();
    }

    /**
     * Throws NoAspectBoundException, keeping the initialization error as cause, if there is no
     * instance.
     */
    public static SearchResultPageFilterAspect aspectOf() {
        SearchResultPageFilterAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.srp.SearchResultPageFilterAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    /**
     * Walks from the listing result to its filters, then popular, then items, stopping at the
     * first null.
     */
    private final boolean hasPopularFilters(ListingResult listingResult) {
        Collection items = null;
        if (listingResult != null) {
            Filters filters = listingResult.getFilters();
            if (filters != null) {
                Popular popular = filters.getPopular();
                if (popular != null) {
                    items = popular.getItems();
                }
            }
        }
        // False when any link is null or the item collection is empty; a collection of three items
        // gives true.
        return !(items == null || items.isEmpty());
    }

    public final MvtConfig getMvtConfig() {
        MvtConfig mvtConfig = this.mvtConfig;
        if (mvtConfig != null) {
            return mvtConfig;
        }
        // Always throws while inject has not set the field, so the following throw is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("mvtConfig");
        throw null;
    }

    public final SearchResultOmnitureReporter getReporter() {
        SearchResultOmnitureReporter searchResultOmnitureReporter = this.reporter;
        if (searchResultOmnitureReporter != null) {
            return searchResultOmnitureReporter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("reporter");
        throw null;
    }

    public final void inject(SrpComponent srpComponent) {
        Intrinsics.checkNotNullParameter(srpComponent, "srpComponent");
        srpComponent.injectFilterAspect(this);
    }

    /**
     * Accepts a null listing result, which hasPopularFilters treats as having no popular filters.
     * The config must be a PopularQuickFiltersConfig.
     */
    public final void reportUsersPartOfTheTargetAudience(ListingResult listingResult) {
        PopularQuickFiltersConfig popularQuickFiltersConfig = (PopularQuickFiltersConfig) getMvtConfig().getFeatureConfig(MvtFeature.POPULAR_QUICK_FILTERS);
        // The enabled flag is checked first, so a disabled feature skips the listing inspection;
        // both conditions must hold for a report.
        if (popularQuickFiltersConfig.isEnabled() && hasPopularFilters(listingResult)) {
            getReporter().reportPopularQuickFilters(popularQuickFiltersConfig.getValue());
        }
    }
}
