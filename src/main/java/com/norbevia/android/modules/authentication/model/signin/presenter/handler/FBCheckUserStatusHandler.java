/*
 * Asks the server what state a Facebook-authenticated user is in, then routes sign-in to the
 * matching next step. checkUserStatus keeps the FBSignInModel in a field, wraps its token in a
 * CheckUserStatusModel and sends the request through the base handler with this object as
 * listener. When a CheckUserStatusRemoteResult comes in through a_, the progress indicator is
 * hidden and routeByUserStatus starts the next handler. Each next handler receives the same stored
 * model. Because fbModel is only read in the routing step, checkUserStatus must run on this
 * instance before any result reaches it.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.handler;

import com.norbevia.android.modules.authentication.model.facebook.local.CheckUserStatusModel;
import com.norbevia.android.modules.authentication.model.facebook.remote.CheckUserStatusRemoteResult;
import com.norbevia.android.modules.authentication.model.signin.presenter.fragment.SignInFragment;
import com.norbevia.android.modules.authentication.model.signin.presenter.model.FBSignInModel;
import com.norbevia.android.modules.authentication.model.signin.request.CheckUserStatusRequest;
import com.norbevia.android.modules.authentication.model.signin.util.SignInUtils;
import com.octo.android.robospice.c.b.e;
import com.octo.android.robospice.e.a.c;

public class FBCheckUserStatusHandler extends SignInBaseHandler implements c<CheckUserStatusRemoteResult> {

    /**
     * Set by checkUserStatus and read when the result is routed; it stays null until
     * checkUserStatus runs.
     */
    private FBSignInModel fbModel;

    public FBCheckUserStatusHandler(SignInFragment delegateFragment) {
        super(delegateFragment);
    }

    public void checkUserStatus(FBSignInModel fbModel) {
        this.fbModel = fbModel;

        CheckUserStatusRequest request = new CheckUserStatusRequest();
        CheckUserStatusModel model = new CheckUserStatusModel();
        model.setToken(fbModel.getToken());
        request.setParam(model);

        sendRequest(request, this);
    }

    @Override
    public void a(e spiceException) {
        // Ends the sign-in through the delegate fragment without routing, so fbModel is not used
        // on this path.
        getDelegateFragment().finishSignIn();

    }

    @Override
    public void a_(CheckUserStatusRemoteResult userStatusResult) {
        onUserStatusResult(userStatusResult);
    }

    public void onUserStatusResult(CheckUserStatusRemoteResult result) {
        getDelegateFragment().hideProgress();
        routeByUserStatus(result);
    }

    private void routeByUserStatus(CheckUserStatusRemoteResult result) {
        // A null result or a missing status is handled like an unknown status: the dialog is
        // dismissed and the user is logged out.
        if (result != null && result.getUserStatus() != null) {
            switch (result.getUserStatus()) {
                case NEW:
                    new FBCreateUserHandler(getDelegateFragment()).createUser(fbModel);
                    break;
                case EXISTING_CONNECTED:
                    new FBSignInWithFacebookHandler(getDelegateFragment()).signIn(fbModel);
                    break;
                case EXISTING_UNCONNECTED:
                    // The account exists but is not linked to Facebook, so the connect handler
                    // also gets the fragment's sign-in view, which it rearranges into the linking
                    // form.
                    new FBConnectWithUserHandler(getDelegateFragment(), getDelegateFragment().getSignInView())
                            .bindFacebookAccount(fbModel);
                    break;
                default:
                    SignInUtils.dismissDialogAndLogOut(getActivity());
                    break;
            }
        } else {
            SignInUtils.dismissDialogAndLogOut(getActivity());
        }
    }

}
