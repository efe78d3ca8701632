/*
 * Hosts the sign-in fragment as a full screen and decides where Back leads. onCreate passes the
 * inherited deeplink flag into the fragment's arguments. onKeyDown sends users who came from the
 * initial screen or a deeplink to the menu activity before finishing. onResume reports a page view
 * each time the screen returns to the foreground.
 */
package com.norbevia.android.modules.authentication.signin.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.k;
import android.view.KeyEvent;
import android.view.View;

import com.actionbarsherlock.a.f;
import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.authentication.signin.presenter.fragment.SignInFragment;
import com.norbevia.android.modules.chp.menu.presenter.util.MenuActivityResolver;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseFragmentActivity;
import com.norbevia.android.modules.initial.presenter.InitialActivity;

public class SignInActivity extends HcomBaseFragmentActivity {

    private boolean hasReported;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bundle carries the inherited deeplink flag under the FROM_DEEPLINK key and becomes
        // the argument given to SignInFragment.newInstance below.
        Bundle params = new Bundle();
        params.putBoolean(IntentExtraKey.FROM_DEEPLINK.getKey(), this.fromDeeplink);

        setContentView(R.layout.aut_sig_p_fragment);

        findViewById(R.id.dialog_header).setVisibility(View.GONE);

        f().a().b();

        final k ft = b.a();
        ft.a(R.id.signInContainer, SignInFragment.newInstance(params));
        ft.b();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean event_consumed = false;
        // Only the first Back event is acted on, so an auto-repeating key does not finish or open
        // the menu twice; any other key returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            event_consumed = true;

            // Coming from the initial screen or a deeplink, the menu activity has to be opened before leaving
            if ((getCallingActivity() != null && getCallingActivity().getClassName().equals(InitialActivity.class.getName())) || fromDeeplink) {
                Intent intent = new Intent(getApplicationContext(), MenuActivityResolver.getMenuActivityClass(this));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

            finish();
        }
        return event_consumed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The deeplink flag is sent only on the first report; hasReported is set right after it,
        // so later resumes report a normal visit.
        SiteCatalystUtil.sendReport(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.SIGN_IN).setFromDeeplink(this.fromDeeplink && !hasReported).build());
        hasReported = true;
    }

    @Override
    public final boolean c(final f menu) {
        f().j().a(R.menu.common_p_call_us_ab_menu, menu);
        return true;
    }


}
