package com.norbevia.android.modules.search.room.view;

import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * View wrapper for the text views related to child age selection.
 */
public class ChildAgeView {

    private final TextView title;

    private final TextView subtitle;

    /**
     * Constructor.
     * 
     * @param root The root view in which to resolve child references.
     */
    public ChildAgeView(final View root) {
        // Both views are looked up once. If the root lacks an id, the getter returns null.
        title = (TextView) root.findViewById(R.id.ser_roo_p_searchformroom_childage_title);
        subtitle = (TextView) root.findViewById(R.id.ser_roo_p_searchformroom_childage_subtitle);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getSubtitle() {
        return subtitle;
    }
}
