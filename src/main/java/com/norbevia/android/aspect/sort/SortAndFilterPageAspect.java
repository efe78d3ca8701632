/*
 * Reports use of the rewards filter on the sort-and-filter page, attaching the current value of
 * the REWARDS_FILTER experiment. One shared aspect instance, created at class initialization and
 * returned by aspectOf, holds an MvtConfig and a SortFilterOmnitureReporter.
 * injectSortAndFilterPage has a SortAndFilterComponent set both fields, and the report reads them
 * through getters that throw while they are unset.
 */
package com.norbevia.android.aspect.sort;

import com.norbevia.android.di.component.search.SortAndFilterComponent;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.reporting.omniture.SortFilterOmnitureReporter;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class SortAndFilterPageAspect {
    public static SortAndFilterPageAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    public MvtConfig mvtConfig;

    public SortFilterOmnitureReporter reporter;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SortAndFilterPageAspect();
    }

    /**
     * Throws NoAspectBoundException carrying the saved cause if building the instance failed.
     */
    public static SortAndFilterPageAspect aspectOf() {
        SortAndFilterPageAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.sort.SortAndFilterPageAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public final MvtConfig getMvtConfig() {
        MvtConfig mvtConfig = this.mvtConfig;
        if (mvtConfig != null) {
            return mvtConfig;
        }
        // Always throws, so the following throw is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mvtConfig");
        throw null;
    }

    public final SortFilterOmnitureReporter getReporter() {
        SortFilterOmnitureReporter sortFilterOmnitureReporter = this.reporter;
        if (sortFilterOmnitureReporter != null) {
            return sortFilterOmnitureReporter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("reporter");
        throw null;
    }

    public final void injectSortAndFilterPage(SortAndFilterComponent sortAndFilterComponent) {
        Intrinsics.checkNotNullParameter(sortAndFilterComponent, "component");
        sortAndFilterComponent.injectSortAndFilterPageAspect(this);
    }

    /**
     * The feature value is read at report time, so it reflects the configuration as of this call
     * rather than as of injection. Both getters must succeed, so injectSortAndFilterPage is a
     * precondition.
     */
    public final void reportHcomRewardsFilter() {
        getReporter().reportRewardsFilter(getMvtConfig().getFeatureValue(MvtFeature.REWARDS_FILTER));
    }
}
