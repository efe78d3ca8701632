/*
 * Starts and reports home-page speed-tracking scenarios through a SpeedTrackingReporter. One
 * instance is built when the class loads and is fetched with aspectOf(). The speedTrackingReporter
 * field must be set first, for example through inject(HomePageComponent), because every report
 * method reads it through getSpeedTrackingReporter, which throws while it is null. Some methods
 * start a scenario in the HP section. Others report a scenario with an entry point or with the
 * reporter's current scenario data.
 */
package com.norbevia.android.aspect.hp;

import com.norbevia.android.di.component.homepage.HomePageComponent;
import com.norbevia.android.logic.speedtracking.EntryPoint;
import com.norbevia.android.logic.speedtracking.ScenarioEntry;
import com.norbevia.android.logic.speedtracking.ScenarioState;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.logic.speedtracking.SpeedTrackingScenario;
import com.norbevia.android.logic.speedtracking.TrackingSection;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class HomePageSpeedTrackingAspect extends HomePageBaseAspect {
    public static HomePageSpeedTrackingAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    public SpeedTrackingReporter speedTrackingReporter;

    // Creates the singleton instance; a failure is kept and reported by aspectOf()
    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new HomePageSpeedTrackingAspect();
    }

    /**
     * Returns the instance built at class load. If that instance is null, this throws
     * NoAspectBoundException with the saved cause, which stays null unless construction threw.
     */
    public static HomePageSpeedTrackingAspect aspectOf() {
        HomePageSpeedTrackingAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.hp.HomePageSpeedTrackingAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    /**
     * Never returns null: while the field is unset, the Kotlin intrinsic throws an
     * uninitialized-property exception, so the trailing throw null is never reached.
     */
    public final SpeedTrackingReporter getSpeedTrackingReporter() {
        SpeedTrackingReporter reporter = this.speedTrackingReporter;
        if (reporter != null) {
            return reporter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("speedTrackingReporter");
        throw null;
    }

    /**
     * A null component fails the parameter check before anything is passed on. Otherwise this
     * instance goes to the component, from where the reporter field can be filled.
     */
    public final void inject(HomePageComponent component) {
        Intrinsics.checkNotNullParameter(component, "component");
        component.injectSpeedTrackingAspect(this);
    }

    /**
     * Starts SCENARIO_1 first and then SCENARIO_2, both in the HP section. Both lookups return the
     * same reporter field.
     */
    public final void reportOnAllModulesLoaded() {
        SpeedTrackingReporter reporter = getSpeedTrackingReporter();
        SpeedTrackingScenario speedTrackingScenario = SpeedTrackingScenario.SCENARIO_1;
        TrackingSection trackingSection = TrackingSection.HP;
        reporter.startScenario(speedTrackingScenario, trackingSection);
        getSpeedTrackingReporter().startScenario(SpeedTrackingScenario.SCENARIO_2, trackingSection);
    }

    /**
     * Makes the same call as reportOnOnStop, starting SCENARIO_2A in HP.
     */
    public final void reportOnBackPressed() {
        getSpeedTrackingReporter().startScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.HP);
    }

    /**
     * Each navigation report pairs a scenario with the entry point that led there. Here SCENARIO_4
     * is paired with RECENTLY_VIEWED.
     */
    public final void reportOnNavigateToPDP() {
        getSpeedTrackingReporter().reportScenario(SpeedTrackingScenario.SCENARIO_4, new ScenarioEntry(EntryPoint.RECENTLY_VIEWED));
    }

    public final void reportOnNavigateToSRPFromNeedAHotel() {
        getSpeedTrackingReporter().reportScenario(SpeedTrackingScenario.SCENARIO_3B, new ScenarioEntry(EntryPoint.DEALS_NEAR_ME));
    }

    public final void reportOnNavigateToSRPFromRecentSearches() {
        getSpeedTrackingReporter().reportScenario(SpeedTrackingScenario.SCENARIO_3A, new ScenarioEntry(EntryPoint.RECENT_SEARCHES));
    }

    public final void reportOnOnStop() {
        getSpeedTrackingReporter().startScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.HP);
    }

    /**
     * Reads the reporter's current scenario data first, wraps it in a ScenarioState, and then
     * reports it under SCENARIO_2 on the same reporter.
     */
    public final void reportOnStartLoading() {
        getSpeedTrackingReporter().reportScenario(SpeedTrackingScenario.SCENARIO_2, new ScenarioState(getSpeedTrackingReporter().getScenarioData()));
    }
}
