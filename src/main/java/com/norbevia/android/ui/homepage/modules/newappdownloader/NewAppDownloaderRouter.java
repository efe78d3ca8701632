package com.norbevia.android.ui.homepage.modules.newappdownloader;

/**
 * Where the new app downloader module sends the user: the message that its code was copied, the
 * sign-in and create-account screens, the search for a stay, and a page (its terms).
 */
public interface NewAppDownloaderRouter {

    void onCodeCopied();

    void navigateToSignIn();

    void navigateToCreateAccount();

    void navigateToFindYourStay();

    void navigateToUrl(String url);
}
