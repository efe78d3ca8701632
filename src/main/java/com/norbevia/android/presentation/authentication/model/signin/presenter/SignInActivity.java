/*
 * Presents sign-in as a full-screen modal activity that hosts a SignInFragment. onCreate plays an
 * enter animation, hides the dialog header in the layout, and adds the fragment with a bundle
 * holding the deep-link flag and any sign-in model from the launching intent. When the back action
 * comes through onBackPressed or a first back key press, the app's launch intent is restarted only
 * if InitialActivity started this screen for a result; the activity then finishes with the modal
 * exit animation. callUsConfig is filled during injectDependencies and decides whether the call-us
 * menu item shows.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.norbevia.android.R;
import com.norbevia.android.presentation.authentication.model.signin.presenter.fragment.SignInFragment;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.common.widget.ToolbarUtils;
import com.norbevia.android.presentation.initial.presenter.InitialActivity;

import app.core.shared.di.component.SignInActivityComponent;
import app.core.shared.ui.common.config.CallUsConfig;
import shared.mobile.app.presentation.common.ExtraKey;

public class SignInActivity extends HcomBaseActivity {

    private SignInFragment signInFragment;

    /**
     * Assigned through the injection component rather than in this class. It must be set before
     * onCreateOptionsMenu reads it.
     */
    CallUsConfig callUsConfig;

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        SignInActivityComponent.Companion.create(this).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aut_sig_p_fragment;
    }

    /**
     * getCallingActivity is non-null only when this activity was started for a result, so a plain
     * startActivity launch never triggers the relaunch.
     */
    private void returnToInitialActivity() {
        if (getCallingActivity() != null
                && getCallingActivity().getClassName().equals(InitialActivity.class.getName())) {
            startActivity(((HotelsAndroidApplication) getApplicationContext()).getLaunchIntent(this));
        }
    }

    private void addSignInFragment(Bundle bundle) {
        // After recreation, the fragment manager has already restored the tagged fragment, so the
        // existing one is reused. A new instance with the bundle is created only when none exists.
        // Replacing under the same tag keeps that lookup working the next time.
        signInFragment = (SignInFragment) getSupportFragmentManager().findFragmentByTag("signInFragment");
        if (signInFragment == null) {
            signInFragment = SignInFragment.newInstance(bundle);
        }

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.signInContainer, signInFragment, "signInFragment");
        transaction.commit();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish, and it covers every way this screen
        // closes.
        overridePendingTransition(0, R.anim.activity_animation_modal_style_out);
    }

    @Override
    public void onBackPressed() {
        returnToInitialActivity();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        overridePendingTransition(R.anim.activity_animation_modal_style_in, 0);

        Bundle extras = new Bundle();

        extras.putBoolean(ExtraKey.FROM_DEEPLINK.getKey(), isFromDeepLink());
        // If the intent lacks this extra, null is stored under the key.
        extras.putSerializable(ExtraKey.FB_SIGN_IN_MODEL.getKey(), getIntent()
                .getSerializableExtra(ExtraKey.FB_SIGN_IN_MODEL.getKey()));

        // The layout also serves SignInDialogFragment, which shows this header. Here the toolbar
        // title replaces it.
        findViewById(R.id.dialog_header).setVisibility(View.GONE);
        addSignInFragment(extras);

        ToolbarUtils.setTitle(getToolbar(), R.string.sign_in_page_title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.common_p_call_us_ab_menu, menu);
        menu.findItem(R.id.ab_general_call_us)
                .setVisible(callUsConfig.isEnabled());
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Requiring a repeat count of 0 makes only the first event of a held back key act. Every
        // other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            handled = true;
            returnToInitialActivity();
            finish();
        }
        return handled;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Applies the modal exit animation to every activity launched for a result from this
        // screen.
        overridePendingTransition(0, R.anim.activity_animation_modal_style_out);
    }
}
