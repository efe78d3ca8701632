/*
 * Drives the favourites screen from a FavouritesViewModel and a FavouritesViewLogic. Both setters
 * store their value and call apply, which does nothing until both are present. Apply then sets the
 * loading overlay's and the get-started card's visibility, and rebuilds the list rows when the
 * view model hands back a different list object. The view model's property-change callback also
 * calls apply, so any change redraws the screen immediately. The navigation bar is a nested
 * binding fed straight through setNavBarViewModel, and the dirty flag only records that a setter
 * ran since executeBindings last ran.
 */
package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.common.widget.list.SearchItemViewModel;
import com.norbevia.android.presentation.favourites.view.FavouritesViewLogic;
import com.norbevia.android.presentation.favourites.viewmodel.FavouritesViewModel;
import com.norbevia.android.presentation.favourites.viewmodel.PropertyItemViewModel;

import java.util.List;

/**
 * Binding of layout/favourites: the saved hotels' rows (layout/favourites_item_layout: name,
 * place, remove button), the get-started card and the loading overlay, each shown as the view
 * logic says for the view model's state; redrawn when the view model changes.
 */
public class FavouritesBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final FrameLayout favouritesContainer;
    public final FavouritesGetStartedLayoutVisualLanguageBinding favouritesGetStartedCard;
    private final ViewGroup list;
    private final View loadingOverlay;

    /**
     * Registered on the current view model only. On any property id it reruns apply, so changes
     * show at once rather than on the next frame.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            apply();
        }
    };

    private FavouritesViewModel viewModel;
    public final NavigationBarLayoutBinding navigationBar;
    private NavBarViewModel navBarViewModel;
    private FavouritesViewLogic viewLogic;
    /**
     * The list object last rendered into rows. It is compared by reference, so rows are rebuilt
     * only when the view model returns a different list instance, not when the same list's
     * contents change.
     */
    private List<SearchItemViewModel> shownItems;
    private boolean dirty;

    protected FavouritesBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        favouritesContainer = root.findViewById(R.id.favourites_container);
        favouritesGetStartedCard = FavouritesGetStartedLayoutVisualLanguageBinding.bind(root.findViewById(R.id.favourites_get_started_card));
        list = root.findViewById(R.id.favourites_list);
        loadingOverlay = root.findViewById(R.id.favourites_loading_overlay);
        navigationBar = NavigationBarLayoutBinding.bind(root.findViewById(R.id.navigationBar));
    }

    public static FavouritesBinding bind(View root) {
        return new FavouritesBinding(root);
    }

    public void setViewModel(FavouritesViewModel viewModel) {
        // Unregisters from the old view model first, so a replaced model can no longer redraw this
        // screen.
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        // Marks a pending binding for hasPendingBindings; the drawing itself is already done by
        // apply below.
        dirty = true;
        apply();
    }

    public FavouritesViewModel getViewModel() {
        return viewModel;
    }

    public void setNavBarViewModel(NavBarViewModel navBarViewModel) {
        this.navBarViewModel = navBarViewModel;
        navigationBar.setNavBarViewModel(navBarViewModel);
    }

    public NavBarViewModel getNavBarViewModel() {
        return navBarViewModel;
    }

    public void setViewLogic(FavouritesViewLogic viewLogic) {
        this.viewLogic = viewLogic;
        dirty = true;
        apply();
    }

    public FavouritesViewLogic getViewLogic() {
        return viewLogic;
    }

    private void apply() {
        // Either setter may be called first; nothing is drawn until both are set.
        if (viewModel == null || viewLogic == null) {
            return;
        }
        loadingOverlay.setVisibility(viewLogic.loadingOverlayVisibility(viewModel));
        favouritesGetStartedCard.getRoot().setVisibility(viewLogic.getStartedCardVisibility(viewModel));
        // Example: if the view model returns the same list on two calls, only the two visibilities
        // are reset. A new list of three items clears the container and inflates three fresh rows.
        if (shownItems != viewModel.getPropertyItemViewModels()) {
            shownItems = viewModel.getPropertyItemViewModels();
            list.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(list.getContext());
            for (SearchItemViewModel item : shownItems) {
                // Items must be PropertyItemViewModel instances; any other SearchItemViewModel
                // fails this cast with a ClassCastException.
                PropertyItemViewModel property = (PropertyItemViewModel) item;
                // Inflated with attachToParent false, so the row takes the list's layout params
                // but is added only by addView below, once its texts and listener are set.
                View row = inflater.inflate(R.layout.favourites_item_layout, list, false);
                ((TextView) row.findViewById(R.id.favourites_item_name)).setText(property.getName());
                ((TextView) row.findViewById(R.id.favourites_item_location)).setText(property.getLocation());
                // Each row's remove button calls its own item's onRemoveClick. The row leaves the
                // screen only when the view model later supplies a new list object.
                row.findViewById(R.id.favourites_item_remove).setOnClickListener(view -> property.onRemoveClick());
                list.addView(row);
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flag before redrawing, so hasPendingBindings reports false once the
        // framework has run the bindings.
        dirty = false;
        apply();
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
        return dirty;
    }

    @Override
    public void invalidateAll() {
    }
}
