package com.norbevia.android.logic.api.page;

/**
 * The page the user last opened; the home screen holds one for its page.
 */
public class PageTracker {
}
