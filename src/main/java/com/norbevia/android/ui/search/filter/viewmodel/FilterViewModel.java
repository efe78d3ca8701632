package com.norbevia.android.ui.search.filter.viewmodel;

import com.norbevia.android.logic.api.search.model.SimpleFilterItem;
import com.norbevia.android.presentation.search.filter.model.FilterModel;
import com.norbevia.android.presentation.search.filter.router.FilterView;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter screen's items: each can be checked with the others; applying hands the checked ones
 * back as the screen's result and closes the screen; clearing unchecks them all.
 */
public class FilterViewModel {

    private final FilterModel model;
    private final FilterView view;

    public FilterViewModel(FilterModel model, FilterView view) {
        this.model = model;
        this.view = view;
    }

    public List<SimpleFilterItem> getItems() {
        return model.getItems().getValue();
    }

    public void onItemChecked(SimpleFilterItem item, boolean checked) {
        model.setItemChecked(item, checked, true);
    }

    public void onApply() {
        view.onFilterSelected(new ArrayList<>(model.getCheckedItems()));
        view.dismiss();
    }

    public void onClear() {
        model.uncheckAll();
    }
}
