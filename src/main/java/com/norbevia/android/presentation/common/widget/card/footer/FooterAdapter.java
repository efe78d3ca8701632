/*
 * Adapts a list of footer item models to views for a card's footer. For each position it gives a
 * view chosen by the model's type, a new FooterActionItem holding the model's id and label, and
 * the model's id as the item id. Views are built anew on each call, and convertView is not reused.
 */
package com.norbevia.android.presentation.common.widget.card.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.widget.card.footer.model.FooterActionItem;
import com.norbevia.android.presentation.common.widget.card.footer.model.FooterItemModel;

import java.util.List;

/**
 * The entries of a card's footer: a text entry becomes a text view, an icon entry an image view;
 * each entry's item is the action (id and text) that the footer reports when it is tapped.
 */
public class FooterAdapter extends BaseAdapter {

    private final List<FooterItemModel> items;
    private final Context context;

    public FooterAdapter(List<FooterItemModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FooterActionItem getItem(int position) {
        // A new FooterActionItem is built on every call, so two calls for the same position return
        // different objects with equal id and text.
        FooterItemModel model = items.get(position);
        FooterActionItem item = new FooterActionItem();
        item.setItemId(model.getId());
        item.setActionText(model.getLabel());
        return item;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FooterItemModel model = items.get(position);
        if (model.getType() == FooterItemModel.TYPE_ICON) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(model.getIconResId());
            // The label becomes the icon's content description, since the image shows no text of
            // its own.
            icon.setContentDescription(model.getLabel());
            return icon;
        }
        // Any type other than TYPE_ICON, an unknown one included, gets the text layout, which is
        // inflated against the parent for its layout params but not attached.
        TextView text = (TextView) LayoutInflater.from(context).inflate(R.layout.card_footer_text_item, parent, false);
        text.setText(model.getLabel());
        return text;
    }
}
