package com.norbevia.android.presentation.common.widget.card.footer;

import android.content.Context;

import com.norbevia.android.presentation.common.widget.card.footer.model.FooterItem;
import com.norbevia.android.presentation.common.widget.card.footer.model.FooterItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions a card's footer shows, in order; a card removes those that do not apply.
 */
public class FooterModel {

    private final List<FooterItem> items;
    private final Context context;

    public FooterModel(List<FooterItem> items, Context context) {
        this.items = new ArrayList<>(items);
        this.context = context;
    }

    public void removeItem(int id) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getId() == id) {
                items.remove(i);
            }
        }
    }

    public List<FooterItem> getItems() {
        return items;
    }

    public FooterItem findItem(int id) {
        for (FooterItem item : items) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * The adapter of the footer's entries: an icon entry for an item with an icon, else a text one.
     */
    public FooterAdapter createAdapter() {
        List<FooterItemModel> models = new ArrayList<>();
        for (FooterItem item : items) {
            FooterItemModel model = new FooterItemModel();
            model.setId(item.getId());
            model.setLabel(item.getLabel());
            model.setIconResId(item.getIconResId());
            model.setType(item.getIconResId() != 0 ? FooterItemModel.TYPE_ICON : FooterItemModel.TYPE_TEXT);
            models.add(model);
        }
        return new FooterAdapter(models, context);
    }
}
