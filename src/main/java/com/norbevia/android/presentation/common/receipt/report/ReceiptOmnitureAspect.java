/*
 * Holds one shared instance that forwards four receipt-related reporting calls to an injected
 * OmnitureReporter. The static initializer builds the instance and, if that throws, keeps the
 * cause; aspectOf then returns the instance or throws NoAspectBoundException carrying that cause.
 * inject must be called with a HeroCardComponent before any report method, because each one goes
 * through getOmnitureReporter.
 */
package com.norbevia.android.presentation.common.receipt.report;

import com.norbevia.android.aspect.reservationdetails.HeroCardViewModel;
import com.norbevia.android.di.component.reservationdetails.HeroCardComponent;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public final class ReceiptOmnitureAspect extends HeroCardViewModel {
    public static ReceiptOmnitureAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    static {
        // A failure while creating the instance is kept so aspectOf() can name it as the cause.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ReceiptOmnitureAspect();
    }

    public static ReceiptOmnitureAspect aspectOf() {
        ReceiptOmnitureAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            // The failure kept by the static initializer is passed on as the exception's cause.
            throw new NoAspectBoundException("com.norbevia.android.presentation.common.receipt.report.ReceiptOmnitureAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    @Inject
    public OmnitureReporter omnitureReporter;

    public final OmnitureReporter getOmnitureReporter() {
        OmnitureReporter omnitureReporter = this.omnitureReporter;
        if (omnitureReporter != null) {
            return omnitureReporter;
        }
        // An unset reporter throws UninitializedPropertyAccessException naming the field; the
        // throw null after it is never reached and only ends the method without a return value.
        Intrinsics.throwUninitializedPropertyAccessException("omnitureReporter");
        throw null;
    }

    public final void inject(HeroCardComponent component) {
        component.inject(this);
    }

    public final void reportPDFReaderNotInstalled() {
        getOmnitureReporter().reportPDFReaderNotInstalled();
    }

    public final void reportViewReceiptCTAOnVRP() {
        getOmnitureReporter().reportViewReceiptCTAOnVRP();
    }

    public final void reportPDFReaderNotInstalledPriceBreakdown() {
        getOmnitureReporter().reportPDFReaderNotInstalledPriceBreakdown();
    }

    public final void reportViewReceiptCTAOnPriceBreakdown() {
        getOmnitureReporter().reportViewReceiptCTAOnPriceBreakdown();
    }
}
