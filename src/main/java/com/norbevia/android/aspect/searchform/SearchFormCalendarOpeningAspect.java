/*
 * Reports search-form interactions (adding a room, picking a calendar date, changing occupancy) to
 * a SearchFormOmnitureReporter, tagging each with a label for the page the form was opened from.
 * Every report method reads the page name from its argument, turns it into a label through the
 * nested IntlidPageLabels helper, then hands the label to the reporter. The single aspect instance
 * is created at class initialization and returned by aspectOf. inject must fill
 * searchFormOmnitureReporter through a SearchFormCalendarComponent before any report, or
 * getSearchFormOmnitureReporter throws.
 */
package com.norbevia.android.aspect.searchform;

import com.norbevia.android.di.component.SearchFormCalendarComponent;
import com.norbevia.android.logic.reporting.omniture.SearchFormOmnitureReporter;
import com.norbevia.android.logic.search.form.history.IntlidPage;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.ui.search.form.viewmodel.SearchFormViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class SearchFormCalendarOpeningAspect {
    public static SearchFormCalendarOpeningAspect ajc$perSingletonInstance;
    /**
     * Shared label mapper used by all three report methods; it holds no state.
     */
    public static final IntlidPageLabels Companion = new IntlidPageLabels(null);
    private static Throwable ajc$initFailureCause;

    public SearchFormOmnitureReporter searchFormOmnitureReporter;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SearchFormCalendarOpeningAspect();
    }

    /**
     * Throws NoAspectBoundException, with the stored initialization error as cause, if the
     * instance was never created.
     */
    public static SearchFormCalendarOpeningAspect aspectOf() {
        SearchFormCalendarOpeningAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.aspect.searchform.SearchFormCalendarOpeningAspect",
                    ajc$initFailureCause);
        }
        return aspect;
    }

    public final SearchFormOmnitureReporter getSearchFormOmnitureReporter() {
        SearchFormOmnitureReporter searchFormOmnitureReporter = this.searchFormOmnitureReporter;
        if (searchFormOmnitureReporter != null) {
            return searchFormOmnitureReporter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchFormOmnitureReporter");
        throw null;
    }

    public final void inject(SearchFormCalendarComponent searchFormCalendarComponent) {
        Intrinsics.checkNotNullParameter(searchFormCalendarComponent, "component");
        searchFormCalendarComponent.injectCalendarOpeningAspect(this);
    }

    public final void reportOnAddAnotherRoomTapped(SearchFormViewModel searchFormViewModel) {
        Intrinsics.checkNotNullParameter(searchFormViewModel, "viewModel");
        String omnitureLabel = Companion.toOmnitureLabel(searchFormViewModel.getIntlidPage());
        getSearchFormOmnitureReporter().reportAddAnotherRoomTapped(omnitureLabel);
    }

    /**
     * Unlike the other two reports, the page name comes from the SearchModel rather than from the
     * form's view model.
     */
    public final void reportOnCalendarDateSelected(SearchModel searchModel) {
        Intrinsics.checkNotNullParameter(searchModel, "searchModel");
        String omnitureLabel = Companion.toOmnitureLabel(searchModel.getIntlidPage());
        getSearchFormOmnitureReporter().reportCalendarDateSelected(omnitureLabel);
    }

    public final void reportOnOccupancyChanged(SearchFormViewModel searchFormViewModel) {
        Intrinsics.checkNotNullParameter(searchFormViewModel, "viewModel");
        String omnitureLabel = Companion.toOmnitureLabel(searchFormViewModel.getIntlidPage());
        getSearchFormOmnitureReporter().reportOccupancyChanged(omnitureLabel);
    }

    /**
     * Stateless mapping from page names to report labels; the Companion field is the only instance
     * created in this class.
     */
    public static final class IntlidPageLabels {
        private IntlidPageLabels() {
        }

        // Maps an intlid page name to its Omniture label; unknown pages get an empty label.
        public final String toOmnitureLabel(String intlidPage) {
            Intrinsics.checkNotNullParameter(intlidPage, "intlidPage");
            // Compares against the enum constant names exactly, so case matters: "SRP" yields "SRP
            // :: Edit Search CTA" and "PDP_RECAP" yields "PDP :: Search Recap Card Edit", while
            // "srp" fails every test and yields the empty label. A null page is rejected by the
            // check above rather than mapped.
            return Intrinsics.areEqual(intlidPage, IntlidPage.CHP.name()) ? "Home Screen :: Destination field" : Intrinsics.areEqual(intlidPage, IntlidPage.SRP.name()) ? "SRP :: Edit Search CTA" : Intrinsics.areEqual(intlidPage, IntlidPage.PDP.name()) ? "PDP :: Edit Search CTA" : Intrinsics.areEqual(intlidPage, IntlidPage.PDP_RECAP.name()) ? "PDP :: Search Recap Card Edit" : "";
        }

        /**
         * Public route to the private constructor; the marker argument is ignored, and Companion
         * passes null for it.
         */
        public IntlidPageLabels(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
