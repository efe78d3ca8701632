/*
 * Sends the user to SignInActivity from either a view click or a dialog button, both routed
 * through goToSignIn. When online, it starts the sign-in screen and, if finishActivity was set at
 * construction, closes the host activity. Offline, it shows the network settings dialog and keeps
 * the host open.
 */
package com.norbevia.android.modules.common.navigation.listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInActivity;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;

public class StartSignInActivityListener implements View.OnClickListener, DialogInterface.OnClickListener {

    private final Activity activity;
    private final boolean finishActivity;

    public StartSignInActivityListener(Activity activity, boolean finishActivity) {
        super();
        this.activity = activity;
        this.finishActivity = finishActivity;
    }

    @Override
    public void onClick(View v) {
        goToSignIn();

    }

    /**
     * The dialog and the button index are ignored, so any dialog button bound to this listener
     * leads to sign-in.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        goToSignIn();

    }

    private void goToSignIn() {
        if (NetworkConnectionService.checkNetworkConnection(activity)) {
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), SignInActivity.class);
            activity.startActivity(intent);
            // Only once the sign-in screen is started; offline the network dialog needs this activity.
            if (finishActivity) {
                activity.finish();
            }
        } else {
            DialogFactory.showNetworkSettingsAlertDialog(activity);
        }
    }
}
