/*
 * Starts speed tracking scenarios when the booking form opens, and exposes the reporter used for
 * that. The single shared instance can receive its reporter from either of two components: one
 * through inject and one through injectAllRoomsActivity. The reporter must be set by one of them
 * before reportOpenBookingFormSpeedTracking runs.
 */
package com.norbevia.android.aspect.pdp;

import com.norbevia.android.di.component.pdp.AllRoomsComponent;
import com.norbevia.android.di.component.pdp.PdpComponent;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.logic.speedtracking.SpeedTrackingScenario;

import org.aspectj.lang.NoAspectBoundException;

public final class PdpSpeedReportingAspect extends AspectBase {

    public static PdpSpeedReportingAspect ajc$perSingletonInstance; static { try { initSingletonInstance(); } catch (Throwable __t) { initFailureCause = __t; } }  private static Throwable initFailureCause;  public static PdpSpeedReportingAspect aspectOf() {  if (ajc$perSingletonInstance == null) {   throw new NoAspectBoundException("com.norbevia.android.aspect.pdp.PdpSpeedReportingAspect", initFailureCause);  }  return ajc$perSingletonInstance; } private static void initSingletonInstance() {  ajc$perSingletonInstance = new PdpSpeedReportingAspect(); } public SpeedTrackingReporter speedTrackingReporter;

    public void inject(PdpComponent pdpComponent) {
        pdpComponent.inject(this);
    }

    public void injectAllRoomsActivity(AllRoomsComponent allRoomsComponent) {
        // Second injection entry point for the same instance, for use where only the all-rooms
        // component is available.
        allRoomsComponent.inject(this);
    }

    public void reportOpenBookingFormSpeedTracking() {
        // All four scenarios start within the same call, one after another, so their start points
        // differ only by the time between these calls.
        speedTrackingReporter.startScenario(SpeedTrackingScenario.SCENARIO_11);
        speedTrackingReporter.startScenario(SpeedTrackingScenario.SCENARIO_12A);
        speedTrackingReporter.startScenario(SpeedTrackingScenario.SCENARIO_12B);
        speedTrackingReporter.startScenario(SpeedTrackingScenario.SCENARIO_12C);
    }

    public SpeedTrackingReporter getSpeedTrackingReporter() {
        return speedTrackingReporter;
    }
}
