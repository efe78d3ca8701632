package com.norbevia.android.presentation.common.favourites.result;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.ui.common.base.activity.result.ActivityResultDispatcher;

/**
 * Hands the sign-in or sign-up screen's result on to the screen that opened the favourites
 * dialog, so it can keep the favourite once the user is signed in.
 */
public class FavouritesResultListener implements ActivityResultDispatcher.Callback {

    private final Activity activity;

    public FavouritesResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        activity.setResult(resultCode, data);
    }
}
