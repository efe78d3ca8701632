package com.norbevia.android.common.widget.headergridview;

import android.view.View;
import android.widget.FrameLayout;

/**
 * A header of a {@link HeaderGridView}: the view, the full-width container that holds it, the data
 * the adapter hands out for its position and whether it can be selected.
 */
public class HeaderEntry {
    public View view;
    public FrameLayout container;
    public Object data;
    public boolean selectable;
}
