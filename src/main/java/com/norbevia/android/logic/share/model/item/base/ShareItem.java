package com.norbevia.android.logic.share.model.item.base;

/**
 * A way of sharing a page, run when picked.
 */
public interface ShareItem {

    void share();
}
