/*
 * Shows a Facebook connect screen. onCreate slides it in and builds fragment arguments from the
 * deep-link flag and the serialized Facebook sign-in model of the launching intent. It then hides
 * the favourite sign-in button and places FacebookConnectFragment in the sign-in container under a
 * fixed tag. Back, whether through onBackPressed or the key handler, sends the user home when the
 * caller is InitialActivity, then finishes with a slide-out animation. The options menu shows the
 * call-us item only when the formatter reports it enabled.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.norbevia.android.R;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.dagger.injector.FacebookActivityInjector;
import com.norbevia.android.presentation.authentication.model.signin.presenter.fragment.FacebookConnectFragment;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.common.widget.ToolbarUtils;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.presentation.initial.presenter.InitialActivity;

import javax.inject.Inject;

public class FacebookConnectActivity extends HcomBaseActivity {

    @Inject
    CallUsTextFormatter menuHelper;

    private FacebookConnectFragment signInFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.facebook_connect;
    }

    @Override
    protected void injectDependencies() {
        FacebookActivityInjector.Companion.create(this).inject(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-out applies to this closing transition.
        overridePendingTransition(0, R.anim.hcom_slide_right_out);
    }

    @Override
    public void onBackPressed() {
        returnToHome();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.hcom_slide_left_in, 0);

        Bundle args = new Bundle();
        args.putBoolean(IntentExtraKey.FROM_DEEPLINK.getKey(), isFromDeepLink());
        args.putSerializable(IntentExtraKey.FB_SIGN_IN_MODEL.getKey(), getIntent()
                .getSerializableExtra(IntentExtraKey.FB_SIGN_IN_MODEL.getKey()));
        findViewById(R.id.button_favourite_signin).setVisibility(View.GONE);
        showSignInFragment(args);

        ToolbarUtils.setTitle(getToolbar(), R.string.SIGN_IN_BUTTON);
    }

    private void showSignInFragment(Bundle args) {
        // A fragment the manager restored under the same tag is reused, so on recreation the new
        // args are not applied to it. replace then keeps a single instance in the container.
        signInFragment = (FacebookConnectFragment) getSupportFragmentManager().findFragmentByTag("signInFragment");
        if (signInFragment == null) {
            signInFragment = FacebookConnectFragment.newInstance(args);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.signinContainer, signInFragment,
                "signInFragment");
        ft.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_facebook_signup, menu);

        MenuItem listItem = menu.findItem(R.id.option_menu_call_us);
        listItem.setVisible(menuHelper.isCallUsEnabled());

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so a held key does not repeat the exit. Other keys
        // return false without reaching super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            returnToHome();
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Each launch for a result gets the slide-out exit animation right after the start call.
        overridePendingTransition(0, R.anim.hcom_slide_right_out);
    }

    private void returnToHome() {
        // getCallingActivity is set only when this screen was started for a result; otherwise
        // nothing is started and the screen just finishes.
        if (getCallingActivity() != null && getCallingActivity().getClassName().equals(InitialActivity.class.getName())) {
            startActivity(((HotelsAndroidApplication) getApplicationContext()).createHomeIntent(this));
        }
    }
}
