package com.norbevia.android.logic.page;

/**
 * The pages that screens report themselves as.
 */
public enum PageType {
    HP,
    PDP
}
