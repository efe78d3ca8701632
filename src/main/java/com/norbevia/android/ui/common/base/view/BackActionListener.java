package com.norbevia.android.ui.common.base.view;

/**
 * A screen that is asked to reload or to cancel when going back leaves its page.
 */
public interface BackActionListener {

    void reloadRequested();

    void cancelRequested();
}
