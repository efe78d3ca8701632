/*
 * Holds filter items in a LiveData and tracks which are checked. Items are changed in place and
 * the same list is set again, so observers are notified of each change.
 */
package com.norbevia.android.presentation.search.filter.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;
import com.norbevia.android.logic.api.search.model.SimpleFilterItem;
import com.norbevia.android.presentation.common.model.BaseModel;

import java.util.List;

public class FilterModel extends BaseModel {

    private MutableLiveData<List<SimpleFilterItem>> items = new MutableLiveData<>();

    public FilterModel(List<SimpleFilterItem> filters) {
        this.items.setValue(filters);
    }

    /**
     * With multiSelect only this item changes. Without it every item is first unchecked: checking
     * B while A is checked leaves only B checked, and unchecking B leaves nothing checked.
     */
    public void setItemChecked(SimpleFilterItem item, boolean checked, boolean multiSelect) {
        if (multiSelect) {
            item.setChecked(checked);
            this.items.setValue(this.items.getValue());
        } else {
            Stream.of(items.getValue()).forEach(FilterModel::uncheckItem);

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
        Stream.of(this.items.getValue())
                .forEach(FilterModel::uncheckOne);

        items.setValue(items.getValue());
    }

    /**
     * Builds a new list of the checked items and leaves the held list as it is.
     */
    public List<SimpleFilterItem> getCheckedItems() {
        return Stream.of(this.items.getValue())
                .filter((com.annimon.stream.function.Predicate<SimpleFilterItem>) SimpleFilterItem::getChecked)
                .toList();
    }

    public boolean hasCheckedItems() {
        return Stream.of(this.items.getValue()).anyMatch((com.annimon.stream.function.Predicate<SimpleFilterItem>) SimpleFilterItem::getChecked);
    }

    public LiveData<List<SimpleFilterItem>> getItems() {
        return items;
    }
}
