/*
 * Links a Facebook login to an existing account through the sign-in form, then signs in with the
 * token the server returns. bindFacebookAccount stores the model, points the sign-in button at a
 * SignInPageFBConnectListener built with this handler, switches the layouts into the connected
 * state, prefills the email field and shows a prompt dialog. Results reach onConnectResult, either
 * directly or through a_. onConnectResult hides progress and then either continues to the final
 * sign-in or reports the error. fbModel is shared between these steps, so bindFacebookAccount must
 * be called before any result arrives.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.handler;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import java.net.HttpURLConnection;

import com.norbevia.android.R;
import com.norbevia.android.logging.Logger;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.authentication.model.facebook.remote.ConnectWithUserRemoteResult;
import com.norbevia.android.modules.authentication.model.signin.presenter.fragment.SignInFragment;
import com.norbevia.android.modules.authentication.model.signin.presenter.listener.SignInPageFBConnectListener;
import com.norbevia.android.modules.authentication.model.signin.presenter.model.FBSignInModel;
import com.norbevia.android.modules.authentication.model.signin.util.SignInUtils;
import com.norbevia.android.modules.authentication.model.signin.view.SignInView;
import com.octo.android.robospice.c.b.e;
import com.octo.android.robospice.e.a.c;

public class FBConnectWithUserHandler extends SignInBaseHandler implements c<ConnectWithUserRemoteResult> {

    private static final String TAG = FBConnectWithUserHandler.class.getSimpleName();

    private SignInView view;

    private FBSignInModel fbModel;

    public FBConnectWithUserHandler(SignInFragment delegateFragment, SignInView view) {
        super(delegateFragment);
        this.view = view;

    }

    public void bindFacebookAccount(FBSignInModel fbModel) {
        this.fbModel = fbModel;
        // Replaces the button's click listener, so later taps go to a listener holding this
        // handler, the Facebook token and the view.
        view.getSignInButton().setOnClickListener(
                new SignInPageFBConnectListener(getActivity(), this, fbModel.getToken(), view));
        showConnectedState(true);
        // fbUserName holds the email that FBLoginCallbackHandler read from the Graph response, so
        // the email field starts with the Facebook address, which may be empty.
        view.getEmailAddressPromptEditText().setText(fbModel.getFbUserName());
        String brandName = getActivity().getString(R.string.brand_name);
        // The brand name is passed as the format argument of the prompt string.
        SignInUtils.showAlertDialog(
                getActivity(),
                getActivity().getString(R.string.msg_signin_same_email_prompt_message, brandName));
    }

    @Override
    public void a(e spiceException) {
        getDelegateFragment().finishSignIn();

    }

    @Override
    public void a_(ConnectWithUserRemoteResult connectResult) {
        onConnectResult(connectResult);
    }

    public void onConnectResult(ConnectWithUserRemoteResult result) {
        getDelegateFragment().hideProgress();
        handleConnectResult(result);
    }

    private void handleConnectResult(ConnectWithUserRemoteResult result) {
        String signInToken = result.getSignInToken();
        // A non-empty token replaces the Facebook token in the shared model, so signInWithFacebook
        // receives the server's token.
        if (ObjectUtils.isNotEmpty(signInToken)) {
            fbModel.setToken(signInToken);
            getDelegateFragment().getSignInRequestManager().signInWithFacebook(fbModel);
        } else {
            Logger.log(TAG, "HTTP response code:" + result.getResponseCode());
            // 400 and 401 show the wrong email or password alert and leave the form in place for
            // another try; any other code, for example 500, dismisses the dialog and logs out.
            if (result.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST
                    || result.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                SignInUtils.showAlertDialog(getActivity(),
                        getActivity().getString(R.string.sig_in_p_fbconnect_wrong_email_or_password));
            } else {
                SignInUtils.dismissDialogAndLogOut(getActivity());
            }
        }
    }

    private void showConnectedState(boolean connected) {
        // With connected true the profile layout is VISIBLE, sign-up is GONE and the Facebook
        // sign-in block is INVISIBLE, so it keeps its space; false reverses all three. This class
        // only passes true.
        view.getFbProfileLayout().setVisibility(connected ? VISIBLE : GONE);
        view.getSignUpLayout().setVisibility(!connected ? VISIBLE : GONE);
        view.getFbSignInLayout().setVisibility(connected ? INVISIBLE : VISIBLE);
    }
}
