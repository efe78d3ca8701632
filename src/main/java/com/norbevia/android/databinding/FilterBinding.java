/*
 * Fills a multiple-choice ListView from a FilterViewModel's filter items and keeps the list's
 * check marks and the view model in step. setViewModel builds the adapter from the item titles,
 * copies each item's checked state into the list, and routes taps, apply and clear to the view
 * model. After clear, the check marks are re-read from the items, so the list shows whatever state
 * the view model reset them to.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.search.model.SimpleFilterItem;
import com.norbevia.android.ui.search.filter.viewmodel.FilterViewModel;

import java.util.List;

/**
 * Binding of layout/filter: the toolbar, the filter items (each checked or not, tapping one
 * toggles it), and the apply and clear buttons.
 */
public class FilterBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final ListView filterItems;
    public final Button filterApply;
    public final Button filterClear;

    protected FilterBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        filterItems = root.findViewById(R.id.filterItems);
        filterApply = root.findViewById(R.id.filterApply);
        filterClear = root.findViewById(R.id.filterClear);
    }

    public static FilterBinding bind(View root) {
        return new FilterBinding(root);
    }

    public void setViewModel(FilterViewModel viewModel) {
        // The same list object is captured by the click listeners below, and the adapter is filled
        // from it in order, so list position i maps to items.get(i).
        List<SimpleFilterItem> items = viewModel.getItems();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(filterItems.getContext(), android.R.layout.simple_list_item_multiple_choice);
        for (SimpleFilterItem item : items) {
            adapter.add(item.getTitle());
        }
        // Multiple choice mode lets ListView keep a checked state per row, which showChecked sets
        // and the click listener reads back.
        filterItems.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        filterItems.setAdapter(adapter);
        showChecked(items);
        filterItems.setOnItemClickListener((parent, view, position, id) ->
                viewModel.onItemChecked(items.get(position), filterItems.isItemChecked(position)));
        filterApply.setOnClickListener(view -> viewModel.onApply());
        filterClear.setOnClickListener(view -> {
            viewModel.onClear();
            // Re-syncs the check marks after onClear, since the ListView does not observe the
            // items.
            showChecked(items);
        });
    }

    /**
     * Copies getChecked of each item to the row at the same index; the items and the adapter must
     * have the same length and order.
     */
    private void showChecked(List<SimpleFilterItem> items) {
        for (int i = 0; i < items.size(); i++) {
            filterItems.setItemChecked(i, items.get(i).getChecked());
        }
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
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
