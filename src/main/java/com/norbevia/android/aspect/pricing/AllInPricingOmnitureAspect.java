/*
 * One instance is made when the class loads and given out by aspectOf; each report method sends a
 * single Event with a page label and reads reportingService unchecked, so the service must be set
 * first.
 */
package com.norbevia.android.aspect.pricing;

import com.norbevia.android.di.component.pdp.PdpComponent;
import com.norbevia.android.di.component.srp.SrpComponent;
import com.norbevia.android.logic.reporting.ReportingService;

import org.aspectj.lang.NoAspectBoundException;

/**
 * Singleton aspect reporting the all-in pricing (prices for the whole stay) that the results page
 * shows. Its reporting service is set through inject.
 */
public class AllInPricingOmnitureAspect {
    public static AllInPricingOmnitureAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    ReportingService reportingService;

    static {
        try {
            ajc$perSingletonInstance = new AllInPricingOmnitureAspect();
        } catch (Throwable e) {
            // The constructor's failure is kept, not thrown, so class loading completes; aspectOf
            // reports it later.
            ajc$initFailureCause = e;
        }
    }

    public static AllInPricingOmnitureAspect aspectOf() {
        AllInPricingOmnitureAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.pricing.AllInPricingOmnitureAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public void inject(SrpComponent srpComponent) {
        // The component does the field injection; this method only picks which component's
        // overload applies, results page here and details page below.
        srpComponent.inject(this);
    }

    public void inject(PdpComponent pdpComponent) {
        pdpComponent.inject(this);
    }

    public void reportTargetingOnPdp() {
        // Same event name on both pages; only the label's prefix, pdp or srp, tells them apart.
        reportingService.report("Event", "pdp: all-in pricing");
    }

    public void setReportingService(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportTargetingOnSrp() {
        reportingService.report("Event", "srp: all-in pricing");
    }
}
