/*
 * AspectJ singleton aspect that reports auto-suggest activity on the search form and limits how
 * often each event fires. A request is reported at most once for the life of the shared instance.
 * A returned result is reported at most once per call to resetAutoSuggestResultReportingFlag.
 * inject(component) must supply both the reporter and mvtConfig first.
 */
package com.norbevia.android.aspect.searchform;

import com.norbevia.android.di.component.SearchFormOmnitureComponent;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.FeatureSwitch;
import com.norbevia.android.logic.omniture.reporter.SearchFormOmnitureReporter;

import javax.inject.Inject;

import org.aspectj.lang.NoAspectBoundException;

public class SearchFormOmnitureAspect {
    public static SearchFormOmnitureAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    /**
     * Starts false, so reportAutoSuggestReturned does nothing until the reset method has been
     * called at least once.
     */
    private boolean isAutoSuggestResultReportAllowed;
    /**
     * Once true it never goes back to false in this class, so later requests are silently dropped.
     */
    private boolean isAutoSuggestRequestReported;

    @Inject
    public SearchFormOmnitureReporter searchFormOmnitureReporter;
    @Inject
    public MvtConfig mvtConfig;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SearchFormOmnitureAspect();
    }

    public static SearchFormOmnitureAspect aspectOf() {
        SearchFormOmnitureAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.searchform.SearchFormOmnitureAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public void inject(SearchFormOmnitureComponent component) {
        component.inject(this);
    }

    public void reportAutoSuggestRequested() {
        if (!isAutoSuggestRequestReported) {
            isAutoSuggestRequestReported = true;
            // Reports whether the MIGRATE_SRS_TO_EGTA switch is on at the moment of the first
            // request only.
            searchFormOmnitureReporter.reportAutoSuggestRequested(mvtConfig.isFeatureEnabled(FeatureSwitch.MIGRATE_SRS_TO_EGTA));
        }
    }

    public void reportAutoSuggestReturned() {
        if (isAutoSuggestResultReportAllowed) {
            // Cleared before reporting, so a reset followed by two returns gives exactly one
            // report.
            isAutoSuggestResultReportAllowed = false;
            searchFormOmnitureReporter.reportAutoSuggestReturned();
        }
    }

    public void resetAutoSuggestResultReportingFlag() {
        isAutoSuggestResultReportAllowed = true;
    }
}
