/*
 * Wires the sort-and-filter screen's buttons to their handlers. setRouter gives each of the seven
 * filter rows a tap that opens that filter's screen through the router, and setPresenter gives the
 * apply button a tap that calls the presenter. The two setters are independent and may be called
 * in either order. Until each one runs, its buttons have no listeners.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.search.sortandfilter.router.SortAndFilterRouter;
import com.norbevia.android.ui.search.sortandfilter.presenter.SortAndFilterPresenter;

/**
 * Binding of layout/activity_sort_and_filter: the backdrop (parent), the sliding container with
 * the toolbar, a row per filter (each opens its screen through the router) and the apply button
 * (the presenter's).
 */
public class ActivitySortAndFilterBinding extends ViewDataBinding {

    /**
     * The backdrop and the sliding container are only exposed to the caller; the binding itself
     * never touches them.
     */
    public final RelativeLayout sortAndFilterParent;
    public final LinearLayout sortAndFilterContainer;
    public final Toolbar toolbar;
    public final Button price;
    public final Button neighbourhood;
    public final Button facilities;
    public final Button landmarks;
    public final Button accessibility;
    public final Button accommodation;
    public final Button themes;
    public final Button apply;

    protected ActivitySortAndFilterBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        sortAndFilterParent = root.findViewById(R.id.sortAndFilterParent);
        sortAndFilterContainer = root.findViewById(R.id.sortAndFilterContainer);
        toolbar = root.findViewById(R.id.toolbar);
        price = root.findViewById(R.id.sortAndFilterPrice);
        neighbourhood = root.findViewById(R.id.sortAndFilterNeighbourhood);
        facilities = root.findViewById(R.id.sortAndFilterFacilities);
        landmarks = root.findViewById(R.id.sortAndFilterLandmarks);
        accessibility = root.findViewById(R.id.sortAndFilterAccessibility);
        accommodation = root.findViewById(R.id.sortAndFilterAccommodation);
        themes = root.findViewById(R.id.sortAndFilterThemes);
        apply = root.findViewById(R.id.sortAndFilterApply);
    }

    public static ActivitySortAndFilterBinding bind(View root) {
        return new ActivitySortAndFilterBinding(root);
    }

    /**
     * Each listener captures this router argument, so calling setRouter again replaces all seven
     * listeners; no reference to the router is kept.
     */
    public void setRouter(SortAndFilterRouter router) {
        price.setOnClickListener(view -> router.openPriceFilter());
        neighbourhood.setOnClickListener(view -> router.openNeighbourhoodFilter());
        facilities.setOnClickListener(view -> router.openFacilitiesFilter());
        landmarks.setOnClickListener(view -> router.openLandmarksFilter());
        accessibility.setOnClickListener(view -> router.openAccessibilityFilter());
        accommodation.setOnClickListener(view -> router.openAccommodationFilter());
        // The themes row opens the theme-types filter, the only row whose router method name
        // differs from its button's name.
        themes.setOnClickListener(view -> router.openThemeTypesFilter());
    }

    /**
     * Only the apply button is wired here; the presenter isn't stored, so the binding can't hand
     * it back later.
     */
    public void setPresenter(SortAndFilterPresenter presenter) {
        apply.setOnClickListener(view -> presenter.onApply());
    }

    /**
     * Nothing is bound by variable, so all the behaviour lives in the listeners set above.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
