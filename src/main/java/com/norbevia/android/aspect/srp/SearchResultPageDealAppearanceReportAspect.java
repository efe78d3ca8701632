/*
 * Reports, for the search results page, that special-deal copy was removed, tagging the report
 * with the REMOVE_SPECIAL_DEAL_COPY experiment value. The shared aspect instance is created at
 * class initialization and returned by aspectOf. It gets MvtConfig and
 * SearchResultOmnitureReporter from an SrpComponent through inject, and owns a
 * DealAppearanceChecker that decides from the hotel list whether a report goes out.
 */
package com.norbevia.android.aspect.srp;

import com.norbevia.android.deal.DealAppearanceChecker;
import com.norbevia.android.di.component.srp.SrpComponent;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.api.search.service.model.ListingResult;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.mvt.feature.config.model.MvtConfigValue;
import com.norbevia.android.logic.reporting.omniture.srp.SearchResultOmnitureReporter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class SearchResultPageDealAppearanceReportAspect extends BaseAspect {
    public static SearchResultPageDealAppearanceReportAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    public MvtConfig mvtConfig;

    public SearchResultOmnitureReporter omnitureReporter;
    /**
     * Created once with the aspect, so all calls on the shared instance use this same checker.
     */
    private final DealAppearanceChecker logic = new DealAppearanceChecker();

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SearchResultPageDealAppearanceReportAspect();
    }

    /**
     * Throws NoAspectBoundException with the saved cause if instance creation failed.
     */
    public static SearchResultPageDealAppearanceReportAspect aspectOf() {
        SearchResultPageDealAppearanceReportAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.srp.SearchResultPageDealAppearanceReportAspect",
                    ajc$initFailureCause);
        }
        return aspect;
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

    public final SearchResultOmnitureReporter getOmnitureReporter() {
        SearchResultOmnitureReporter searchResultOmnitureReporter = this.omnitureReporter;
        if (searchResultOmnitureReporter != null) {
            return searchResultOmnitureReporter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("omnitureReporter");
        throw null;
    }

    public final void inject(SrpComponent srpComponent) {
        Intrinsics.checkNotNullParameter(srpComponent, "srpComponent");
        srpComponent.injectDealAppearanceAspect(this);
    }

    public final void reportRemovedDealCopy(ListingResult listingResult, List<Hotel> hotelList) {
        Intrinsics.checkNotNullParameter(listingResult, "listingResult");
        Intrinsics.checkNotNullParameter(hotelList, "hotelList");
        // The config for this feature must be an MvtConfigValue; it is read on every call, before
        // the checker runs.
        MvtConfigValue mvtConfigValue = (MvtConfigValue) getMvtConfig().getFeatureConfig(MvtFeature.REMOVE_SPECIAL_DEAL_COPY);
        // The checker's answer for the hotel list decides whether to report; when it says no,
        // nothing is sent.
        if (this.logic.shouldReport(hotelList)) {
            getOmnitureReporter().reportRemovedDealCopy(mvtConfigValue.getValue());
        }
    }
}
