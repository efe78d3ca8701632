package com.norbevia.android.ui.homepage.modules.newappdownloader.view;

import com.norbevia.android.ui.homepage.modules.newappdownloader.NewAppDownloaderSignInState;
import com.norbevia.android.ui.homepage.modules.newappdownloader.model.NewAppDownloaderState;

/**
 * What the new app downloader module's layout shows for a state: a signed-out user is asked to
 * sign in or create an account; an eligible signed-in user sees her code (to copy) and is invited
 * to find a stay.
 */
public class NewAppDownloaderViewLogic {

    public boolean isSignInVisible(NewAppDownloaderState state) {
        return state.getUserState() == NewAppDownloaderSignInState.SIGNED_OUT;
    }

    public boolean isCodeVisible(NewAppDownloaderState state) {
        return state.getUserState() == NewAppDownloaderSignInState.SIGNED_IN_ELIGIBLE && !state.getCode().isEmpty();
    }
}
