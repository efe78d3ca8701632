/*
 * Tablet variant of the home page activity. It reports tablet page names, enables the drawer
 * indicator and opens a sign-in dialog when the launching intent asks for one. All loading and
 * rendering comes from CHPMenuActivity.
 */
package com.norbevia.android.modules.chp.menu.presenter;

import android.os.Bundle;

import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.ui.common.home.factory.SignInDialog;

public class TabletCHPActivity extends CHPMenuActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the base resume has started the model reload.
        showSignInDialogIfRequested();
    }

    @Override
    protected SiteCatalystPagename getSiteCatalystPagename() {
        return SiteCatalystPagename.TABLET_CHP_HOMEPAGE;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        // The drawer indicator is enabled after the base action bar setup.
        getActionBarHelper().setDrawerIndicatorEnabled(true);
    }

    @Override
    protected void reportSignOut() {
        // Same order as the base: sign-out first, then the home page, using the tablet page names.
        getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.TABLET_SIGN_OUT).build());
        getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.TABLET_CHP_HOMEPAGE).build());
    }

    private void showSignInDialogIfRequested() {
        Bundle extras = getIntent().getExtras();
        // Missing extras or a missing key both mean no dialog.
        boolean openDialog = extras != null && extras.getBoolean(IntentExtraKey.TABLET_HOME_OPEN_SIGN_IN_DIALOG.getKey(), false);
        if (openDialog) {
            // The extra is removed before the dialog is shown, so a later resume of the same
            // intent does not open it again.
            getIntent().removeExtra(IntentExtraKey.TABLET_HOME_OPEN_SIGN_IN_DIALOG.getKey());
            new SignInDialog().build(this, false).show();
        }
    }

}
