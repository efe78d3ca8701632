/*
 * Shared base for the sign-in handlers: it holds the fragment that started the flow and that
 * fragment's activity, and sends requests only when the device is connected. The activity is read
 * once in the constructor and cast to HcomBaseActivity, so the fragment must already be attached
 * to such an activity when a handler is created.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.handler;

import com.norbevia.android.modules.authentication.model.signin.presenter.fragment.SignInFragment;
import com.norbevia.android.modules.authentication.model.signin.util.SignInUtils;
import com.norbevia.android.modules.common.network.ConnectivityChecker;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.octo.android.robospice.e.a.c;
import com.octo.android.robospice.e.g;

public abstract class SignInBaseHandler {

    private HcomBaseActivity activity;

    private SignInFragment delegateFragment;

    public SignInBaseHandler(SignInFragment delegateFragment) {
        this.delegateFragment = delegateFragment;
        this.activity = (HcomBaseActivity)delegateFragment.getActivity();
    }

    public void sendRequest(g<Object> request, c listener) {
        // When offline nothing is sent: the dialog is dismissed and the user is logged out at
        // once, and the listener gets no call from here.
        if (ConnectivityChecker.getInstance().isConnected(activity)) {
            // The progress dialog is shown before sending; the status and connect handlers hide it
            // through the fragment's hideProgress when their result arrives.
            activity.showProgressDialog();
            activity.setResult(63);

            activity.getSpiceManager().a(request, listener);
        } else {
            SignInUtils.dismissDialogAndLogOut(activity);
        }
    }

    public SignInFragment getDelegateFragment() {
        return delegateFragment;
    }

    public HcomBaseActivity getActivity() {
        return activity;
    }

}
