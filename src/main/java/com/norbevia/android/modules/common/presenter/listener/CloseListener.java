package com.norbevia.android.modules.common.presenter.listener;

/**
 * A screen that closes itself when told to.
 */
public interface CloseListener {

    void onClose();
}
