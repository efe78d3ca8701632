package com.norbevia.android.ui.common.callus;

/**
 * Formats the call-us text of a shared page.
 */
public interface CallUsTextFormatter {
}
