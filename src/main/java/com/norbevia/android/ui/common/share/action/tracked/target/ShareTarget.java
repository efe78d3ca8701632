package com.norbevia.android.ui.common.share.action.tracked.target;

/**
 * The page a tracked share is reported for.
 */
public interface ShareTarget {

    String getName();
}
