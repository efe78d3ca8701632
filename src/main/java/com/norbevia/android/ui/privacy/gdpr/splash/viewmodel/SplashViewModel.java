package com.norbevia.android.ui.privacy.gdpr.splash.viewmodel;

/**
 * The view model that the consent splash screen sets on its layout's binding.
 */
public class SplashViewModel {
}
