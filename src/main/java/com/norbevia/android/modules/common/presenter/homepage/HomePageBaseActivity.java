package com.norbevia.android.modules.common.presenter.homepage;

import android.os.Bundle;

import com.norbevia.android.modules.chp.menu.presenter.CHPMenuBaseActivity;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystReporter;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;

/**
 * Base of the old tree's home screens: the screen's layout (from getLayoutResourceId, set before
 * the subclass's own onCreate work), its action bar, its page report on every resume and the
 * reload, sign-in and sign-out hooks.
 */
public abstract class HomePageBaseActivity extends CHPMenuBaseActivity {

    /** Whether a home screen was created in this process already. */
    private static boolean homeCreated;

    private boolean appLaunch;
    private final SiteCatalystReporter siteCatalystReporter = new SiteCatalystReporter(getApptimizeReporter());
    private ActionBarHelper actionBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first home screen of the process counts as the app's launch.
        appLaunch = !homeCreated;
        homeCreated = true;
        actionBarHelper = new ActionBarHelper(this);
        setContentView(getLayoutResourceId());
        initActionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        siteCatalystReporter.report(new SiteCatalystReportParameterBuilder().setPagename(getSiteCatalystPagename()).build());
    }

    protected abstract int getLayoutResourceId();

    protected abstract SiteCatalystPagename getSiteCatalystPagename();

    /** The user signed in: the screen shows the signed-in user's page. */
    public abstract void onSignIn();

    /** The user signed out. */
    public abstract void onSignOut();

    /** The page is loaded again (a new location, a retry). */
    public abstract void onReload();

    public void initActionBar() {
        actionBarHelper.refresh();
    }

    public boolean isAppLaunch() {
        return appLaunch;
    }

    public SiteCatalystReporter getSiteCatalystReporter() {
        return siteCatalystReporter;
    }

    public ActionBarHelper getActionBarHelper() {
        return actionBarHelper;
    }
}
