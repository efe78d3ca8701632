package com.norbevia.android.modules.common.navigation.listener;

import android.app.Activity;
import android.view.View;

import com.norbevia.android.ui.common.navigation.HomeNavigator;

/**
 * The home button of a screen: goes back to the home screen, closing the screens above it. The
 * clicked view must belong to an activity.
 */
public class GoHomeOnClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        HomeNavigator.navigateHome((Activity) v.getContext());
    }
}
