package com.norbevia.android.modules.common.widget;

/**
 * Told each time an {@link ExpandableTextView} that can expand has measured itself.
 */
public interface ResizeHandler {

    void onResize(ExpandableTextView view);
}
