package com.norbevia.android.ui.privacy.cookies;

/**
 * The view model of one cookie category (strict, marketing) on the manage settings screen.
 */
public class CookieCategoryViewModel {
}
