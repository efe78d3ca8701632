/*
 * Turns a ListAdapter's item views into footer items inside an inflated layout. ImageView and
 * LinearLayout items go into an icon container, and TextView items go into a flexbox text
 * container. An observer registered on the adapter rebuilds both containers from scratch on every
 * change or invalidation. Each item gets a click handler bound to its position, which fetches the
 * adapter item when clicked and passes it to the listener as a FooterItem.
 */
package com.norbevia.android.presentation.common.widget.card.footer;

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

import com.google.android.flexbox.FlexboxLayout;
import com.norbevia.android.ui.base.listener.ItemClickBase;
import com.norbevia.android.presentation.common.widget.card.footer.item.FooterItem;

public class FooterView extends LinearLayout {

    private ViewGroup textContainer;
    private ViewGroup iconContainer;
    private ListAdapter adapter;
    /**
     * When false, clicks report a guarded value of 0 instead of the base class value; it is read
     * on every click, so changes apply to existing items.
     */
    private boolean guardedClick = true;
    /**
     * Captured from the inflated layout so it can be restored whenever the text container does not
     * hold exactly one item.
     */
    private int defaultJustifyContent;

    private FooterClickListener clickListener;
    private DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshItems();
        }

        @Override
        public void onInvalidated() {
            refreshItems();
        }
    };

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout to this view so the containers can be found by id right after.
        LayoutInflater.from(getContext()).inflate(2131493041, this, true);

        textContainer = (ViewGroup) findViewById(2131296437);
        iconContainer = (ViewGroup) findViewById(2131296436);
        defaultJustifyContent = ((FlexboxLayout) textContainer).getJustifyContent();
        // A no-op default lets handleClick call the listener without a null check.
        clickListener = footerItem -> {};
    }

    /**
     * A null adapter leaves the current item views in place.
     */
    private void refreshItems() {
        if (adapter == null) {
            return;
        }
        iconContainer.removeAllViews();
        textContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing a null convertView means every item view is newly created on each rebuild.
            // For example, an adapter with two icons and one text puts two views in the icon
            // container and one in the text container, which then takes justification 1; a view of
            // any other type is dropped.
            View newView = adapter.getView(i, null, this);
            if (newView instanceof ImageView || newView instanceof LinearLayout) {
                newView.setOnClickListener(new FooterItemClick(i));
                iconContainer.addView(newView);
            } else if (newView instanceof TextView) {
                newView.setOnClickListener(new FooterItemClick(i));
                textContainer.addView(newView);
            }
        }
        // a single text item gets its own justification
        if (textContainer.getChildCount() == 1) {
            ((FlexboxLayout) textContainer).setJustifyContent(1);
        } else {
            ((FlexboxLayout) textContainer).setJustifyContent(defaultJustifyContent);
        }
    }

    public ListAdapter getFooterAdapter() {
        return this.adapter;
    }

    /**
     * The old adapter is unregistered first so its changes stop triggering rebuilds of this
     * footer.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        refreshItems();
    }

    public void setClickListener(FooterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setGuardedClick(boolean guardedClick) {
        this.guardedClick = guardedClick;
    }

    public interface FooterClickListener {
        void onFooterItemClick(FooterItem footerItem);
    }

    /**
     * The position is fixed when the item is built, and the item itself is fetched from the
     * current adapter at click time.
     */
    private final class FooterItemClick extends ItemClickBase {

        private int position;

        private FooterItemClick(int position) {
            this.position = position;
        }

        @Override
        protected int getGuardedValue() {
            return guardedClick ? super.getGuardedValue() : 0;
        }

        @Override
        public void handleClick(View v) {
            if (adapter == null) {
                return;
            }
            // The cast requires the adapter's items to be FooterItem instances.
            clickListener.onFooterItemClick((FooterItem) adapter.getItem(position));
        }
    }
}
