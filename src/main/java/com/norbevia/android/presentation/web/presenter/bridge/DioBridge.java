package com.norbevia.android.presentation.web.presenter.bridge;

/**
 * The object that the booking pages' script reaches as "DioJsBridge". No page of the tree calls
 * it, so it offers no method.
 */
public class DioBridge {
}
