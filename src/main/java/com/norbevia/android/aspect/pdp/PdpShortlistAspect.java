/*
 * Reports when a hotel is saved to or removed from a shortlist, choosing the placement and extra
 * data from the isShortlisted flag. When the flag is true, the report uses the PDP_HEADER
 * placement and adds the names of the current sections taken from sectionTracker. Otherwise it
 * uses the PDP placement and sends no sections. setBindingVariables hands the same tracker to the
 * shortlist section binding, so the layout and these reports share one tracker.
 */
package com.norbevia.android.aspect.pdp;

import androidx.core.util.Pair;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.databinding.ShortlistSectionBinding;
import com.norbevia.android.di.component.pdp.PdpComponent;
import com.norbevia.android.ui.pdp.components.section.tracking.SectionModel;
import com.norbevia.android.ui.pdp.components.section.tracking.SectionTracker;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.placement.TrackingPlacement;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.omniture.reporter.TripPlannerOmnitureReporter;

import org.aspectj.lang.NoAspectBoundException;

public class PdpShortlistAspect extends AspectBase {

    public static PdpShortlistAspect ajc$perSingletonInstance; static { try { initSingletonInstance(); } catch (Throwable __t) { initFailureCause = __t; } }  private static Throwable initFailureCause;  public static PdpShortlistAspect aspectOf() {  if (ajc$perSingletonInstance == null) {   throw new NoAspectBoundException("com.norbevia.android.aspect.pdp.PdpShortlistAspect", initFailureCause);  }  return ajc$perSingletonInstance; } private static void initSingletonInstance() {  ajc$perSingletonInstance = new PdpShortlistAspect(); } TripPlannerOmnitureReporter tripPlannerOmnitureReporter; SectionTracker sectionTracker;

    /**
     * Turns the tracker's current pair of sections into their names. The first section must be
     * present, while a missing second one gives a null name: sections (A, none) become ("A",
     * null).
     */
    private Pair<String, String> getSections() {
        Pair<SectionModel, SectionModel> section = sectionTracker.getCurrentSections();
        return new Pair<>(section.first.getName(), section.second == null ? null : section.second.getName());
    }

    public void inject(PdpComponent pdpComponent) {
        pdpComponent.inject(this);
    }

    /**
     * The binding passed in must be a ShortlistSectionBinding, or the cast throws
     * ClassCastException.
     */
    public void setBindingVariables(ViewDataBinding binding) {
        ((ShortlistSectionBinding) binding).setSectionTracker(sectionTracker);
    }

    public void reportHotelSaved(Hotel hotel, SearchModel searchModel, boolean isShortlisted) {
        // Section names are read only in this branch, so sectionTracker is consulted only when
        // isShortlisted is true.
        if (isShortlisted) {
            tripPlannerOmnitureReporter.reportHotelSaved(hotel.getProducts(),
                            TrackingPlacement.PDP_HEADER.getValue(), getSections());
        } else {
            tripPlannerOmnitureReporter.reportHotelSaved(hotel.getProducts(), TrackingPlacement.PDP.getValue());
        }
    }

    public void reportHotelRemoved(Hotel hotel, SearchModel searchModel, boolean isShortlisted) {
        // Uses the removal report with the same placement choice as reportHotelSaved.
        if (isShortlisted) {
            tripPlannerOmnitureReporter.reportHotelRemoved(hotel.getProducts(),
                    TrackingPlacement.PDP_HEADER.getValue(), getSections());
        } else {
            tripPlannerOmnitureReporter.reportHotelRemoved(hotel.getProducts(), TrackingPlacement.PDP.getValue());
        }
    }
}
