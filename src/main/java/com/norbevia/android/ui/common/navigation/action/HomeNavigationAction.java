package com.norbevia.android.ui.common.navigation.action;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;

/**
 * Goes to the home screen: the one in the task comes to the front, with the screens above it
 * closed, or a new one opens.
 */
public class HomeNavigationAction {

    private final Activity activity;

    public HomeNavigationAction(ActionBuilder builder) {
        this.activity = builder.getActivity();
    }

    public void navigate() {
        activity.startActivity(new Intent(activity, HomePageActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
