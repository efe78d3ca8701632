package com.norbevia.android.modules.common.presenter.anim;

/** Observer interface for the list item remove utility. */
public interface ListItemRemovedListener {

    /**
     * Called at most once per remove request, either when the animation ends or at once if no row
     * was found.
     */
    void onListItemRemoved();
    
}
