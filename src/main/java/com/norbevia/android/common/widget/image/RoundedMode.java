package com.norbevia.android.common.widget.image;

/**
 * Which corners of an image are rounded: the bottom two (image above its content) or the right two
 * (image beside it).
 */
public enum RoundedMode {
    ROUNDED_BOTTOM,
    ROUNDED_RIGHT
}
