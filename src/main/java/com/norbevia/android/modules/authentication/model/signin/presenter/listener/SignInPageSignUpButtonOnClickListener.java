/*
 * Moves from sign-in to sign-up on click, carrying over the email already typed, then calls
 * SignInUtils.dismissParentDialog on the delegate fragment.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.listener;

import android.view.View;

import com.norbevia.android.modules.authentication.model.signin.presenter.fragment.SignInFragment;
import com.norbevia.android.modules.authentication.model.signin.util.SignInUtils;
import com.norbevia.android.modules.common.navigation.builder.NavigationBuilder2;

public class SignInPageSignUpButtonOnClickListener implements View.OnClickListener {

    private SignInFragment delegateFragment;

    public SignInPageSignUpButtonOnClickListener(SignInFragment delegateFragment) {
        this.delegateFragment = delegateFragment;
    }

    @Override
    public void onClick(View v) {
        // The email is trimmed here, unlike in the sign-in listeners, so surrounding spaces do not
        // reach the sign-up screen.
        String email = delegateFragment.getSignInView().getEmailAddressPromptEditText().getText().toString().trim();
        new NavigationBuilder2().signUp(delegateFragment.getActivity(),email).navigate();
        // Navigation is started first, while the fragment's activity is still used to build it.
        SignInUtils.dismissParentDialog(delegateFragment);
    }
}
