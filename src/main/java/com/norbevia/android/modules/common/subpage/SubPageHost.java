package com.norbevia.android.modules.common.subpage;

/**
 * A screen that shows sub page fragments; on phones a sub page puts its title in the screen's
 * title.
 */
public interface SubPageHost {

    void setTitle(CharSequence title);
}
