/*
 * Reports cleanliness analytics events from one shared instance. The instance comes from aspectOf
 * and must receive its reporter and MVT configuration through inject before any report call. The
 * VRP targeting report reads the cleanliness feature variant and sends it at most once per
 * instance, while the more-details click is forwarded on every call.
 */
package com.norbevia.android.presentation.reservationdetails.cards.cleanliness.reporter;

import com.norbevia.android.aspect.reservationdetails.HeroCardViewModel;
import com.norbevia.android.di.component.reservationdetails.HeroCardComponent;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.mvt.features.model.cleanliness.CleanlinessMvtData;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class CleanlinessOmnitureAspect extends HeroCardViewModel {
    public static CleanlinessOmnitureAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;
    public CleanlinessOmnitureReporter omnitureReporter;
    public MvtConfig mvtConfig;
    private boolean isCleanlinessAlreadyReported;

    /**
     * Fails fast with an uninitialized-property exception naming the field if inject has not yet
     * filled it; the same guard applies to getMvtConfig.
     */
    public final CleanlinessOmnitureReporter getOmnitureReporter() {
        CleanlinessOmnitureReporter cleanlinessOmnitureReporter = this.omnitureReporter;
        if (cleanlinessOmnitureReporter != null) {
            return cleanlinessOmnitureReporter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("omnitureReporter");
        throw null;
    }

    public final MvtConfig getMvtConfig() {
        MvtConfig mvtConfig = this.mvtConfig;
        if (mvtConfig != null) {
            return mvtConfig;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mvtConfig");
        throw null;
    }

    public final void inject(HeroCardComponent component) {
        Intrinsics.checkNotNullParameter(component, "component");
        component.inject(this);
    }

    /**
     * The flag is set only after a report is sent. For example, the calls (false), (true), (true)
     * send exactly one report, on the second call.
     */
    public final void reportCleanlinessOnVrpTargeting(boolean cleanlinessOnVrpSignalWasReceived) {
        if (!this.isCleanlinessAlreadyReported && cleanlinessOnVrpSignalWasReceived) {
            CleanlinessMvtData data = getMvtConfig().getFeature(MvtFeature.VRP_CLEANLINESS);
            getOmnitureReporter().reportVrpTargeting(data.getVariant());
            this.isCleanlinessAlreadyReported = true;
        }
    }

    // Singleton aspect instance, created when the class is initialized
    static {
        // A construction failure is stored here so that aspectOf can attach it as the cause of its
        // NoAspectBoundException.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new CleanlinessOmnitureAspect();
    }

    /**
     * A null instance means construction failed during class initialization.
     */
    public static CleanlinessOmnitureAspect aspectOf() {
        CleanlinessOmnitureAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.presentation.reservationdetails.cards.cleanliness.reporter.CleanlinessOmnitureAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public final void reportCleanlinessMoreDetailsClicked() {
        getOmnitureReporter().reportMoreDetailsClicked();
    }
}
