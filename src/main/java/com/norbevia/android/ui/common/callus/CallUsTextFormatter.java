package com.norbevia.android.ui.common.callus;

/**
 * Formats the call-us text of a shared page.
 */
public interface CallUsTextFormatter {

    /**
     * Whether the screen offers to call customer care.
     */
    boolean isCallUsEnabled();
}
