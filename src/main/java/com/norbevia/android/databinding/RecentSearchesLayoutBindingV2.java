/*
 * Reuses every view lookup and binding rule of RecentSearchesLayoutBinding; only the layout
 * resource that inflate loads differs.
 */
package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;

/**
 * Binding of layout/recent_searches_layout_v2: the same views and bindings as layout/recent_searches_layout's.
 */
public class RecentSearchesLayoutBindingV2 extends RecentSearchesLayoutBinding {

    protected RecentSearchesLayoutBindingV2(View root) {
        // The parent constructor looks up R.id.recentSearchesList, so the v2 layout must contain a
        // LinearLayout with that id for rows to be added.
        super(root);
    }

    public static RecentSearchesLayoutBindingV2 bind(View root) {
        return new RecentSearchesLayoutBindingV2(root);
    }

    public static RecentSearchesLayoutBindingV2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.recent_searches_layout_v2, parent, attachToParent));
    }
}
