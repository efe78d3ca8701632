package com.norbevia.android.presentation.web.view;

/**
 * Handles the booking screen's web view for its navigation handler, which is given one.
 */
public class WebViewHandler {
}
