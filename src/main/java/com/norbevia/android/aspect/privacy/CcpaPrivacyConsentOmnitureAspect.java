/*
 * Forwards CCPA privacy-consent events to a CcpaOmnitureReporter through one shared aspect
 * instance. The static initializer builds that instance, and aspectOf hands it out. inject asks a
 * CcpaPrivacyConsentComponent to fill the omnitureReporter field. Each report method reads the
 * reporter through getOmnitureReporter, so inject must run before any report or the call throws.
 */
package com.norbevia.android.aspect.privacy;

import com.norbevia.android.di.component.privacy.CcpaPrivacyConsentComponent;
import com.norbevia.android.logic.reporting.omniture.CcpaOmnitureReporter;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class CcpaPrivacyConsentOmnitureAspect {
    public static CcpaPrivacyConsentOmnitureAspect ajc$perSingletonInstance;
    /**
     * Holds whatever the static initializer threw while creating the instance, so aspectOf can
     * attach it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    public CcpaOmnitureReporter omnitureReporter;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new CcpaPrivacyConsentOmnitureAspect();
    }

    /**
     * Returns the single instance; if creation failed the field is null and this throws
     * NoAspectBoundException carrying the recorded cause.
     */
    public static CcpaPrivacyConsentOmnitureAspect aspectOf() {
        CcpaPrivacyConsentOmnitureAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.privacy.CcpaPrivacyConsentOmnitureAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public final CcpaOmnitureReporter getOmnitureReporter() {
        CcpaOmnitureReporter ccpaOmnitureReporter = this.omnitureReporter;
        if (ccpaOmnitureReporter != null) {
            return ccpaOmnitureReporter;
        }
        // Throws when inject has not yet set the reporter; the throw below is never reached and
        // only ends the method without a return.
        Intrinsics.throwUninitializedPropertyAccessException("omnitureReporter");
        throw null;
    }

    public final void inject(CcpaPrivacyConsentComponent ccpaPrivacyConsentComponent) {
        Intrinsics.checkNotNullParameter(ccpaPrivacyConsentComponent, "component");
        ccpaPrivacyConsentComponent.injectCcpaAspect(this);
    }

    public final void reportCcpaConsentStatusChange(boolean consentStatus) {
        // True reports consent on and false reports consent off; no state is kept, so repeated
        // calls with the same value each report again.
        if (consentStatus) {
            getOmnitureReporter().reportConsentStatusOn();
        } else {
            getOmnitureReporter().reportConsentStatusOff();
        }
    }

    public final void reportCcpaPageReport() {
        getOmnitureReporter().reportCcpaPage();
    }
}
