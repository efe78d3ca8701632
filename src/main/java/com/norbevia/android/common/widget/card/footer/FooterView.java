/*
 * Shows adapter-supplied item views in two rows: ImageView items go into the icon layout and
 * TextView items into the text layout, in adapter order, and views of any other type are dropped.
 * setAdapter moves a data set observer from the old adapter to the new one. Every change or
 * invalidation then rebuilds both rows from scratch. Each added item gets a click listener built
 * from this view and its adapter position.
 */
package com.norbevia.android.common.widget.card.footer;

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

/**
 * A custom made component which contains text and icon (drawable) items whose visual appearances depends on a adapter.
 */
public class FooterView extends LinearLayout {
    public ListAdapter adapter;
    private ViewGroup textLayout;
    private ViewGroup iconLayout;
    public FooterItemListener clickListener;

    public FooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.footer_bar_layout, this, true);
        textLayout = (ViewGroup) findViewById(R.id.card_footer_text_layout);
        iconLayout = (ViewGroup) findViewById(R.id.card_footer_icon_layout);

        // default listener which does nothing.
        clickListener = new FooterItemListener() {
            public void onFooterItemClicked(CardFooterAdapter.FooterItem item) {
                // do nothing
            }
        };

    }

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void setAdapter(final ListAdapter theAdapter) {
        // Unregistering first stops the replaced adapter from rebuilding this view later.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter = theAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }

        populateViews();
    }

    private DataSetObserver dataSetObserver = new DataSetObserver() {
        public void onChanged() {
            populateViews();
        }

        public void onInvalidated() {
            populateViews();
        }
    };

    void populateViews() {
        if (adapter == null) {
            return;
        }

        // Both rows are cleared before the loop, so repeated rebuilds never duplicate items; a
        // null adapter returns earlier and leaves the current items in place.
        iconLayout.removeAllViews();
        textLayout.removeAllViews();
        View child;
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so each rebuild takes fresh views from the adapter.
            child = adapter.getView(i, null, this);
            if (child instanceof ImageView) {
                // i is the adapter position: with items [icon, text, icon], positions 0 and 2 go
                // to the icon row and position 1 goes to the text row.
                child.setOnClickListener(new FooterItemClickListener(this, i));
                iconLayout.addView(child);
            } else if (child instanceof TextView) {
                child.setOnClickListener(new FooterItemClickListener(this, i));
                textLayout.addView(child);
            }
        }
    }
}
