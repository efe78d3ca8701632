/*
 * Holds references to the search results page's views: the toolbar and its layout, the key filters
 * row, the progress bar, the message and the list. It also stores the page's view model. No
 * listeners, expressions or observers are set up here, so progress, messages and results are shown
 * by whatever code uses these public fields. executeBindings and the other overrides do nothing.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.ui.search.result.page.SearchResultPageViewModel;

/**
 * Binding of layout/search_result_page: the toolbar in its layout, the key filters' row, the
 * progress, the message and the list of hotels, and the page's view model.
 */
public class SearchResultPageBinding extends ViewDataBinding {

    public final Toolbar materialToolbar;

    public final LinearLayout toolbarLayout;

    public final LinearLayout searchResultKeyFilters;

    public final ProgressBar searchResultProgress;

    public final TextView searchResultMessage;

    public final ListView searchResultList;

    /**
     * Kept for getViewModel only; setting it updates no view.
     */
    private SearchResultPageViewModel viewModel;

    protected SearchResultPageBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        materialToolbar = root.findViewById(R.id.materialToolbar);
        toolbarLayout = root.findViewById(R.id.toolbarLayout);
        searchResultKeyFilters = root.findViewById(R.id.searchResultKeyFilters);
        searchResultProgress = root.findViewById(R.id.searchResultProgress);
        searchResultMessage = root.findViewById(R.id.searchResultMessage);
        searchResultList = root.findViewById(R.id.searchResultList);
    }

    public static SearchResultPageBinding bind(View root) {
        return new SearchResultPageBinding(root);
    }

    public void setViewModel(SearchResultPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public SearchResultPageViewModel getViewModel() {
        return viewModel;
    }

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
        // Nothing is ever pending, so executePendingBindings returns without work.
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
