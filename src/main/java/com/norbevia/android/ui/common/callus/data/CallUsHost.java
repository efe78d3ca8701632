package com.norbevia.android.ui.common.callus.data;

/**
 * A screen that offers a call to the call centre, and which one it is.
 */
public interface CallUsHost {

    CallUsData getScreenType();
}
