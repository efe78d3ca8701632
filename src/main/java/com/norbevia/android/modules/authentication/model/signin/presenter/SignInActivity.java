/*
 * Hosts the sign-in fragment as a modal-style screen. onCreate hides the dialog header, passes a
 * deep-link flag into the fragment's arguments and shows the fragment, while finish and
 * startActivityForResult play the matching exit animation. Leaving through the back key or back
 * button first reopens the brand's start screen when InitialActivity launched this screen for a
 * result, and then finishes. Each resume reports the sign-in page to analytics, marking it as a
 * deep-link arrival only on the first resume.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.util.ActionBarUtils;
import com.norbevia.android.modules.authentication.model.signin.presenter.fragment.SignInFragment;
import com.norbevia.android.modules.common.ExtraKey;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.app.HotelsAndroidApplication;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.initial.presenter.InitialActivity;

public class SignInActivity extends HcomBaseActivity {

    public static final int START_SIGN_IN_REQUEST_CODE = 63;

    private static final String SIGN_IN_FRAGMENT_TAG = "signInFragment";

    private SignInFragment signInFragment;

    /**
     * Set after the first resume report, so later resumes, such as after returning from another
     * screen, no longer flag the page view as coming from a deep link.
     */
    private boolean reported;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);

        // Plays the modal entry animation; the matching exit animation plays in finish.
        overridePendingTransition(R.anim.activity_animation_modal_style_in, 0);

        final boolean fromDeepLink = isFromDeepLink();

        final Bundle arguments = new Bundle();
        arguments.putBoolean(ExtraKey.FROM_DEEPLINK.getKey(), fromDeepLink);

        //not to display
        findViewById(R.id.dialog_header).setVisibility(View.GONE);

        showSignInFragment(arguments);
        ActionBarUtils.setTitle(getSupportActionBar(), R.string.sign_in_page_title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Only the first key-down of a back press is consumed; auto-repeated back events while the
        // key is held, and all other keys, return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            consumed = true;
            returnToCallingActivity();
            finish();
        }
        return consumed;
    }

    @Override
    public void onBackPressed() {
        returnToCallingActivity();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With a deep-link start, the first resume reports fromDeepLink as true and every later
        // one as false, because reported flips after the first call.
        getSiteCatalystReporter().report(
                new SiteCatalystReportParameterBuilder()
                        .setPagename(SiteCatalystPagename.SIGN_IN)
                        .setFromDeepLink(isFromDeepLink() && !reported)
                        .build());

        reported = true;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.aut_sig_p_fragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.common_p_call_us_ab_menu, menu);
        return true;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(0, R.anim.activity_animation_modal_style_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_animation_modal_style_out);
    }

    private void showSignInFragment(Bundle arguments) {
        // Reuses a fragment already registered under the tag, such as one restored after
        // recreation, so a second copy is not created and its state is kept.
        signInFragment = (SignInFragment) getSupportFragmentManager().findFragmentByTag(SIGN_IN_FRAGMENT_TAG);

        if (signInFragment == null) {
            signInFragment = SignInFragment.newInstance(arguments);
        }

        //@formatter:off
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.signInContainer, signInFragment, SIGN_IN_FRAGMENT_TAG);
        //@formatter:on

        transaction.commitAllowingStateLoss();
    }

    private void returnToCallingActivity() {
        // getCallingActivity is null unless this screen was started for a result, so a plain start
        // never reopens the start screen.
        if (getCallingActivity() != null &&
                getCallingActivity().getClassName().equals(InitialActivity.class.getName()) ) {
            startActivity(((HotelsAndroidApplication) getApplicationContext()).getBrand().createStartIntent(this));
        }
    }

}
