/*
 * Forwards taps on the see-all rooms and see-all options buttons to the reporter held in reporter,
 * with one reporter method per tap. The shared instance is reached through aspectOf. inject should
 * run before either report method, so that the reporter field is set.
 */
package com.norbevia.android.aspect.pdp;

import com.norbevia.android.di.component.pdp.PdpComponent;
import com.norbevia.android.logic.reporting.omniture.OmnitureReporter;

import org.aspectj.lang.NoAspectBoundException;

public final class PdpSeeAllCtaAspect extends AspectBase {

    public static PdpSeeAllCtaAspect ajc$perSingletonInstance; static { try { initSingletonInstance(); } catch (Throwable __t) { initFailureCause = __t; } }  private static Throwable initFailureCause;  public static PdpSeeAllCtaAspect aspectOf() {  if (ajc$perSingletonInstance == null) {   throw new NoAspectBoundException("com.norbevia.android.aspect.pdp.PdpSeeAllCtaAspect", initFailureCause);  }  return ajc$perSingletonInstance; } private static void initSingletonInstance() {  ajc$perSingletonInstance = new PdpSeeAllCtaAspect(); } public OmnitureReporter reporter;

    /**
     * Hands this shared instance to the component for member injection.
     */
    public void inject(PdpComponent pdpComponent) {
        pdpComponent.inject(this);
    }

    public void reportSeeAllRoomsCtaClicked() {
        reporter.reportSeeAllRoomsClicked();
    }

    public void reportSeeAllOptionsCtaClicked() {
        reporter.reportSeeAllOptionsClicked();
    }

    public OmnitureReporter getReporter() {
        return reporter;
    }
}
