package com.norbevia.android.ui.privacy.ccpa.donotsell.viewmodel;

/**
 * The view model that the do-not-sell screen sets on its layout's binding.
 */
public class DoNotSellMyInfoViewModel {
}
