package com.norbevia.android.presentation.homepage.modules.signin.view;

/**
 * What the home page's sign-in module does with its two buttons (its layout binds them here).
 */
public interface HomePageSignInModuleActions {

    void onSignInClicked();

    void onRegisterClicked();
}
