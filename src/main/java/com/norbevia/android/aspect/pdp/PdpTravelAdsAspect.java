package com.norbevia.android.aspect.pdp;

import com.norbevia.android.di.component.pdp.PdpComponent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;

/**
 * The property details page's travel ads aspect: the page injects it and hands it the join point
 * of its bound layout.
 */
public final class PdpTravelAdsAspect extends AspectBase {

    public static PdpTravelAdsAspect ajc$perSingletonInstance;
    private static Throwable initFailureCause;

    static {
        try {
            ajc$perSingletonInstance = new PdpTravelAdsAspect();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }

    public static PdpTravelAdsAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.pdp.PdpTravelAdsAspect", initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public void inject(PdpComponent pdpComponent) {
    }

    public void setupListeners(JoinPoint joinPoint) {
    }
}
