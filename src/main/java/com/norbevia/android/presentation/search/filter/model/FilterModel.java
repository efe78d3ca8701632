package com.norbevia.android.presentation.search.filter.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.a.a.i;
import com.norbevia.android.logic.api.search.model.SimpleFilterItem;
import com.norbevia.android.presentation.common.model.BaseModel;

import java.util.List;

/**
 * Filter items are changed in place. The same list is then set again so that observers are
 * notified.
 */
public class FilterModel extends BaseModel {

    private MutableLiveData<List<SimpleFilterItem>> items = new MutableLiveData<>();

    public FilterModel(List<SimpleFilterItem> filters) {
        this.items.setValue(filters);
    }

    public void setItemChecked(SimpleFilterItem item, boolean checked, boolean multiSelect) {
        if (multiSelect) {
            item.setChecked(checked);
            // Setting the unchanged list again is what notifies observers, since only the item
            // itself changed.
            this.items.setValue(this.items.getValue());
        } else {
            i.a(items.getValue()).a(FilterModel::uncheckItem);

            // The chosen item is written after uncheckItem has been applied, so it keeps its new
            // state.
            item.setChecked(checked);
            this.items.setValue(this.items.getValue());
        }
    }

    private static void uncheckItem(SimpleFilterItem f) {
        f.setChecked(false);
    }

    private static void uncheckOne(SimpleFilterItem f) {
        f.setChecked(false);
    }

    public void uncheckAll() {
        i.a(this.items.getValue())
                .a(FilterModel::uncheckOne);

        items.setValue(items.getValue());
    }

    public List<SimpleFilterItem> getCheckedItems() {
        return i.a(this.items.getValue())
                .a((com.a.a.a.l<SimpleFilterItem>) SimpleFilterItem::getChecked)
                .c();
    }

    public boolean hasCheckedItems() {
        return i.a(this.items.getValue()).e((com.a.a.a.l<SimpleFilterItem>) SimpleFilterItem::getChecked);
    }

    public LiveData<List<SimpleFilterItem>> getItems() {
        return items;
    }
}
