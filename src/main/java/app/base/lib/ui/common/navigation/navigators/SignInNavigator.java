package app.base.lib.ui.common.navigation.navigators;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

import shared.mobile.app.presentation.common.ExtraKey;

/**
 * Opens the sign-in screen for the fragment's result, under request code 63 (the screens' code of a
 * sign-in; the screen answers 63 once signed in).
 */
public class SignInNavigator {

    static final int SIGN_IN_REQUEST_CODE = 63;

    private Fragment fragment;
    private boolean fromDeepLink;

    /**
     * fromDeepLink goes to the sign-in screen as its FROM_DEEPLINK extra.
     */
    public SignInNavigator forFragment(Fragment fragment, boolean fromDeepLink) {
        this.fragment = fragment;
        this.fromDeepLink = fromDeepLink;
        return this;
    }

    public void launch() {
        Intent intent = new Intent(LoginNavigator.ACTION_SIGN_IN).setPackage(fragment.requireContext().getPackageName())
                .putExtra(ExtraKey.FROM_DEEPLINK.getKey(), fromDeepLink);
        fragment.startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
    }
}
