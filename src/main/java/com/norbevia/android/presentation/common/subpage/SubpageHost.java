package com.norbevia.android.presentation.common.subpage;

/**
 * An activity that shows subpages and lets them set its action bar title.
 */
public interface SubpageHost {

    void setActionBarTitle(String title);
}
