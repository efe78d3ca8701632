package com.norbevia.android.ui.common.base.dialog;

/**
 * A dialog's buttons.
 */
public enum DialogButtonType {
    POSITIVE, NEGATIVE
}
