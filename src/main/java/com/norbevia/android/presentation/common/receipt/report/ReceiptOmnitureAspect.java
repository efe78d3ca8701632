package com.norbevia.android.presentation.common.receipt.report;

import com.norbevia.android.aspect.reservationdetails.HeroCardViewModel;
import com.norbevia.android.di.component.herocard.HeroCardComponent;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public final class ReceiptOmnitureAspect extends HeroCardViewModel {
    @Inject
    public OmnitureReporter omnitureReporter;

    /**
     * Throws UninitializedPropertyAccessException until inject has run. The throw null is never
     * reached; it only ends the method for the compiler.
     */
    public final OmnitureReporter getOmnitureReporter() {
        OmnitureReporter omnitureReporter = this.omnitureReporter;
        if (omnitureReporter != null) {
            return omnitureReporter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("omnitureReporter");
        throw null;
    }

    public final void inject(HeroCardComponent component) {
        component.inject(this);
    }

    /**
     * Every report method goes through getOmnitureReporter, so inject(component) must be called
     * before any of them.
     */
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
