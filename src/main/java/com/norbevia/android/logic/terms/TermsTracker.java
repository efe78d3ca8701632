package com.norbevia.android.logic.terms;

/**
 * The tracker of a sale's terms and conditions page. The page holds one; nothing of it is
 * reported.
 */
public class TermsTracker {
}
