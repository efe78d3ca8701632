/*
 * Sends a search analytics event when a property details page, opened from a recent hotel, carries
 * alternative rooms. One instance is built when the class loads and is fetched with aspectOf().
 * Its omnitureReporter field must be set, for example through inject(HomePageComponent), before
 * the report method runs, since the getter throws while it is null.
 */
package com.norbevia.android.aspect.hp;

import com.norbevia.android.di.component.homepage.HomePageComponent;
import com.norbevia.android.logic.omniture.reporter.SearchOmnitureReporter;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class RecentHotelsLargePartySearchAspect extends HomePageBaseAspect {
    public static RecentHotelsLargePartySearchAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    public SearchOmnitureReporter omnitureReporter;

    // Creates the singleton instance; a failure is kept and reported by aspectOf()
    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new RecentHotelsLargePartySearchAspect();
    }

    /**
     * Returns the class-load instance, or throws NoAspectBoundException with any saved
     * construction failure.
     */
    public static RecentHotelsLargePartySearchAspect aspectOf() {
        RecentHotelsLargePartySearchAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.hp.RecentHotelsLargePartySearchAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    /**
     * Throws an uninitialized-property exception instead of returning null before injection.
     */
    public final SearchOmnitureReporter getOmnitureReporter() {
        SearchOmnitureReporter searchOmnitureReporter = this.omnitureReporter;
        if (searchOmnitureReporter != null) {
            return searchOmnitureReporter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("omnitureReporter");
        throw null;
    }

    /**
     * A null component fails the parameter check. Otherwise this instance is handed to the
     * component so the reporter can be injected.
     */
    public final void inject(HomePageComponent component) {
        Intrinsics.checkNotNullParameter(component, "component");
        component.injectRecentHotelsLargePartySearchAspect(this);
    }

    /**
     * Sends the event only when getAlternativeRooms returns a non-null, non-empty collection. A
     * null or empty collection sends nothing. One room or five rooms each send exactly one event,
     * since only emptiness is checked.
     */
    public final void reportPdpWithAlternativeAvailabilityFromRecentHotel(PropertyDetailsPageParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Collection<?> alternativeRooms = params.getAlternativeRooms();
        if (!(alternativeRooms == null || alternativeRooms.isEmpty())) {
            getOmnitureReporter().trackPdpWithAlternativeAvailability();
        }
    }
}
