/*
 * Links a Facebook token to an existing account when clicked. It puts the typed email and
 * password, the stored token and a client id into a ConnectWithUserModel, wraps the model in a
 * ConnectUserWithFBRequest, and passes that request and the observer given at construction to the
 * activity's spice manager. Without network connectivity it shows a dialog instead and builds no
 * request.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.listener;

import android.view.View;

import com.norbevia.android.client.ClientIdProvider;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.modules.authentication.model.facebook.local.ConnectWithUserModel;
import com.norbevia.android.modules.authentication.model.facebook.remote.ConnectWithUserRemoteResult;
import com.norbevia.android.modules.authentication.model.signin.request.ConnectUserWithFBRequest;
import com.norbevia.android.modules.authentication.model.signin.view.SignInView;
import com.norbevia.android.modules.common.connectivity.ConnectivityChecker;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.octo.android.robospice.e.a.c;

public class SignInPageFBConnectListener implements View.OnClickListener {

    private final SignInView view;
    private final HcomBaseActivity activity;
    private final c<ConnectWithUserRemoteResult> observer;
    /**
     * The token is captured at construction and copied into every model this listener builds;
     * nothing in this class reassigns it between clicks.
     */
    private String token;

    public SignInPageFBConnectListener(HcomBaseActivity activity, c<ConnectWithUserRemoteResult> observer, String token,
            SignInView view) {
        this.activity = activity;
        this.view = view;
        this.observer = observer;
        this.token = token;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the connectivity check, so it is dismissed on both
        // branches.
        DeviceUtils.hideKeyboard(activity, view.getPasswordPromptEditText());
        if (ConnectivityChecker.getInstance().isConnected(activity)) {
            // Progress is shown only on the connected branch; the offline branch shows the dialog
            // without it.
            activity.showProgress();
            ConnectWithUserModel model = new ConnectWithUserModel();
            model.setToken(token);
            model.setClientId(ClientIdProvider.getInstance().getClientId(activity));
            model.setPassword(view.getPasswordPromptEditText().getText().toString());
            model.setUserName(view.getEmailAddressPromptEditText().getText().toString());

            ConnectUserWithFBRequest connectUserWithFBRequest = new ConnectUserWithFBRequest();
            connectUserWithFBRequest.setParam(model);
            activity.getSpiceManager().a(connectUserWithFBRequest, observer);
        } else {
            new DialogPresenter().show(activity);
        }
    }
}
