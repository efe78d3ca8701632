/*
 * Reports call and directions clicks from the hero card section to a ReservationRepository through
 * one shared aspect instance. Class initialization creates the instance, aspectOf returns it, and
 * inject lets a HeroCardComponent fill tripsReporter. Both report methods go through
 * getTripsReporter, so calling either before inject throws UninitializedPropertyAccessException.
 */
package com.norbevia.android.aspect.reservationdetails;

import com.norbevia.android.di.component.reservationdetails.HeroCardComponent;
import com.norbevia.android.logic.tracking.reporter.ReservationRepository;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class HeroCardSectionViewModelOmnitureAspect extends HeroCardViewModel {
    public static HeroCardSectionViewModelOmnitureAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    public ReservationRepository tripsReporter;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new HeroCardSectionViewModelOmnitureAspect();
    }

    /**
     * Fails with NoAspectBoundException, carrying the saved initialization error, when no instance
     * was created.
     */
    public static HeroCardSectionViewModelOmnitureAspect aspectOf() {
        HeroCardSectionViewModelOmnitureAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.reservationdetails.HeroCardSectionViewModelOmnitureAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public final ReservationRepository getTripsReporter() {
        ReservationRepository reservationRepository = this.tripsReporter;
        if (reservationRepository != null) {
            return reservationRepository;
        }
        // This call always throws, so the following throw is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("tripsReporter");
        throw null;
    }

    public final void inject(HeroCardComponent heroCardComponent) {
        Intrinsics.checkNotNullParameter(heroCardComponent, "component");
        heroCardComponent.injectSectionAspect(this);
    }

    /**
     * Each click maps to one reporter call with no filtering, so two taps produce two reports.
     */
    public final void reportOnCallClicked() {
        getTripsReporter().reportCallClicked();
    }

    public final void reportOnDirectionsButtonClicked() {
        getTripsReporter().reportDirectionsClicked();
    }
}
