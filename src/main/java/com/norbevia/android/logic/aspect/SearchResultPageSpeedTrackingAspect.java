/*
 * Holds one shared instance that reports a search-result-page speed scenario when the first page
 * of results is shown. The instance is built once during class initialization and handed out by
 * aspectOf(). The reporter must be set through the members injector before reportOnFirstPage runs,
 * or getSpeedTrackingReporter throws.
 */
package com.norbevia.android.logic.aspect;

import com.norbevia.android.logic.speedtracking.ScenarioState;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.logic.speedtracking.SpeedTrackingScenario;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class SearchResultPageSpeedTrackingAspect {
    /**
     * Stays null when construction failed during class initialization, in which case aspectOf()
     * throws instead of returning it.
     */
    public static SearchResultPageSpeedTrackingAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    public SpeedTrackingReporter speedTrackingReporter;

    // Singleton creation; a failure is kept and reported by aspectOf()
    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SearchResultPageSpeedTrackingAspect();
    }

    /**
     * Returns the shared instance, or throws NoAspectBoundException carrying the saved cause,
     * which is null if construction never threw.
     */
    public static SearchResultPageSpeedTrackingAspect aspectOf() {
        SearchResultPageSpeedTrackingAspect aspect = ajc$perSingletonInstance;
        if (aspect != null) {
            return aspect;
        }
        throw new NoAspectBoundException("com.norbevia.android.logic.aspect.SearchResultPageSpeedTrackingAspect", ajc$initFailureCause);
    }

    public final SpeedTrackingReporter getSpeedTrackingReporter() {
        SpeedTrackingReporter speedTrackingReporter = this.speedTrackingReporter;
        if (speedTrackingReporter != null) {
            return speedTrackingReporter;
        }
        // the reporter was never injected
        Intrinsics.throwUninitializedPropertyAccessException("speedTrackingReporter");
        // Unreachable, because the call above throws; it ends the method without a return value.
        throw null;
    }

    /**
     * Pages other than the first report nothing. The scenario is sent with a new ScenarioState
     * built from the reporter's current scenario data, and both reads go through the getter, so a
     * missing reporter fails here.
     */
    public final void reportOnFirstPage(boolean firstPage) {
        if (!firstPage) {
            return;
        }
        getSpeedTrackingReporter().reportScenario(SpeedTrackingScenario.SCENARIO_2, new ScenarioState(getSpeedTrackingReporter().getScenarioData()));
    }
}
