/*
 * Builds the recent-searches list by hand. setViewModel registers a property callback on the view
 * model, and a new model or any property change marks the binding dirty and asks for a rebind.
 * executeBindings then rebuilds every row from the model's current list. Rows are plain TextViews,
 * and each click goes back to that row's own item view model.
 */
package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.logic.search.recent.RecentSearch;
import com.norbevia.android.presentation.common.widget.list.SearchItemViewModel;
import com.norbevia.android.presentation.homepage.modules.recentsearches.viewmodel.RecentSearchItemViewModel;
import com.norbevia.android.presentation.homepage.modules.recentsearches.viewmodel.RecentSearchesViewModel;

/**
 * Binding of layout/recent_searches_layout: one row per recent search (destination, dates, guests), shown while
 * the view model is visible; a tap on a row makes its search again.
 */
public class RecentSearchesLayoutBinding extends ViewDataBinding {

    public final LinearLayout recentSearchesList;
    private RecentSearchesViewModel viewModel;
    /**
     * Set by invalidateAll and cleared at the start of executeBindings; hasPendingBindings returns
     * it.
     */
    private boolean dirty;
    /**
     * One shared instance, so setViewModel can remove exactly the listener it added to the
     * previous model; any property id triggers a full rebind.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    protected RecentSearchesLayoutBinding(View root) {
        // No binding component and zero library-observed fields, because observation is done
        // through onChange instead.
        super(null, root, 0);
        setRootTag(root);
        recentSearchesList = root.findViewById(R.id.recentSearchesList);
    }

    public static RecentSearchesLayoutBinding bind(View root) {
        return new RecentSearchesLayoutBinding(root);
    }

    public static RecentSearchesLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.recent_searches_layout, parent, attachToParent));
    }

    public void setViewModel(RecentSearchesViewModel viewModel) {
        // Detach from the old model first; otherwise the replaced model would keep invalidating
        // this binding.
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        // Rebinds even when the model is cleared to null; executeBindings then returns early and
        // leaves the last rows in place.
        invalidateAll();
    }

    public RecentSearchesViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the null check, so a binding with no model stops reporting pending work.
        dirty = false;
        if (viewModel == null) {
            return;
        }
        // Visibility applies to the whole root; the rows below are still rebuilt while it is
        // hidden.
        getRoot().setVisibility(viewModel.isVisible() ? View.VISIBLE : View.GONE);
        // Rebuilds from scratch: with two recent searches, a rebind removes both old TextViews and
        // adds two new ones, so rows never pile up.
        recentSearchesList.removeAllViews();
        for (SearchItemViewModel item : viewModel.getRecentSearches()) {
            // Every item in the model's list must be a RecentSearchItemViewModel; any other
            // SearchItemViewModel would throw ClassCastException here.
            RecentSearchItemViewModel row = (RecentSearchItemViewModel) item;
            RecentSearch search = row.getRecentSearch();
            TextView rowView = new TextView(getRoot().getContext());
            // The format arguments go in this order: destination, check-in, check-out, then the
            // adult count.
            rowView.setText(getRoot().getResources().getString(R.string.recent_search_row, search.getDestination(),
                    search.getCheckIn(), search.getCheckOut(), search.getAdults()));
            // Each lambda captures its own row, so a tap calls onClick on the item that produced
            // that TextView.
            rowView.setOnClickListener(view -> row.onClick());
            recentSearchesList.addView(rowView);
        }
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
        dirty = true;
        // Asks the library to schedule executeBindings rather than running it at once, so several
        // changes close together lead to one rebuild.
        requestRebind();
    }
}
