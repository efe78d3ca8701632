/*
 * Sends travel guide module and card-click events to a HomePageOmnitureReporter. One instance is
 * built when the class loads and is returned by aspectOf. Its reporter is supplied by inject with
 * a TravelGuideComponent, which must run before either report method.
 */
package com.norbevia.android.aspect.travelguide;

import com.norbevia.android.di.component.travelguide.TravelGuideComponent;
import com.norbevia.android.logic.omniture.reporter.HomePageOmnitureReporter;

import javax.inject.Inject;

import org.aspectj.lang.NoAspectBoundException;

public final class TravelGuideCardOmnitureAspect {

    public static TravelGuideCardOmnitureAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    @Inject
    public HomePageOmnitureReporter omnitureReporter;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            // A construction failure is kept instead of rethrown, and it reappears as the cause
            // when aspectOf finds no instance.
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new TravelGuideCardOmnitureAspect();
    }

    public static TravelGuideCardOmnitureAspect aspectOf() {
        TravelGuideCardOmnitureAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.travelguide.TravelGuideCardOmnitureAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public HomePageOmnitureReporter getOmnitureReporter() {
        return omnitureReporter;
    }

    public void inject(final TravelGuideComponent component) {
        component.inject(this);
    }

    public void reportModule() {
        // Goes through the getter, so the reporter must already be injected or this throws
        // NullPointerException.
        getOmnitureReporter().reportTravelGuideModule();
    }

    public void reportTravelGuideCardClicked() {
        getOmnitureReporter().reportTravelGuideCardClick();
    }

}
