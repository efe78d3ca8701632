/*
 * Sends the hero card's check-in/out-instructions click to a ReservationRepository held by one
 * shared aspect instance. The instance is built when the class initializes and is returned by
 * aspectOf. inject has a HeroCardComponent set tripsReporter, and
 * reportOnCheckInOutInstructionsClicked reads it through getTripsReporter, which throws until
 * inject has run.
 */
package com.norbevia.android.aspect.reservationdetails;

import com.norbevia.android.di.component.reservationdetails.HeroCardComponent;
import com.norbevia.android.logic.tracking.reporter.ReservationRepository;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class HeroCardCheckInOutViewModelOmnitureAspect extends HeroCardViewModel {
    public static HeroCardCheckInOutViewModelOmnitureAspect ajc$perSingletonInstance;
    /**
     * Keeps the failure from building the instance so aspectOf can report it as the cause.
     */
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
        ajc$perSingletonInstance = new HeroCardCheckInOutViewModelOmnitureAspect();
    }

    /**
     * Throws NoAspectBoundException when the static initializer failed and left the instance null.
     */
    public static HeroCardCheckInOutViewModelOmnitureAspect aspectOf() {
        HeroCardCheckInOutViewModelOmnitureAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.reservationdetails.HeroCardCheckInOutViewModelOmnitureAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public final ReservationRepository getTripsReporter() {
        ReservationRepository reservationRepository = this.tripsReporter;
        if (reservationRepository != null) {
            return reservationRepository;
        }
        // Always throws, so the following throw is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("tripsReporter");
        throw null;
    }

    public final void inject(HeroCardComponent heroCardComponent) {
        Intrinsics.checkNotNullParameter(heroCardComponent, "component");
        heroCardComponent.injectCheckInOutAspect(this);
    }

    public final void reportOnCheckInOutInstructionsClicked() {
        getTripsReporter().reportCheckInOutInstructionsClicked();
    }
}
