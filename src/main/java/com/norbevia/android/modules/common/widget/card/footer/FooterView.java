/*
 * A footer bar that inflates footer_bar_layout into itself and shows one view per adapter item.
 * ImageViews go into the icon layout and TextViews into the text layout; views of any other type
 * are dropped. A data set observer rebuilds both layouts whenever the adapter reports a change,
 * and each built view gets a click listener that holds its position. A tap looks the item up in
 * the adapter and hands it, as a FooterActionItem, to the action listener. setFooterModel wires in
 * a FooterModel: it builds the adapter and turns each action tap into a FooterItem callback.
 */
package com.norbevia.android.modules.common.widget.card.footer;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.listener.ViewClickListener;
import com.norbevia.android.modules.common.widget.card.footer.model.FooterActionItem;
import com.norbevia.android.presentation.common.widget.card.footer.FooterModel;
import com.norbevia.android.presentation.common.widget.card.footer.model.FooterItem;

public class FooterView extends LinearLayout {

    private ViewGroup textLayout;
    private ViewGroup iconLayout;
    private ListAdapter adapter;
    private FooterActionListener clickListener;

    /**
     * Both a change and an invalidation rebuild all item views from scratch.
     */
    private DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItemViews();
        }
        @Override
        public void onInvalidated() {
            rebuildItemViews();
        }
    };

    /**
     * Keeps the adapter position of the view it was made for. Positions stay right because every
     * data change rebuilds all views and their listeners.
     */
    private final class ItemClickListener extends ViewClickListener {
        private int position;

        private ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onViewClick(View view) {
            if (adapter == null) {
                return;
            }
            // The adapter's items must be FooterActionItem instances, or this cast fails.
            clickListener.onActionClick((FooterActionItem) adapter.getItem(position));
        }
    }

    public interface FooterActionListener {
        void onActionClick(FooterActionItem itemId);
    }

    /**
     * Told of the tapped item of a footer set from a FooterModel.
     */
    public interface OnFooterItemClickListener {
        void onFooterItemClicked(FooterItem item);
    }

    private FooterModel footerModel;
    private OnFooterItemClickListener footerItemClickListener;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate();
        textLayout = (ViewGroup) findViewById(R.id.card_footer_text_layout);
        iconLayout = (ViewGroup) findViewById(R.id.card_footer_icon_layout);

        // A no-op default, so taps before setClickListener do nothing instead of failing.
        clickListener = new FooterActionListener() {
            @Override
            public void onActionClick(FooterActionItem itemId) {
            }
        };

    }

    public void setClickListener(FooterActionListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The old adapter is unregistered first, so its changes no longer rebuild this footer. Passing
     * null keeps the current item views, because rebuildItemViews skips a null adapter.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(adapterObserver);
        }

        rebuildItemViews();
    }

    /**
     * A null convertView makes the adapter create new views each time. For example, items [icon,
     * text, icon] put positions 0 and 2 in the icon layout and position 1 in the text layout.
     */
    private void rebuildItemViews() {
        if (adapter != null) {
            iconLayout.removeAllViews();
            textLayout.removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                View view = adapter.getView(i, null, this);
                if (view instanceof  ImageView){
                    view.setOnClickListener(new ItemClickListener(i));
                    iconLayout.addView(view);
                } else if (view instanceof TextView){
                    view.setOnClickListener(new ItemClickListener(i));
                    textLayout.addView(view);
                }

            }
        }
    }

    private void inflate() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.footer_bar_layout, this, true);
    }

    public ListAdapter getFooterAdapter() {
        return adapter;
    }

    public void setOnFooterItemClickListener(OnFooterItemClickListener listener) {
        this.footerItemClickListener = listener;
    }

    /**
     * Shows the model's items; a tap on one goes to the footer item listener with that item.
     */
    public void setFooterModel(FooterModel model) {
        this.footerModel = model;
        // The lambda reads footerModel at tap time, so it always uses the latest model. It
        // replaces any listener set earlier through setClickListener. A tap with no matching item,
        // or with no footer item listener set, is ignored.
        setClickListener(action -> {
            FooterItem item = footerModel.findItem(action.getItemId());
            if (item != null && footerItemClickListener != null) {
                footerItemClickListener.onFooterItemClicked(item);
            }
        });
        // The model must be non-null, since createAdapter is called on it here.
        setAdapter(model.createAdapter());
    }
}
