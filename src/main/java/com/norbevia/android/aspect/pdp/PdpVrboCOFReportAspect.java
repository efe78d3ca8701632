/*
 * Keeps one shared instance, built when the class loads and handed out by aspectOf; inject takes
 * the details page's component.
 */
package com.norbevia.android.aspect.pdp;

import com.norbevia.android.di.component.pdp.PdpComponent;

import org.aspectj.lang.NoAspectBoundException;

/**
 * The property details page's vacation rental report aspect: the page injects it.
 */
public final class PdpVrboCOFReportAspect extends AspectBase {

    public static PdpVrboCOFReportAspect ajc$perSingletonInstance;
    private static Throwable initFailureCause;

    static {
        try {
            ajc$perSingletonInstance = new PdpVrboCOFReportAspect();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }

    public static PdpVrboCOFReportAspect aspectOf() {
        // Null here means the constructor threw at class load; every call then fails, carrying
        // that saved cause.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.pdp.PdpVrboCOFReportAspect", initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public void inject(PdpComponent pdpComponent) {
    }
}
