package com.norbevia.android.logic.reporting.onestream;

/**
 * The page part of a reporting request item. The items only hold it, compare it and print it;
 * no caller in the tree reads a member of it, so it carries none.
 */
public final class Page {
}
