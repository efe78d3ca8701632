/*
 * Forwards two click events, one on the header and one on the recap module, to the reporter held
 * in omnitureReporter, with one reporter call per event. The shared instance comes from aspectOf.
 * The reporter field must be set before either click method runs, or the call is made on null.
 */
package com.norbevia.android.aspect.pdp;

import com.norbevia.android.di.component.pdp.PdpComponent;
import com.norbevia.android.logic.reporting.omniture.OmnitureReporter;

import org.aspectj.lang.NoAspectBoundException;

public final class PdpEditSearchAspect extends AspectBase {

    public static PdpEditSearchAspect ajc$perSingletonInstance; static { try { initSingletonInstance(); } catch (Throwable __t) { initFailureCause = __t; } }  private static Throwable initFailureCause;  public static PdpEditSearchAspect aspectOf() {  if (ajc$perSingletonInstance == null) {   throw new NoAspectBoundException("com.norbevia.android.aspect.pdp.PdpEditSearchAspect", initFailureCause);  }  return ajc$perSingletonInstance; } private static void initSingletonInstance() {  ajc$perSingletonInstance = new PdpEditSearchAspect(); } public OmnitureReporter omnitureReporter;

    /**
     * Hands this shared instance to the component for member injection; call it before the click
     * methods.
     */
    public void inject(PdpComponent pdpComponent) {
        pdpComponent.inject(this);
    }

    public void onHeaderClicked() {
        omnitureReporter.reportHeaderClicked();
    }

    public void onRecapModuleClicked() {
        omnitureReporter.reportRecapModuleClicked();
    }

    public OmnitureReporter getOmnitureReporter() {
        return omnitureReporter;
    }
}
