/*
 * Builds the sign-in screen. It reads a deep-link flag from the arguments, inflates the layout
 * into a SignInView, sets up the Facebook login button and wires the listeners for sign-in, close
 * and the Facebook callback. The CallbackManager created in onCreate is shared. onActivityResult
 * forwards results into it, and the Facebook button registers its callback with it, so onCreate
 * has to run before onCreateView, which the fragment lifecycle guarantees. signInAndClose and
 * closeIfAttached both close the host screen, and signInAndClose also finishes the sign-in.
 */
package com.norbevia.android.modules.authentication.signin.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.CallbackManager;
import com.norbevia.android.R;
import com.norbevia.android.common.CalendarArgument;
import com.norbevia.android.common.config.ConfigKey;
import com.norbevia.android.common.config.ConfigStore;
import com.norbevia.android.common.util.CollectionUtils;
import com.norbevia.android.logic.device.LoginChecker;
import com.norbevia.android.modules.authentication.signin.helper.SignInHelper;
import com.norbevia.android.modules.authentication.signin.presenter.callback.FacebookLoginCallback;
import com.norbevia.android.modules.authentication.signin.presenter.callback.FacebookSignInListener;
import com.norbevia.android.modules.authentication.signin.presenter.listener.SignInButtonClickListener;
import com.norbevia.android.modules.authentication.signin.presenter.listener.SignInCloseClickListener;
import com.norbevia.android.modules.authentication.signin.tracking.SignInTracker;
import com.norbevia.android.modules.authentication.signin.view.SignInView;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.tablet.common.helper.TabletButtonsHelper;

import java.util.Arrays;

public class SignInFragment extends HcomBaseFragment {

    /**
     * Any Bundle passed here becomes the fragment arguments, and onCreateView reads the deep-link
     * flag from it.
     */
    public static SignInFragment newInstance(Bundle args) {
        SignInFragment fragment = new SignInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private CallbackManager callbackManager;
    public SignInView view;
    public SignInTracker signInTracker;
    /**
     * Remains false when there are no arguments or the key is missing, because Bundle.getBoolean
     * defaults to false.
     */
    public boolean fromDeeplink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single manager serves the fragment's whole life. onActivityResult feeds it, and the
        // callback registration in onCreateView uses it.
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each activity result to the Facebook manager, which dispatches login outcomes
        // to the FacebookLoginCallback registered in onCreateView.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        if (args != null) {
            fromDeeplink = args.getBoolean(CalendarArgument.FROM_DEEPLINK.getKey());
        }

        View root = inflater.inflate(R.layout.aut_sig_p_signin, container, false);
        this.view = new SignInView(root);

        //setup facebook button
        view.facebookLoginButton.setReadPermissions(Arrays.asList("email"));
        // On tablets the button is bound to the parent fragment instead of this one, so the login
        // activity result is delivered to that fragment.
        view.facebookLoginButton.setFragment(
                LoginChecker.isTablet(getActivity())
                        ? getParentFragment()
                        : this);

        // enable or disable facebook button based on the config
        if (!ConfigStore.getBoolean(ConfigKey.FACEBOOK_SIGNIN_ENABLED) || !ConfigStore.getBoolean(ConfigKey.BRAND_FACEBOOK_SIGNIN_ENABLED)) {
            // The Facebook container stays visible only when both config flags are true. If either
            // flag is false, it is hidden.
            view.facebookContainer.setVisibility(View.GONE);
        }

        getActivity();
        SignInHelper.init();

        // The tracker has to exist before the sign-in listener is built, because the listener
        // receives it.
        signInTracker = new SignInTracker(getActivity());

        // setup sign in button
        view.signInButton.setOnClickListener(new SignInButtonClickListener(getBaseActivity(), new FacebookSignInListener(SignInFragment.this), view, signInTracker));

        // setup sign in close button
        view.closeButton.setOnClickListener(new SignInCloseClickListener(this));

        new TabletButtonsHelper(view.signInButton).bind(view.emailField, view.passwordField);

        //register facebook callback
        view.facebookLoginButton.registerCallback(callbackManager, new FacebookLoginCallback(SignInFragment.this));

        return root;
    }

    public final void signInAndClose() {
        // getBaseActivity is null once the fragment is detached, and then nothing happens.
        // Otherwise the screen is closed first and sign-in is finished with the same activity.
        if (getBaseActivity() != null) {
            getBaseActivity().closeScreen();

            SignInHelper.finishSignIn(getBaseActivity());
        }
    }

    public final void closeIfAttached() {
        // The screen is closed only when the CollectionUtils.isNotEmpty check on the base activity
        // passes, and otherwise the call does nothing.
        if (CollectionUtils.isNotEmpty(getBaseActivity())) {
            getBaseActivity().closeScreen();
        }
    }
}
