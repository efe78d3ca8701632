/*
 * Reports search-results map events (location button, marker taps, pans, zooms, automatically
 * shown property cards, radial circles and properties seen) to two reporters. One shared aspect
 * instance, made at class initialization and returned by aspectOf, receives MvtConfig,
 * SrpOmnitureReporter and VrboOmnitureReporter from an SrpComponent via inject. Because that
 * instance is shared, its two flags are shared too. reportRadialCircle allows one radial-circle
 * report per inject, and shouldReportMapPannedByGesture allows one pan report per
 * resetMapPanningFlag call.
 */
package com.norbevia.android.aspect.srp;

import com.norbevia.android.di.component.srp.SrpComponent;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.omniture.reporter.SrpOmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.vrbo.VrboOmnitureReporter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class SRPMapAspect extends BaseAspect {
    public static SRPMapAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    public MvtConfig mvtConfig;

    public SrpOmnitureReporter omnitureReporter;

    public VrboOmnitureReporter vrboReporter;

    private boolean reportRadialCircle = true;
    /**
     * Starts false, so no pan is reported until resetMapPanningFlag has been called.
     */
    private boolean shouldReportMapPannedByGesture;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SRPMapAspect();
    }

    /**
     * Throws NoAspectBoundException with the stored cause when no instance exists.
     */
    public static SRPMapAspect aspectOf() {
        SRPMapAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.srp.SRPMapAspect", ajc$initFailureCause);
        }
        return aspect;
    }

    // Treats two values as equal when they differ by less than 0.01.
    private final boolean equalsWithinDelta(double value, double other) {
        // Example: 0.500 and 0.505 differ by 0.005 and count as equal; 0.50 and 0.51 differ by
        // about 0.01, which is not below the limit, so they do not.
        return Math.abs(value - other) < 0.01;
    }

    public final MvtConfig getMvtConfig() {
        MvtConfig mvtConfig = this.mvtConfig;
        if (mvtConfig != null) {
            return mvtConfig;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mvtConfig");
        throw null;
    }

    public final SrpOmnitureReporter getOmnitureReporter() {
        SrpOmnitureReporter srpOmnitureReporter = this.omnitureReporter;
        if (srpOmnitureReporter != null) {
            return srpOmnitureReporter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("omnitureReporter");
        throw null;
    }

    public final VrboOmnitureReporter getVrboReporter() {
        VrboOmnitureReporter vrboOmnitureReporter = this.vrboReporter;
        if (vrboOmnitureReporter != null) {
            return vrboOmnitureReporter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vrboReporter");
        throw null;
    }

    public final void inject(SrpComponent srpComponent) {
        Intrinsics.checkNotNullParameter(srpComponent, "srpComponent");
        srpComponent.injectMapAspect(this);
        // Re-arms the one-shot radial circle report for the new component; the pan flag is left
        // unchanged.
        this.reportRadialCircle = true;
    }

    public final void reportCurrentLocationClicked() {
        getOmnitureReporter().reportCurrentLocationClicked();
    }

    public final void reportMapMarkerClicked(Hotel hotel, float zoom) {
        Intrinsics.checkNotNullParameter(hotel, "hotel");
        // The hotel id is sent as a string, and the first argument is always false here.
        getOmnitureReporter().reportMapMarkerClicked(false, String.valueOf(hotel.getHotelId()), zoom);
    }

    public final void reportMapPannedByGesture(boolean isGesture, double first, double second) {
        // All three conditions must hold. The flag is cleared before reporting, so later pans stay
        // silent until resetMapPanningFlag re-arms it. The two doubles only need to match within
        // 0.01.
        if (this.shouldReportMapPannedByGesture && isGesture && equalsWithinDelta(first, second)) {
            this.shouldReportMapPannedByGesture = false;
            getOmnitureReporter().reportMapPannedByGesture();
        }
    }

    public final void reportMapZoomEventTriggered(float oldZoom, float newZoom) {
        // From 12 to 10 reports a zoom out at 10, from 10 to 12 reports a zoom in at 12, and equal
        // levels report nothing.
        if (oldZoom > newZoom) {
            getOmnitureReporter().reportZoomOut(newZoom);
        } else if (oldZoom < newZoom) {
            getOmnitureReporter().reportZoomIn(newZoom);
        }
    }

    public final void reportPropertyCardShownAutomatically() {
        getOmnitureReporter().reportPropertyCardShownAutomatically(getMvtConfig().getFeatureValue(MvtFeature.MAP_SHOW_PROPERTY_CARD_AUTOMATICALLY));
    }

    public final void reportRadialCircleOnSrpMap(Hotel hotel) {
        Intrinsics.checkNotNullParameter(hotel, "hotel");
        if (this.reportRadialCircle && hotel.isObfuscate()) {
            this.reportRadialCircle = false;
            getVrboReporter().reportRadialCircleShown();
        }
    }

    public final void reportVrboPropertySeenOnSrpMap(List<Hotel> hotels) {
        Intrinsics.checkNotNullParameter(hotels, "hotels");
        // The list is passed on unchanged, with no one-shot gate, so every call reports.
        getVrboReporter().reportVrboPropertiesSeen(hotels);
    }

    public final void resetMapPanningFlag() {
        this.shouldReportMapPannedByGesture = true;
    }
}
