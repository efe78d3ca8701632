package com.norbevia.android.modules.chp.menu.presenter.listener;

import android.app.Activity;
import android.view.View;

import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;

/**
 * Opens the deals screen, as the More menu's deals row does.
 */
public class DealsClickListener implements View.OnClickListener {

    private final Activity activity;

    public DealsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ActionBuilder().deals(activity).start();
    }
}
