package com.norbevia.android.common.widget;

/**
 * Told each time an ExpandableTextView has measured itself collapsed, so its owner can ask
 * whether the text is expandable.
 */
public interface ExpandListener {

    void onMeasured(ExpandableTextView view);
}
