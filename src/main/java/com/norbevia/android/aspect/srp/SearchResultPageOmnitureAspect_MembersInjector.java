/*
 * Writes eight collaborators of a SearchResultPageOmnitureAspect into its fields in one static
 * call: four Omniture reporters, a reporting manager, a hero image algorithm provider, an
 * MvtConfig and a sort order disclaimer config.
 */
package com.norbevia.android.aspect.srp;

import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.heroimage.algorithm.HeroImageAlgorithmProvider;
import com.norbevia.android.logic.mvt.feature.srp.config.SortOrderDisclaimerConfig;
import com.norbevia.android.logic.omniture.reporter.SrpOmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.srp.SearchResultPageOmnitureManager;
import com.norbevia.android.logic.omniture.reporter.srp.SortOrderDisclaimerOmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.vrbo.VrboOmnitureReporter;
import com.norbevia.android.logic.reporting.omniture.srp.SearchResultOmnitureReporter;

/**
 * No constructor is declared, so Java's default public one remains, though the class's only member
 * is static.
 */
public final class SearchResultPageOmnitureAspect_MembersInjector {
    /**
     * Writes the fields directly. Until this runs, the aspect cannot report.
     */
    public static void injectMembers(SearchResultPageOmnitureAspect instance, SrpOmnitureReporter mapOmnitureReporter,
                                     SearchResultOmnitureReporter searchResultPageOmnitureReporter, HeroImageAlgorithmProvider heroImageMLAlgo,
                                     SearchResultPageOmnitureManager searchResultPageOmnitureManager, MvtConfig mvtConfig,
                                     VrboOmnitureReporter vrboReporter, SortOrderDisclaimerConfig sortOrderDisclaimer,
                                     SortOrderDisclaimerOmnitureReporter sortOrderDisclaimerOmnitureReporter) {
        // Parameters map to fields one to one but not by type name: mapOmnitureReporter arrives as
        // an SrpOmnitureReporter and searchResultPageOmnitureReporter as a
        // SearchResultOmnitureReporter, so a changed parameter order must be matched at the
        // caller.
        instance.mapOmnitureReporter = mapOmnitureReporter;
        instance.searchResultPageOmnitureReporter = searchResultPageOmnitureReporter;
        // heroImageMLAlgo holds the provider, not an algorithm itself.
        instance.heroImageMLAlgo = heroImageMLAlgo;
        instance.searchResultPageOmnitureManager = searchResultPageOmnitureManager;
        instance.mvtConfig = mvtConfig;
        instance.vrboReporter = vrboReporter;
        instance.sortOrderDisclaimer = sortOrderDisclaimer;
        instance.sortOrderDisclaimerOmnitureReporter = sortOrderDisclaimerOmnitureReporter;
    }
}
