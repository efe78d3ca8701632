package app.base.lib.ui.common.navigation.navigators;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

/**
 * Opens the account screen to create an account (its page holds the new account form, beside the
 * sign-in) for the activity's result, under request code 64 (the screens' code of a sign-up).
 */
public class RegistrationNavigator {

    static final int REGISTRATION_REQUEST_CODE = 64;

    private Activity activity;

    public RegistrationNavigator forActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void launch() {
        activity.startActivityForResult(new Intent(LoginNavigator.ACTION_SIGN_IN).setPackage(activity.getPackageName()),
                REGISTRATION_REQUEST_CODE);
    }
}
