/*
 * On a tap, starts the information menu screen from the activity given at construction, through an
 * explicit intent naming its class.
 */
package com.norbevia.android.modules.tablet.authentication.signup.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.presentation.info.menu.presenter.InformationMenuActivity;

/**
 * The second page's help link: opens the app's help and information screen.
 */
public class HelpClickListener implements View.OnClickListener {

    /**
     * Serves both as the starter of the new screen and as the intent's context.
     */
    private final Activity activity;

    public HelpClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, InformationMenuActivity.class));
    }
}
