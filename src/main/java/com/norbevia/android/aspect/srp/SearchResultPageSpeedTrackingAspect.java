/*
 * Drives speed tracking for the search result page by starting, marking, ending or cancelling
 * scenarios on a SpeedTrackingReporter as page events happen. Each public method is tied to one
 * event, such as back press, view model creation, list retrieval, search failure, stop,
 * destination resolve or a page search with no hotels, and issues a fixed sequence of scenario
 * calls. Every call goes through getSpeedTrackingReporter, which throws if the reporter is unset,
 * so it must be set before any report method runs.
 */
package com.norbevia.android.aspect.srp;

import com.norbevia.android.di.component.srp.SrpComponent;
import com.norbevia.android.logic.api.resolve.service.api.model.ResolveResponse;
import com.norbevia.android.logic.speedtracking.BookingStatus;
import com.norbevia.android.logic.speedtracking.BookingStatusAttribute;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.logic.speedtracking.SpeedTrackingScenario;
import com.norbevia.android.logic.speedtracking.TrackingSection;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

/**
 * This aspect reports the SRP speed tracking scenarios.
 * */
public final class SearchResultPageSpeedTrackingAspect extends BaseAspect {
    public static SearchResultPageSpeedTrackingAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    public SpeedTrackingReporter speedTrackingReporter;

    static {
        try {
            // A construction failure is kept instead of failing class loading, and aspectOf
            // reports it later.
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SearchResultPageSpeedTrackingAspect();
    }

    public static SearchResultPageSpeedTrackingAspect aspectOf() {
        SearchResultPageSpeedTrackingAspect aspect = ajc$perSingletonInstance;
        // A null instance means the static initializer failed, so the exception carries the saved
        // cause.
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.srp.SearchResultPageSpeedTrackingAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    /**
     * Getter for speedTrackingReporter.
     * @return SpeedTrackingReporter
     */
    public final SpeedTrackingReporter getSpeedTrackingReporter() {
        SpeedTrackingReporter speedTrackingReporter = this.speedTrackingReporter;
        // An unset reporter raises Kotlin's UninitializedPropertyAccessException, naming the
        // field; the throw after that call is never reached.
        if (speedTrackingReporter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("speedTrackingReporter");
            throw null;
        }
        return speedTrackingReporter;
    }

    /**
     * Injects the dependencies of this aspect.
     * @param srpComponent
     */
    public final void inject(SrpComponent srpComponent) {
        // Fails fast, naming the parameter, when the component is null.
        Intrinsics.checkNotNullParameter(srpComponent, "srpComponent");
        srpComponent.inject(this);
    }

    public final void reportOnBackPressed() {
        getSpeedTrackingReporter().cancelScenario(SpeedTrackingScenario.SCENARIO_7G);
    }

    public final void reportSpeedTrackingInGetSearchResultViewModels() {
        // Creating the result view models cancels scenarios 5 and 6 first, then starts both 3A and
        // 3B in the SRP section.
        getSpeedTrackingReporter().cancelScenario(SpeedTrackingScenario.SCENARIO_5);
        getSpeedTrackingReporter().cancelScenario(SpeedTrackingScenario.SCENARIO_6);
        getSpeedTrackingReporter().startScenario(SpeedTrackingScenario.SCENARIO_3A, TrackingSection.SRP);
        getSpeedTrackingReporter().startScenario(SpeedTrackingScenario.SCENARIO_3B, TrackingSection.SRP);
    }

    public final void reportSpeedTracking() {
        getSpeedTrackingReporter().endScenario(SpeedTrackingScenario.SCENARIO_8);
        // After scenario 8 ends, the same NA booking status is attached to all three 10-series
        // scenarios ended here.
        BookingStatus bookedStatus = BookingStatus.NA;
        getSpeedTrackingReporter().endScenarioWithAttribute(SpeedTrackingScenario.SCENARIO_10A, new BookingStatusAttribute(bookedStatus));
        getSpeedTrackingReporter().endScenarioWithAttribute(SpeedTrackingScenario.SCENARIO_10B, new BookingStatusAttribute(bookedStatus));
        getSpeedTrackingReporter().endScenarioWithAttribute(SpeedTrackingScenario.SCENARIO_10D, new BookingStatusAttribute(bookedStatus));
    }

    public final void reportSpeedTrackingOnSrpSearchFailed() {
        // A failed search starts 2A and cancels 7A, while a stop starts 2A alone.
        getSpeedTrackingReporter().startScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.SRP);
        getSpeedTrackingReporter().cancelScenario(SpeedTrackingScenario.SCENARIO_7A);
    }

    public final void reportSpeedTrackingOnStop() {
        getSpeedTrackingReporter().startScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.SRP);
    }

    public final void reportSpeedTrackingOnDestinationResolveSuccess(ResolveResponse response) {
        // Only an ambiguous resolve result (not exactly one match) is tracked
        if ((response == null ? null : response.getEntities()) != null
                && response.getEntities().size() + response.getGeocodes().size() != 1) {
            // For example, two entities and no geocodes sum to 2, so 7A is cancelled, while one
            // entity and no geocodes leave it running. A null response or a null entity list skips
            // the check.
            getSpeedTrackingReporter().cancelScenario(SpeedTrackingScenario.SCENARIO_7A);
        }
    }

    public final void reportSpeedTrackingOnListRetrieved() {
        // List retrieval only marks 7G; a back press cancels it.
        getSpeedTrackingReporter().markScenario(SpeedTrackingScenario.SCENARIO_7G);
    }

    public final void reportSpeedTrackingOnNoHotelsInPageSearch() {
        // A page search with no hotels starts scenarios 1 and 2 in the SRP section and ends
        // scenario 6.
        getSpeedTrackingReporter().startScenario(SpeedTrackingScenario.SCENARIO_1, TrackingSection.SRP);
        getSpeedTrackingReporter().startScenario(SpeedTrackingScenario.SCENARIO_2, TrackingSection.SRP);
        getSpeedTrackingReporter().endScenario(SpeedTrackingScenario.SCENARIO_6);
    }
}
