package com.norbevia.android.presentation.common.widget.nestedscrollview.scroll;

/**
 * Which way a scroll went.
 */
public enum ScrollDirection {
    UP, DOWN
}
